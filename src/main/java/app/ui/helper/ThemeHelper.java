/*
 * Applies the dark or light app theme to an activity, chosen from the theme setting of the bundled
 * metadata.
 */
package app.ui.helper;

import android.app.Activity;

import com.appyet.context.ApplicationContext;
import com.nouvelles.des.courses.de.chevaux.R;

public class ThemeHelper {

    public static void apply(Activity activity) {
        ApplicationContext appContext = (ApplicationContext) activity.getApplicationContext();
        // With the literal first, a null color selects the light theme instead of throwing.
        activity.setTheme("DARK".equals(appContext.settings.theme.PrimaryBgColor) ? R.style.AppTheme_Dark : R.style.AppTheme_Light);
    }
}
