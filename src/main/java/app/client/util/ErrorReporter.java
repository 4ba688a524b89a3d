/*
 * Writes an exception, with its stack trace, to the Android error log under the tag ErrorReporter.
 */
package app.client.util;

import android.util.Log;

public class ErrorReporter {

    public static void report(Exception ex) {
        Log.e("ErrorReporter", String.valueOf(ex.getMessage()), ex);
    }
}
