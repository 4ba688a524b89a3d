/*
 * Passes the text of the share-link dialog to the composer's shared check, which enables Analyze
 * and Preview only for input that looks like a link.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;

public class ShareLinkAnalyzeCallback implements MaterialDialog.InputCallback {

    public ShareLinkAnalyzeCallback(ShareLinkClickListener listener) {
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        MessageComposerActivity.onShareDialogInput(dialog, input);
    }
}
