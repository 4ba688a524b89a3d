package app.post.listeners;

import com.appyet.activity.post.MessageComposerActivity;

import java.util.Arrays;

public class AttachOptionsSaveCallback implements f.a.a.h_2.ButtonCallback {
    public final AttachOptionsClickListener listener;

    public AttachOptionsSaveCallback(AttachOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(f.a.a.h_2 dialog, f.a.a.b_2 which) {
        // Option 0 is "paste": the clipboard text goes into the editor at the cursor.
        CharSequence text = MessageComposerActivity.getClipboardText(listener.activity);
        if (Arrays.asList(dialog.getSelectedIndices()).contains(0) && text != null) {
            listener.activity.insertText(text);
        }
        dialog.dismiss();
    }
}
