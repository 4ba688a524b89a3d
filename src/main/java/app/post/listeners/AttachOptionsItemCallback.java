/*
 * Accepts every change to the ticked options of the attach-options dialog, so each ticked item
 * stays ticked until the save button reads the selection.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.MaterialDialog;

public class AttachOptionsItemCallback implements MaterialDialog.ListCallbackMultiChoice {

    public AttachOptionsItemCallback(AttachOptionsClickListener listener) {
    }

    @Override
    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] items) {
        // Every choice is allowed.
        return true;
    }
}
