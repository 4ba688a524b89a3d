package app.post.listeners;

public class ShareVideoDialogCallback implements f.a.a.h_2.ButtonCallback {
    public final ShareVideoClickListener listener;

    public ShareVideoDialogCallback(ShareVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        listener.activity.onShareDialogButton(dialog, which, "video");
    }
}
