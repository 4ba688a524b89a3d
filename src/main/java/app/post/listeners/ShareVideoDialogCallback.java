/*
 * Routes each button of the share-video dialog to the composer activity with the tag video.
 * Analyze then inserts the entered link as [video]link[/video].
 */
package app.post.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ShareVideoDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final ShareVideoClickListener listener;

    public ShareVideoDialogCallback(ShareVideoClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listener.activity.onShareDialogButton(dialog, which, "video");
    }
}
