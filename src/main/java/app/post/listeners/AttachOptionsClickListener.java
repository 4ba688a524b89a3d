package app.post.listeners;

import android.view.View;

import com.appyet.activity.post.MessageComposerActivity;
import com.nouvelles.des.courses.de.chevaux.R;

import java.util.ArrayList;
import java.util.List;

public class AttachOptionsClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Holds 0 only when the activity reports something to paste; otherwise it stays empty.
        List<Integer> indices = new ArrayList<>();
        if (MessageComposerActivity.canPaste(activity)) {
            indices.add(0);
        }
        f.a.a.h_2.a_2 builder = new f.a.a.h_2.a_2(activity);
        builder.b(R.array.message_composer_option);
        // The indices are converted to an Integer array because the builder field takes an array,
        // not a list. An empty list gives an empty array.
        Integer[] selected = indices.toArray(new Integer[indices.size()]);
        AttachOptionsItemCallback itemCallback = new AttachOptionsItemCallback(AttachOptionsClickListener.this);
        builder.P = selected;
        builder.E = null;
        builder.G = null;
        builder.H = itemCallback;
        builder.e(R.string.save);
        builder.c(R.string.cancel);
        builder.A = new AttachOptionsSaveCallback(AttachOptionsClickListener.this);
        builder.B = new AttachOptionsCancelCallback(AttachOptionsClickListener.this);
        builder.b();
    }

    public final MessageComposerActivity activity;

    public AttachOptionsClickListener(MessageComposerActivity activity) {
        this.activity = activity;
    }

}
