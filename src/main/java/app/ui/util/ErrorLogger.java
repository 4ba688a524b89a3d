/*
 * Gives UI code two static helpers: logging an exception through ErrorReporter, and turning text
 * into its lower-case hex MD5 digest.
 */
package app.ui.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.client.util.ErrorReporter;

public class ErrorLogger {

    public static void log(Exception ex) {
        ErrorReporter.report(ex);
    }

    /**
     * The MD5 digest of the text in lower-case hex, used to name cached files.
     */
    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Each byte becomes two hex digits, and %02x prints a negative byte unsigned, so
                // -1 gives ff. The 16-byte digest becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            // Every Java platform must provide MD5, so this is not expected, and it is rethrown
            // unchecked.
            throw new IllegalStateException(ex);
        }
    }
}
