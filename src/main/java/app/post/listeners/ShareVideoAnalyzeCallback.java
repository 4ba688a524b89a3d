/*
 * Passes the text of the share-video dialog to the composer's shared check, which enables Analyze
 * and Preview only for input that looks like a link.
 */
package app.post.listeners;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;

public class ShareVideoAnalyzeCallback implements MaterialDialog.InputCallback {

    public ShareVideoAnalyzeCallback(ShareVideoClickListener listener) {
    }

    @Override
    public void onInput(MaterialDialog dialog, CharSequence input) {
        MessageComposerActivity.onShareDialogInput(dialog, input);
    }
}
