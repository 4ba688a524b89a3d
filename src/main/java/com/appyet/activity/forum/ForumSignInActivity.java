/*
 * Shows the forum sign-in form with email and password fields. The submit button gets a click
 * listener that is given this activity, and the static getters expose the two fields to code
 * outside the class. SignInTask snapshots the field texts and calls the forum server in the
 * background. A null result counts as success.
 */
package com.appyet.activity.forum;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.nouvelles.des.courses.de.chevaux.R;

import app.forum.ForumServer;
import app.forum.listeners.SignInClickListener;

public class ForumSignInActivity extends AppCompatActivity {

    private EditText emailField;
    private EditText passwordField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_sign_in);
        emailField = findViewById(R.id.forum_email);
        passwordField = findViewById(R.id.forum_password);
        // The listener receives the activity itself, so it can reach the fields through the static
        // getters below.
        findViewById(R.id.forum_submit).setOnClickListener(new SignInClickListener(this));
    }

    public static EditText getEmailField(ForumSignInActivity activity) {
        return activity.emailField;
    }

    public static EditText getPasswordField(ForumSignInActivity activity) {
        return activity.passwordField;
    }

    /**
     * Signs in with the forum server off the main thread: success finishes with RESULT_OK, a
     * refusal shows the server's reason and stays.
     */
    public class SignInTask extends AsyncTask<Void, Void, String> {
        /**
         * Field initializers run when the task is constructed, so both texts are read on the main
         * thread as they stand at that moment, not later in doInBackground, where views must not
         * be touched.
         */
        private final String email = emailField.getText().toString();
        private final String password = passwordField.getText().toString();

        @Override
        protected String doInBackground(Void... params) {
            // Returns null on success, or otherwise the text that onPostExecute shows to the user.
            return ForumServer.signIn(email, password);
        }

        @Override
        protected void onPostExecute(String error) {
            if (error == null) {
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(ForumSignInActivity.this, error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
