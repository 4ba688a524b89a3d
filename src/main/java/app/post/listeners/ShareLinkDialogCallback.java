/*
 * Routes each button of the share-link dialog to the composer activity with the tag audio. Analyze
 * then inserts the entered link as [audio]link[/audio].
 */
package app.post.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ShareLinkDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final ShareLinkClickListener listener;

    public ShareLinkDialogCallback(ShareLinkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listener.activity.onShareDialogButton(dialog, which, "audio");
    }
}
