package com.appyet.context;

import com.facebook.soloader.SoLoader;

/**
 * The app as Robolectric starts it (see robolectric.properties). Robolectric gives the app no
 * native library folder, so SoLoader is set to load no native code before Fresco starts.
 */
public class TestApplicationContext extends ApplicationContext {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
