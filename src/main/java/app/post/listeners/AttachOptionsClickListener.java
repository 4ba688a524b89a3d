/*
 * Opens a multi-choice dialog of the composer's options when clicked, with the first option
 * already checked when the activity reports that it can paste. Item selection, save and cancel are
 * handled by three callback objects, and each is given this listener.
 */
package app.post.listeners;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appyet.activity.post.MessageComposerActivity;
import com.nouvelles.des.courses.de.chevaux.R;

import java.util.ArrayList;
import java.util.List;

public class AttachOptionsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Holds the positions to check in advance. Position 0 is added only when canPaste is true;
        // otherwise the dialog opens with nothing checked.
        List<Integer> indices = new ArrayList<>();
        if (MessageComposerActivity.canPaste(activity)) {
            indices.add(0);
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.items(R.array.message_composer_option);
        // The indices are converted to an Integer array because the builder takes an array,
        // not a list. An empty list gives an empty array.
        Integer[] selected = indices.toArray(new Integer[indices.size()]);
        AttachOptionsItemCallback itemCallback = new AttachOptionsItemCallback(AttachOptionsClickListener.this);
        builder.itemsCallbackMultiChoice(selected, itemCallback);
        builder.positiveText(R.string.save);
        builder.negativeText(R.string.cancel);
        builder.onPositive(new AttachOptionsSaveCallback(AttachOptionsClickListener.this));
        builder.onNegative(new AttachOptionsCancelCallback(AttachOptionsClickListener.this));
        builder.show();
    }

    /**
     * Set once in the constructor. onClick uses it as the dialog's context and for the paste
     * check.
     */
    public final MessageComposerActivity activity;

    public AttachOptionsClickListener(MessageComposerActivity activity) {
        this.activity = activity;
    }

}
