package app.post.listeners;

public class ShareLinkDialogCallback implements f.a.a.h_2.ButtonCallback {
    public final ShareLinkClickListener listener;

    public ShareLinkDialogCallback(ShareLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        listener.activity.onShareDialogButton(dialog, which, "audio");
    }
}
