/*
 * Checks the forgot-password form when clicked: the email must be non-blank after trimming, or it
 * shows the required error and nothing else happens. On success the error is cleared, the keyboard
 * is hidden, the field loses focus and the activity's ForgetPasswordTask is started.
 */
package app.forum.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.appyet.activity.forum.ForumForgetPasswordActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class ForgetPasswordClickListener implements View.OnClickListener {

    public final ForumForgetPasswordActivity activity;

    public ForgetPasswordClickListener(ForumForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean errorFlag = false;

        // Only blankness is tested, so any non-blank text passes, whether or not it looks like an
        // email.
        if (ForumForgetPasswordActivity.getEmailField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumForgetPasswordActivity.getEmailField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumForgetPasswordActivity.getEmailField(activity).setError(null);
        }

        if (!errorFlag) {
            // close keyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ForumForgetPasswordActivity.getEmailField(activity).getWindowToken(), 0);
            ForumForgetPasswordActivity.getEmailField(activity).clearFocus();

            activity.new ForgetPasswordTask().execute();
        }
    }
}
