/*
 * Checks the sign-up form when clicked: username, email, password and confirmation must each be
 * non-blank after trimming, and password and confirmation must match exactly. Every check runs on
 * each click, so all four fields show or clear their errors together. When nothing fails it hides
 * the keyboard for the four fields, clears their focus and starts the activity's SignUpTask.
 */
package app.forum.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.appyet.activity.forum.ForumSignUpActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class SignUpClickListener implements View.OnClickListener {

    public final ForumSignUpActivity activity;

    public SignUpClickListener(ForumSignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any failing check sets it and no later check resets it, so a single failure blocks
        // submission.
        boolean errorFlag = false;

        if (ForumSignUpActivity.getUsernameField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignUpActivity.getUsernameField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignUpActivity.getUsernameField(activity).setError(null);
        }

        if (ForumSignUpActivity.getEmailField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignUpActivity.getEmailField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignUpActivity.getEmailField(activity).setError(null);
        }

        // Trimming is used only for this blank test; leading or trailing spaces on a longer
        // password stay in the text compared below.
        if (ForumSignUpActivity.getPasswordField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignUpActivity.getPasswordField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignUpActivity.getPasswordField(activity).setError(null);
        }

        if (ForumSignUpActivity.getConfirmPasswordField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignUpActivity.getConfirmPasswordField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignUpActivity.getConfirmPasswordField(activity).setError(null);
        }

        // The passwords are compared without trimming, so "abc" and "abc " count as different.
        // This check runs last and writes to the confirm field, so its setError replaces the one
        // set by the required check above. A match clears it only when the confirm field isn't blank.
        if (!ForumSignUpActivity.getPasswordField(activity).getText().toString().equals(ForumSignUpActivity.getConfirmPasswordField(activity).getText().toString())) {
            errorFlag = true;
            ForumSignUpActivity.getConfirmPasswordField(activity).setError(activity.getString(R.string.password_not_match));
        } else if (!ForumSignUpActivity.getConfirmPasswordField(activity).getText().toString().trim().equals("")) {
            ForumSignUpActivity.getConfirmPasswordField(activity).setError(null);
        }

        // Reached only when all five checks passed on this click.
        if (!errorFlag) {
            // close keyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ForumSignUpActivity.getUsernameField(activity).getWindowToken(), 0);
            imm.hideSoftInputFromWindow(ForumSignUpActivity.getEmailField(activity).getWindowToken(), 0);
            imm.hideSoftInputFromWindow(ForumSignUpActivity.getPasswordField(activity).getWindowToken(), 0);
            imm.hideSoftInputFromWindow(ForumSignUpActivity.getConfirmPasswordField(activity).getWindowToken(), 0);
            ForumSignUpActivity.getUsernameField(activity).clearFocus();
            ForumSignUpActivity.getEmailField(activity).clearFocus();
            ForumSignUpActivity.getPasswordField(activity).clearFocus();
            ForumSignUpActivity.getConfirmPasswordField(activity).clearFocus();

            // SignUpTask is an inner class of the activity, so it is created through the activity
            // instance.
            activity.new SignUpTask().execute();
        }
    }
}
