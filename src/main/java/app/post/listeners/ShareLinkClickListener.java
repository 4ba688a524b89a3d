package app.post.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputType;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class ShareLinkClickListener implements View.OnClickListener {

    public final MessageComposerActivity activity;

    public ShareLinkClickListener(MessageComposerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Fallback prefill of seven characters, short enough that the check after show disables
        // Analyze and Preview.
        String clipsName = "http://";
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        // Each clause must hold before the text is read: a clip exists, it has at least one item,
        // and that item carries text instead of only a URI or an intent.
        if (data != null && data.getItemCount() > 0 && data.getItemAt(0).getText() != null) {
            String text = String.valueOf(data.getItemAt(0).getText());
            if (text.startsWith("http://") || text.startsWith("https://")) {
                clipsName = text;
            }
        }

        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.onAny(new ShareLinkDialogCallback(ShareLinkClickListener.this));
        builder.title(R.string.audio);
        builder.inputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.autoDismiss(false);
        // The analyze callback then runs on each text change, not only when the input is
        // submitted.
        builder.alwaysCallInputCallback();
        builder.input(activity.getString(R.string.hint_share_a_link), clipsName, new ShareLinkAnalyzeCallback(ShareLinkClickListener.this));
        builder.positiveText(R.string.analyze);
        builder.negativeText(R.string.cancel);
        builder.neutralText(R.string.preview);
        builder.cancelable(false);
        builder.canceledOnTouchOutside(false);
        MaterialDialog dialog = builder.show();

        if (!clipsName.startsWith("http") || clipsName.length() <= 8) {
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
            dialog.getActionButton(DialogAction.NEUTRAL).setEnabled(false);
        }
    }
}
