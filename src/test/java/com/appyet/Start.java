/*
 * main runs launch through JUnitCore, so the class works as a plain program as well as under a
 * test runner, with an exit status telling whether the run passed.
 */
package com.appyet;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.nouvelles.des.courses.de.chevaux.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as the launcher does and prints what the first screen shows:
 * the toolbar's title, then the title of each cell of the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        // Each failure's stack trace goes to standard error.
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // Exit status 0 means every test passed, and 1 means at least one failed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() {
        // The launch intent comes from the package manager, the way a launcher would obtain it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(activity.getSupportActionBar().getTitle());
        GridView grid = activity.findViewById(R.id.media_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView title = grid.getChildAt(i).findViewById(R.id.media_item_title);
            // Children that have no title view are skipped.
            if (title != null) {
                System.out.println("  " + title.getText());
            }
        }
    }
}
