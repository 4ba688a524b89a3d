package app.post.listeners;

public class AttachOptionsItemCallback implements f.a.a.h_2.MultiChoiceCallback {

    public AttachOptionsItemCallback(AttachOptionsClickListener listener) {
    }

    @Override
    public boolean a(f.a.a.h_2 dialog, Integer[] which, CharSequence[] items) {
        // Every choice is allowed.
        return true;
    }
}
