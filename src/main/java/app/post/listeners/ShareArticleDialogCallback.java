/*
 * Routes each button of the share-article dialog to the composer activity with the tag url.
 * Analyze then inserts the entered link as [url]link[/url].
 */
package app.post.listeners;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ShareArticleDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final ShareArticleClickListener listener;

    public ShareArticleDialogCallback(ShareArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        listener.activity.onShareDialogButton(dialog, which, "url");
    }
}
