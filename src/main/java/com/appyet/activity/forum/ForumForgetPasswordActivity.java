package com.appyet.activity.forum;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.Toast;

import com.nouvelles.des.courses.de.chevaux.R;

import app.forum.ForumServer;
import app.forum.listeners.ForgetPasswordClickListener;

public class ForumForgetPasswordActivity extends AppCompatActivity {

    private EditText emailField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forum_forget_password);
        emailField = findViewById(R.id.forum_email);
        findViewById(R.id.forum_submit).setOnClickListener(new ForgetPasswordClickListener(this));
    }

    public static EditText getEmailField(ForumForgetPasswordActivity activity) {
        return activity.emailField;
    }

    /**
     * Asks the forum server for a password reset off the main thread: success tells the user
     * that the mail is on its way and finishes with RESULT_OK, a refusal shows the server's
     * reason and stays.
     */
    public class ForgetPasswordTask extends AsyncTask<Void, Void, String> {
        private final String email = emailField.getText().toString();

        @Override
        protected String doInBackground(Void... params) {
            return ForumServer.resetPassword(email);
        }

        @Override
        protected void onPostExecute(String error) {
            if (error == null) {
                Toast.makeText(ForumForgetPasswordActivity.this, R.string.password_reset_sent, Toast.LENGTH_LONG).show();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(ForumForgetPasswordActivity.this, error, Toast.LENGTH_LONG).show();
            }
        }
    }
}
