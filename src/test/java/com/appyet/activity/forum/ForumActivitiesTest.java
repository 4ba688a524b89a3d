/*
 * Checks the three forum account screens, sign-up, sign-in and password reset, by filling their
 * fields, pressing submit and reading field errors, toasts and the finishing result. submit does
 * the filling and clicking, then waits until the background work and its posted result have run,
 * so each assertion sees the finished outcome. Tests register an account first wherever a later
 * step needs one, and some reuse one fields array, which each submit call refills with the new
 * activity's views.
 */
package com.appyet.activity.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.nouvelles.des.courses.de.chevaux.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The forum server stand-in keeps its accounts for the whole run, so each test uses its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumActivitiesTest {

    /**
     * Values fill the form in field order, and fields receives the EditText for each value so the
     * caller can read its error afterwards.
     */
    private static <T extends Activity> T submit(Class<T> type, EditText[] fields, String... values) throws Exception {
        T activity = Robolectric.buildActivity(type).setup().get();
        for (int i = 0; i < values.length; i++) {
            // Four values use username, email, password and confirm; fewer start at email, so two
            // values fill email and password, and one value fills only email.
            fields[i] = activity.findViewById(new int[]{R.id.forum_username, R.id.forum_email, R.id.forum_password, R.id.forum_confirm_password}[values.length == 4 ? i : i + 1]);
            fields[i].setText(values[i]);
        }
        activity.findViewById(R.id.forum_submit).performClick();
        // The tasks run in order on AsyncTask's serial executor, then post their result.
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        // The serial executor runs tasks one after another, so once this marker has run, every
        // task the click queued before it has finished; get throws TimeoutException after 10
        // seconds.
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
        // Idling the main looper then delivers the results those tasks posted.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static boolean finishedOk(Activity activity) {
        // Success means the activity both finishes and has set RESULT_OK.
        return activity.isFinishing() && shadowOf(activity).getResultCode() == Activity.RESULT_OK;
    }

    @Test
    public void signUpRegistersAccountAndFinishesWithOk() throws Exception {
        assertTrue(finishedOk(submit(ForumSignUpActivity.class, new EditText[4], "ann", "ann@example.org", "pw", "pw")));
    }

    @Test
    public void signUpMarksBlankAndMismatchAndRefusesTakenAccount() throws Exception {
        EditText[] fields = new EditText[4];
        // A username of spaces counts as blank, and the trailing space makes the confirmation
        // differ from the password.
        ForumSignUpActivity activity = submit(ForumSignUpActivity.class, fields, "  ", "bob@example.org", "pw", "pw ");
        assertEquals("Required", fields[0].getError().toString());
        assertEquals("The passwords do not match", fields[3].getError().toString());
        assertFalse(activity.isFinishing());
        // Empty passwords mark the confirm field as required.
        submit(ForumSignUpActivity.class, fields, "bob", "bob@example.org", "", "");
        assertEquals("Required", fields[3].getError().toString());

        // Registers bob so the next two attempts clash first with his email and then with his
        // username.
        submit(ForumSignUpActivity.class, fields, "bob", "bob@example.org", "pw", "pw");
        activity = submit(ForumSignUpActivity.class, fields, "bobby", "bob@example.org", "pw", "pw");
        assertEquals("This email is already registered", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity = submit(ForumSignUpActivity.class, fields, "bob", "robert@example.org", "pw", "pw");
        assertEquals("This username is already taken", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signInWithSignedUpAccountFinishesWithOk() throws Exception {
        submit(ForumSignUpActivity.class, new EditText[4], "cat", "cat@example.org", "secret", "secret");

        assertTrue(finishedOk(submit(ForumSignInActivity.class, new EditText[2], "cat@example.org", "secret")));
    }

    @Test
    public void signInMarksBlankAndRefusesWrongPasswordOrUnknownEmail() throws Exception {
        EditText[] fields = new EditText[2];
        // Both an empty and a space-only field are marked required.
        assertFalse(submit(ForumSignInActivity.class, fields, "", " ").isFinishing());
        assertEquals("Required", fields[0].getError().toString());
        assertEquals("Required", fields[1].getError().toString());

        submit(ForumSignUpActivity.class, new EditText[4], "dan", "dan@example.org", "secret", "secret");
        // Passwords are compared case-sensitively, so Secret is refused.
        assertFalse(submit(ForumSignInActivity.class, fields, "dan@example.org", "Secret").isFinishing());
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(submit(ForumSignInActivity.class, fields, "nobody@example.org", "secret").isFinishing());
        assertEquals("No account has this email", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetOfKnownEmailSaysMailIsOnItsWayAndFinishes() throws Exception {
        submit(ForumSignUpActivity.class, new EditText[4], "eve", "eve@example.org", "pw", "pw");

        // A reset for an email registered above also finishes with RESULT_OK.
        assertTrue(finishedOk(submit(ForumForgetPasswordActivity.class, new EditText[1], "eve@example.org")));
        assertEquals("A mail to reset your password is on its way", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordResetMarksBlankAndRefusesUnknownEmail() throws Exception {
        EditText[] fields = new EditText[1];
        assertFalse(submit(ForumForgetPasswordActivity.class, fields, " ").isFinishing());
        assertEquals("Required", fields[0].getError().toString());

        assertFalse(submit(ForumForgetPasswordActivity.class, fields, "nobody@example.org").isFinishing());
        assertEquals("No account has this email", ShadowToast.getTextOfLatestToast());
    }
}
