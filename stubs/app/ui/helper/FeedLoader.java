package app.ui.helper;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import app.auth.SectionType;

/**
 * Stand-in for the ad banner loader: no ad network is bundled, so it shows no ad and only logs
 * what it is told.
 */
public class FeedLoader {
    public ViewGroup container;

    public FeedLoader(Activity activity) {
    }

    public void attach(ViewGroup container, SectionType sectionType) {
        this.container = container;
        Log.d("FeedLoader", "attach " + sectionType);
    }

    public void start() {
        Log.d("FeedLoader", "start");
    }

    public void stop() {
        Log.d("FeedLoader", "stop");
    }

    public void pause() {
        Log.d("FeedLoader", "pause");
    }

    public void destroy() {
        Log.d("FeedLoader", "destroy");
    }

    public void onBackPressed() {
        Log.d("FeedLoader", "onBackPressed");
    }
}
