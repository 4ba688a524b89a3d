/*
 * Robolectric tests of AuthManager. While Firebase is enabled there is one shared manager, and
 * with Firebase off there is none. The manager counts as signed in once Firebase has a current
 * user. It starts the sign-in screen only when signed out, and a failure to start that screen is
 * logged through ErrorReporter instead of being thrown. tearDown clears the shared instance and
 * the Firebase user after each test.
 */
package app.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.firebase.ui.auth.AuthUI;
import com.google.firebase.auth.FirebaseAuth;
import com.nouvelles.des.courses.de.chevaux.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AuthManagerTest {

    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clearing the shared instance makes the next test build a new manager from the current
        // settings.
        AuthManager.instance = null;
        FirebaseAuth.getInstance().currentUser = null;
    }

    @Test
    public void oneManagerWhileFirebaseIsOnSignedInOnceFirebaseHasUser() {
        AuthManager manager = AuthManager.getInstance(app);
        assertSame(manager, AuthManager.getInstance(app));
        assertFalse(manager.isSignedIn());

        FirebaseAuth.getInstance().currentUser = "uid-1";
        assertTrue(manager.isSignedIn());
    }

    @Test
    public void noManagerWhenFirebaseIsOff() {
        // This changes the app's shared settings object directly, and getInstance reads that flag.
        app.settings.FirebaseEnabled = false;
        assertNull(AuthManager.getInstance(app));
    }

    @Test
    public void startSignInStartsSignInScreenOnlyWhenSignedOut() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        AuthManager manager = AuthManager.getInstance(app);

        // 7 is the request code; the assertions check only the started intent.
        manager.startSignIn(activity, 7);
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthUI.ACTION_SIGN_IN, signIn.getAction());
        assertEquals(R.drawable.app_icon, signIn.getIntExtra(AuthUI.EXTRA_LOGO, 0));
        // The providers must come in exactly this order.
        assertEquals(Arrays.asList("password", "phone", "google.com", "facebook.com", "twitter.com"), signIn.getStringArrayListExtra(AuthUI.EXTRA_PROVIDERS));

        FirebaseAuth.getInstance().currentUser = "uid-1";
        manager.startSignIn(activity, 7);
        // With a user present, startSignIn starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void startSignInFailureIsReportedNotThrown() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // With this check on, starting an activity that has no matching registration throws. The
        // sign-in call therefore fails, and the failure has to show up under the ErrorReporter log
        // tag.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        AuthManager.getInstance(app).startSignIn(activity, 7);

        assertFalse(ShadowLog.getLogsForTag("ErrorReporter").isEmpty());
    }
}
