package com.appyet.metadata;

public class MetadataSettings {
    public Theme theme;
    public boolean FirebaseEnabled;

    public static class Theme {
        /**
         * "DARK" for the dark theme, anything else for the light one.
         */
        public String PrimaryBgColor;
    }
}
