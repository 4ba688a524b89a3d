/*
 * Provides one shared AuthManager while the ApplicationContext reports Firebase as enabled, and
 * uses FirebaseAuth to check sign-in state and to open the FirebaseUI sign-in screen. Each method
 * catches exceptions, passes them to ErrorReporter and then returns null or false, so callers must
 * handle a null manager.
 */
package app.auth;

import android.app.Activity;

import app.client.util.ErrorReporter;

import com.appyet.context.ApplicationContext;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.nouvelles.des.courses.de.chevaux.R;

import java.util.Arrays;

public class AuthManager {

    /**
     * Built lazily by getInstance and reused afterwards; stays null until the first call made
     * while Firebase is enabled.
     */
    public static AuthManager instance;

    /**
     * The enabled flag is checked on every call, so an existing instance is still withheld (null
     * is returned) whenever isFirebaseEnabled is false.
     */
    public static AuthManager getInstance(ApplicationContext c) {
        try {
            if (c.isFirebaseEnabled()) {
                if (instance == null) {
                    instance = new AuthManager(c);
                }
                return instance;
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return null;
    }

    public AuthManager(ApplicationContext c) {

    }

    /**
     * True only when FirebaseAuth is present and its a() is non-null; if that check throws, it
     * reports the error and returns false.
     */
    public boolean isSignedIn() {
        try {
            return FirebaseAuth.getInstance() != null && FirebaseAuth.getInstance().a() != null;
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
        return false;
    }

    public void startSignIn(Activity activity, int requestCode) {
        try {
            FirebaseAuth instance = FirebaseAuth.getInstance();
            // The sign-in screen opens only while a() is null; otherwise nothing starts and no
            // result comes back under requestCode.
            if (instance != null && instance.a() == null) {
                activity.startActivityForResult(
                        AuthUI.getInstance().createSignInIntentBuilder()
                                .setLogo(R.drawable.app_icon)
                                .setAvailableProviders(Arrays.asList(
                                        new AuthUI.IdpConfig.EmailBuilder().build(),
                                        new AuthUI.IdpConfig.PhoneBuilder().build(),
                                        new AuthUI.IdpConfig.GoogleBuilder().build(),
                                        new AuthUI.IdpConfig.FacebookBuilder().build(),
                                        new AuthUI.IdpConfig.TwitterBuilder().build()))
                                .build(), requestCode);
            }
        } catch (Exception ex) {
            ErrorReporter.report(ex);
        }
    }

}
