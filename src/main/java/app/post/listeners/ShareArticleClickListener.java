package app.post.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.appyet.activity.post.MessageComposerActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class ShareArticleClickListener implements View.OnClickListener {
    public final MessageComposerActivity activity;

    public ShareArticleClickListener(MessageComposerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Default prefill, replaced only by a link taken from the clipboard.
        String clipsName = "http://";
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboard.getPrimaryClip();
        if (data != null && data.getItemCount() > 0 && data.getItemAt(0).getText() != null) {
            String text = String.valueOf(data.getItemAt(0).getText());
            if (text.startsWith("http://") || text.startsWith("https://")) {
                clipsName = text;
            }
        }

        f.a.a.h_2.a_2 builder = new f.a.a.h_2.a_2(activity);
        builder.z = new ShareArticleDialogCallback(ShareArticleClickListener.this);
        builder.f(R.string.article);
        builder.qa = 8192;
        builder.R = false;
        builder.ra = true;
        builder.a(activity.getString(R.string.hint_share_a_link), clipsName, new ShareArticleAnalyzeCallback(ShareArticleClickListener.this));
        builder.e(R.string.analyze);
        builder.d(R.string.preview);
        builder.c(R.string.cancel);
        builder.L = false;
        builder.M = false;
        f.a.a.h_2 dialog = builder.b();

        if (!clipsName.startsWith("http") || clipsName.length() <= 8) {
            dialog.a(f.a.a.b_2.POSITIVE).setEnabled(false);
            dialog.a(f.a.a.b_2.NEUTRAL).setEnabled(false);
        }
    }
}
