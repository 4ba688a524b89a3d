/*
 * Builds a sign-in Intent naming an action and carrying the logo and provider ids as extras, where
 * FirebaseUI's builder targets its own sign-in activity.
 */
package com.firebase.ui.auth;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Firebase sign-in screens; sign-in services are not rebuilt. It builds the
 * Intent that would start them, carrying the logo and the providers' ids.
 */
public class AuthUI {
    public static final String ACTION_SIGN_IN = "com.firebase.ui.auth.SIGN_IN";
    public static final String EXTRA_LOGO = "logo";
    public static final String EXTRA_PROVIDERS = "providers";

    public static AuthUI getInstance() {
        // Gives a new object on every call, unlike FirebaseUI, which returns one shared instance
        // for the default app.
        return new AuthUI();
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    public static class SignInIntentBuilder {
        private int logo;
        private final ArrayList<String> providers = new ArrayList<>();

        public SignInIntentBuilder setLogo(int logo) {
            this.logo = logo;
            return this;
        }

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> configs) {
            for (IdpConfig config : configs) {
                providers.add(config.providerId);
            }
            return this;
        }

        public Intent build() {
            return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_LOGO, logo).putStringArrayListExtra(EXTRA_PROVIDERS, providers);
        }
    }

    public static class IdpConfig {
        public final String providerId;

        IdpConfig(String providerId) {
            this.providerId = providerId;
        }

        public static class Builder {
            private final String providerId;

            Builder(String providerId) {
                this.providerId = providerId;
            }

            public IdpConfig build() {
                return new IdpConfig(providerId);
            }
        }

        public static class EmailBuilder extends Builder {
            public EmailBuilder() {
                super("password");
            }
        }

        public static class PhoneBuilder extends Builder {
            public PhoneBuilder() {
                super("phone");
            }
        }

        public static class GoogleBuilder extends Builder {
            public GoogleBuilder() {
                super("google.com");
            }
        }

        public static class FacebookBuilder extends Builder {
            public FacebookBuilder() {
                super("facebook.com");
            }
        }

        public static class TwitterBuilder extends Builder {
            public TwitterBuilder() {
                super("twitter.com");
            }
        }
    }
}
