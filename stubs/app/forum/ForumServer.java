package app.forum;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the forum server: accounts kept in memory, none at start. Each call returns null
 * on success, else the reason it refuses. It is not a forum.
 */
public class ForumServer {
    /** Email to {username, password}. */
    private static final Map<String, String[]> accounts = new HashMap<>();

    public static synchronized String signUp(String username, String email, String password) {
        if (accounts.containsKey(email)) {
            return "This email is already registered";
        }
        for (String[] account : accounts.values()) {
            if (account[0].equals(username)) {
                return "This username is already taken";
            }
        }
        accounts.put(email, new String[]{username, password});
        return null;
    }

    public static synchronized String signIn(String email, String password) {
        String[] account = accounts.get(email);
        if (account == null) {
            return "No account has this email";
        }
        return account[1].equals(password) ? null : "Wrong password";
    }

    public static synchronized String resetPassword(String email) {
        return accounts.containsKey(email) ? null : "No account has this email";
    }
}
