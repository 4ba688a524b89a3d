package app.post.listeners;

public class ShareArticleDialogCallback implements f.a.a.h_2.ButtonCallback {
    public final ShareArticleClickListener listener;

    public ShareArticleDialogCallback(ShareArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        listener.activity.onShareDialogButton(dialog, which, "url");
    }
}
