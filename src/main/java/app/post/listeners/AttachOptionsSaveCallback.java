/*
 * Applies the attach-options dialog when its save button is pressed. If option 0 is ticked and the
 * clipboard holds text, the text goes into the composer's editor. The dialog closes either way.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;

import java.util.Arrays;

public class AttachOptionsSaveCallback implements MaterialDialog.SingleButtonCallback {
    /**
     * Its activity supplies both the clipboard lookup and the editor the text is inserted into.
     */
    public final AttachOptionsClickListener listener;

    public AttachOptionsSaveCallback(AttachOptionsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        // Option 0 is "paste": the clipboard text goes into the editor at the cursor.
        CharSequence text = MessageComposerActivity.getClipboardText(listener.activity);
        // getSelectedIndices gives an Integer array, so asList yields a List of Integers and
        // contains(0) boxes 0 to match it. A null text means the clipboard holds none, and nothing
        // is inserted.
        if (Arrays.asList(dialog.getSelectedIndices()).contains(0) && text != null) {
            listener.activity.insertText(text);
        }
        dialog.dismiss();
    }
}
