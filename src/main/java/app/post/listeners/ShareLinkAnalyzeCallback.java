package app.post.listeners;

import com.appyet.activity.post.MessageComposerActivity;

public class ShareLinkAnalyzeCallback implements f.a.a.h_2.InputCallback {

    public ShareLinkAnalyzeCallback(ShareLinkClickListener listener) {
    }

    @Override
    public void a(f.a.a.h_2 dialog, CharSequence input) {
        MessageComposerActivity.onShareDialogInput(dialog, input);
    }
}
