/*
 * Checks the sign-in form when clicked: email and password must each be non-blank after trimming.
 * Both checks run on every click, so each field shows or clears its own error together. Only when
 * both pass does it hide the keyboard, take focus off both fields and start the activity's
 * SignInTask.
 */
package app.forum.listeners;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.appyet.activity.forum.ForumSignInActivity;
import com.nouvelles.des.courses.de.chevaux.R;

public class SignInClickListener implements View.OnClickListener {

    public final ForumSignInActivity activity;

    public SignInClickListener(ForumSignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Either check can set it and neither resets it. Both checks still run, so one click
        // refreshes both error markers, not only the first failure.
        boolean errorFlag = false;

        if (ForumSignInActivity.getEmailField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignInActivity.getEmailField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignInActivity.getEmailField(activity).setError(null);
        }

        // A password of only spaces counts as blank here, but the text itself is not trimmed
        // before it is sent.
        if (ForumSignInActivity.getPasswordField(activity).getText().toString().trim().equals("")) {
            errorFlag = true;
            ForumSignInActivity.getPasswordField(activity).setError(activity.getString(R.string.required));
        } else {
            ForumSignInActivity.getPasswordField(activity).setError(null);
        }

        if (!errorFlag) {
            // close keyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ForumSignInActivity.getEmailField(activity).getWindowToken(), 0);
            imm.hideSoftInputFromWindow(ForumSignInActivity.getPasswordField(activity).getWindowToken(), 0);
            ForumSignInActivity.getEmailField(activity).clearFocus();
            ForumSignInActivity.getPasswordField(activity).clearFocus();

            // SignInTask is an inner class of the activity, so it is created through the activity
            // instance.
            activity.new SignInTask().execute();
        }
    }
}
