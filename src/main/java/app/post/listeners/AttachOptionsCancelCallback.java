package app.post.listeners;

public class AttachOptionsCancelCallback implements f.a.a.h_2.ButtonCallback {

    public AttachOptionsCancelCallback(AttachOptionsClickListener listener) {
    }

    @Override
    public void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        dialog.dismiss();
    }
}
