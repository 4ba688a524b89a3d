/*
 * Checks the composer's attach and share dialogs and its editor's touch handling. Each test starts
 * with the text ab and the cursor between a and b, sets the clipboard with clip, and opens a
 * dialog through its button with open. It then presses a dialog button and reads the editor text.
 * A share dialog prefilled from a link on the clipboard inserts that link wrapped in a tag at the
 * cursor.
 */
package com.appyet.activity.post;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nouvelles.des.courses.de.chevaux.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageComposerActivityTest {

    private MessageComposerActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MessageComposerActivity.class);
        activity.textEditor.setText("ab");
        // The cursor at 1 puts every insertion between a and b, so pasting xyz gives axyzb.
        activity.textEditor.setSelection(1);
    }

    /**
     * Replaces the primary clip with plain text, as a user's copy would.
     */
    private void clip(String text) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", text));
    }

    private MaterialDialog open(int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Idling lets the click's posted work show the dialog before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The positive and neutral buttons are expected to switch on and off together; the helper
     * asserts that and returns their shared state.
     */
    private static boolean linkButtonsEnabled(MaterialDialog dialog) {
        boolean analyze = dialog.getActionButton(DialogAction.POSITIVE).isEnabled();
        assertEquals(analyze, dialog.getActionButton(DialogAction.NEUTRAL).isEnabled());
        return analyze;
    }

    private void analyzeInsertsTag(int buttonId, String title, String tag) {
        clip("https://example.org/a");
        MaterialDialog dialog = open(buttonId);
        assertEquals(title, dialog.getTitleView().getText().toString());
        assertEquals("https://example.org/a", dialog.getInputEditText().getText().toString());
        assertTrue(linkButtonsEnabled(dialog));

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("a[" + tag + "]https://example.org/a[/" + tag + "]b", activity.textEditor.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void attachOptionsPastesClipboardAtCursor() {
        clip("xyz");
        MaterialDialog dialog = open(R.id.attach_options);
        // With text on the clipboard the first option, index 0, is preselected.
        assertArrayEquals(new Integer[]{0}, dialog.getSelectedIndices());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("axyzb", activity.textEditor.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void attachOptionsWithEmptyClipboardOrCancelLeavesText() {
        MaterialDialog dialog = open(R.id.attach_options);
        // With an empty clipboard nothing is preselected, and positive then adds nothing.
        assertArrayEquals(new Integer[0], dialog.getSelectedIndices());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        clip("xyz");
        dialog = open(R.id.attach_options);
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ab", activity.textEditor.getText().toString());
    }

    @Test
    public void shareArticleInsertsUrlTagAndPreviewOpensLink() {
        analyzeInsertsTag(R.id.share_article, "Article", "url");

        // Neutral on a fresh share dialog opens the link in a view intent instead of inserting it.
        open(R.id.share_article).getActionButton(DialogAction.NEUTRAL).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.org/a"), view.getData());
    }

    @Test
    public void shareAudioInsertsAudioTag() {
        analyzeInsertsTag(R.id.share_link, "Audio", "audio");
    }

    @Test
    public void shareVideoInsertsVideoTag() {
        analyzeInsertsTag(R.id.share_video, "Video", "video");
    }

    @Test
    public void shareWithoutClipboardLinkNeedsLinkInputAndCancelLeavesText() {
        clip("not a link");
        MaterialDialog dialog = open(R.id.share_article);
        assertEquals("http://", dialog.getInputEditText().getText().toString());
        assertFalse(linkButtonsEnabled(dialog));

        dialog.getInputEditText().setText("https://example.org");
        // The buttons follow the input: a typed link enables them, and an empty input disables
        // them again.
        assertTrue(linkButtonsEnabled(dialog));
        dialog.getInputEditText().setText("");
        assertFalse(linkButtonsEnabled(dialog));

        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("ab", activity.textEditor.getText().toString());
    }

    @Test
    public void editorTouchKeepsParentFromInterceptingUntilLift() {
        ViewGroup parent = (ViewGroup) activity.textEditor.getParent();

        // A press on the editor asks its parent not to intercept the touch, and lifting the finger
        // hands interception back.
        activity.textEditor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(shadowOf(parent).getDisallowInterceptTouchEvent());
        activity.textEditor.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        assertFalse(shadowOf(parent).getDisallowInterceptTouchEvent());
    }
}
