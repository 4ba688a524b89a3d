/*
 * Closes the attach-options dialog when this button is pressed, leaving the ticked options and the
 * message editor unchanged.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AttachOptionsCancelCallback implements MaterialDialog.SingleButtonCallback {

    public AttachOptionsCancelCallback(AttachOptionsClickListener listener) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
