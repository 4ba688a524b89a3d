/*
 * Passes the text of the share-article dialog to the composer's shared check, which enables
 * Analyze and Preview only for input that looks like a link.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;

public class ShareArticleAnalyzeCallback implements MaterialDialog.InputCallback {

    public ShareArticleAnalyzeCallback(ShareArticleClickListener listener) {
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        MessageComposerActivity.onShareDialogInput(dialog, input);
    }
}
