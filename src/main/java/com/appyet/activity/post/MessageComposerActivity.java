package com.appyet.activity.post;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nouvelles.des.courses.de.chevaux.R;

import app.post.listeners.AttachOptionsClickListener;
import app.post.listeners.ShareArticleClickListener;
import app.post.listeners.ShareLinkClickListener;
import app.post.listeners.ShareVideoClickListener;
import app.post.listeners.TextEditorTouchListener;

public class MessageComposerActivity extends AppCompatActivity {

    public EditText textEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_composer);
        textEditor = findViewById(R.id.text_editor);
        textEditor.setOnTouchListener(new TextEditorTouchListener(this));
        findViewById(R.id.attach_options).setOnClickListener(new AttachOptionsClickListener(this));
        findViewById(R.id.share_article).setOnClickListener(new ShareArticleClickListener(this));
        findViewById(R.id.share_link).setOnClickListener(new ShareLinkClickListener(this));
        findViewById(R.id.share_video).setOnClickListener(new ShareVideoClickListener(this));
    }

    /**
     * The text on the clipboard, or null when it holds none.
     */
    public static CharSequence getClipboardText(Activity activity) {
        ClipData data = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        return data != null && data.getItemCount() > 0 ? data.getItemAt(0).getText() : null;
    }

    public static boolean canPaste(Activity activity) {
        return getClipboardText(activity) != null;
    }

    /**
     * Replaces the selection of the editor, or inserts at the cursor when nothing is selected.
     */
    public void insertText(CharSequence text) {
        int start = Math.max(textEditor.getSelectionStart(), 0);
        int end = Math.max(textEditor.getSelectionEnd(), 0);
        textEditor.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    /**
     * The input of the share dialogs: Analyze and Preview need a link, by the same rule as when
     * the dialog opens.
     */
    public static void onShareDialogInput(MaterialDialog dialog, CharSequence input) {
        boolean link = input.toString().startsWith("http") && input.length() > 8;
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(link);
        dialog.getActionButton(DialogAction.NEUTRAL).setEnabled(link);
    }

    /**
     * The buttons of the share dialogs: Analyze inserts the link wrapped in [tag]...[/tag] and
     * closes, Preview opens the link, Cancel closes.
     */
    public void onShareDialogButton(MaterialDialog dialog, DialogAction which, String tag) {
        String link = dialog.getInputEditText().getText().toString();
        if (which == DialogAction.POSITIVE) {
            insertText("[" + tag + "]" + link + "[/" + tag + "]");
            dialog.dismiss();
        } else if (which == DialogAction.NEUTRAL) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } else {
            dialog.dismiss();
        }
    }
}
