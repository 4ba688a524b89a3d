/*
 * Stops ancestors of the text_editor view, such as a scrolling container, from taking over a touch
 * gesture that starts on it, until the finger lifts.
 */
package app.post.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.appyet.activity.post.MessageComposerActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class TextEditorTouchListener implements View.OnTouchListener {

    /**
     * The activity argument is not stored, so the listener holds no state.
     */
    public TextEditorTouchListener(MessageComposerActivity activity) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Other views are left alone. Returning false lets the view go on handling the event
        // itself.
        if (v.getId() == R.id.text_editor) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_MASK removes the pointer index bits. Only ACTION_UP ends the hold, since
            // ACTION_POINTER_UP has its own value.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return false;
    }
}
