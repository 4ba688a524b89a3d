package f.a.a;

import android.content.DialogInterface;

/**
 * Stand-in for the material dialog library's button actions, under the shortened name the app
 * calls (see h_2).
 */
public enum b_2 {
    POSITIVE(DialogInterface.BUTTON_POSITIVE),
    NEUTRAL(DialogInterface.BUTTON_NEUTRAL),
    NEGATIVE(DialogInterface.BUTTON_NEGATIVE);

    final int which;

    b_2(int which) {
        this.which = which;
    }
}
