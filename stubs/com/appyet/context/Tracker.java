package com.appyet.context;

import android.util.Log;

/**
 * Stand-in for the analytics tracker: no analytics service is bundled, it only logs.
 */
public class Tracker {

    public void trackScreen(String screenName) {
        Log.i("Tracker", "screen " + screenName);
    }
}
