package com.google.firebase.auth;

/**
 * Stand-in for Firebase Authentication; sign-in services are not rebuilt. Nobody is signed in
 * unless a test sets currentUser itself.
 */
public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();

    /** The signed-in user's id, or null. */
    public String currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /**
     * The signed-in user, or null.
     */
    public String a() {
        return currentUser;
    }
}
