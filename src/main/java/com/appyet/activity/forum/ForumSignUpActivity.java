/*
 * Shows the forum sign-up form with username, email, password and confirmation fields. The submit
 * button gets a click listener that is given this activity, and static getters expose each field.
 * SignUpTask snapshots the username, email and password and registers them with the forum server
 * in the background. A null result counts as success. The confirmation field is reached only
 * through its getter and is never sent.
 */
package com.appyet.activity.forum;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.nouvelles.des.courses.de.chevaux.R;

import app.forum.ForumServer;
import app.forum.listeners.SignUpClickListener;

public class ForumSignUpActivity extends AppCompatActivity {

    private EditText usernameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmPasswordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_sign_up);
        usernameField = findViewById(R.id.forum_username);
        emailField = findViewById(R.id.forum_email);
        passwordField = findViewById(R.id.forum_password);
        confirmPasswordField = findViewById(R.id.forum_confirm_password);
        // The listener receives the activity, so it can read all four fields through the static
        // getters below.
        findViewById(R.id.forum_submit).setOnClickListener(new SignUpClickListener(this));
    }

    public static EditText getUsernameField(ForumSignUpActivity activity) {
        return activity.usernameField;
    }

    public static EditText getEmailField(ForumSignUpActivity activity) {
        return activity.emailField;
    }

    public static EditText getPasswordField(ForumSignUpActivity activity) {
        return activity.passwordField;
    }

    public static EditText getConfirmPasswordField(ForumSignUpActivity activity) {
        return activity.confirmPasswordField;
    }

    /**
     * Registers the account with the forum server off the main thread: success finishes with
     * RESULT_OK, a refusal shows the server's reason and stays.
     */
    public class SignUpTask extends AsyncTask<Void, Void, String> {
        /**
         * These initializers run when the task is constructed on the main thread, so the texts are
         * fixed at that moment. Edits made while the request runs are not sent.
         */
        private final String username = usernameField.getText().toString();
        private final String email = emailField.getText().toString();
        private final String password = passwordField.getText().toString();

        @Override
        protected String doInBackground(Void... params) {
            // Returns null on success, or otherwise the error text that onPostExecute shows.
            return ForumServer.signUp(username, email, password);
        }

        @Override
        protected void onPostExecute(String error) {
            // A null result is the only success case; any text, even an empty one, is shown as a
            // toast.
            if (error == null) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(ForumSignUpActivity.this, error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
