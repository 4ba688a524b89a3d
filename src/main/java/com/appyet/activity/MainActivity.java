/*
 * Hosts the media grid of one module. On create it applies the theme, takes the module from the
 * intent or falls back to the first configured one, and records that module as the current one. On
 * a fresh start it then adds the grid fragment with the module id as its argument. Back presses go
 * to the fragment first, if it handles them. The toolbar is shown and hidden by sliding it
 * vertically by its own height.
 */
package com.appyet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.appyet.context.ApplicationContext;
import com.appyet.view.observablescrollview.Scrollable;
import com.nouvelles.des.courses.de.chevaux.R;

import app.ui.callback.BackPressHandler;
import app.ui.feed.MediaGridFragment;
import app.ui.helper.ThemeHelper;

public class MainActivity extends AppCompatActivity implements MediaGridFragment.HostCallbacks {

    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before any views are inflated, so it comes ahead of
        // super.onCreate and setContentView.
        ThemeHelper.apply(this);
        ApplicationContext appContext = (ApplicationContext) getApplicationContext();
        // The default argument is evaluated even when the extra is present, so the module list
        // must not be empty. Without the extra, the first module's Id is used.
        long moduleId = getIntent().getLongExtra("ModuleId", appContext.metadata.MetadataModules.get(0).Id);
        // Set before super.onCreate, which restores the fragment of a recreated screen, and the
        // fragment reads it in its onCreate.
        appContext.navigation.currentModule = appContext.moduleRepository.getModule(moduleId);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Only on a fresh start. After recreation the fragment manager has already restored the
        // fragment, and replacing it would drop its state.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // Passing the id through arguments lets the fragment read it again after recreation.
            args.putLong("ModuleId", moduleId);
            MediaGridFragment fragment = new MediaGridFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only a fragment that handles back itself and reports the press as consumed stops the
        // default behavior.
        if (fragment instanceof BackPressHandler && ((BackPressHandler) fragment).handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    public boolean isToolbarShown() {
        // Shown means not moved at all; a toolbar partway through a slide counts as neither shown
        // nor hidden.
        return toolbar.getTranslationY() == 0;
    }

    public boolean isToolbarHidden() {
        // Hidden means moved up by exactly its own height, for example -56 for a 56-pixel toolbar.
        return toolbar.getTranslationY() == -toolbar.getHeight();
    }

    public void hideToolbar(Scrollable scrollable) {
        moveToolbar(-toolbar.getHeight(), true);
    }

    public void showToolbar(Scrollable scrollable) {
        moveToolbar(0, true);
    }

    /**
     * Returns the toolbar to its resting position, with or without the slide.
     */
    public void restoreToolbar(Scrollable scrollable, boolean animated) {
        moveToolbar(0, animated);
    }

    private void moveToolbar(float translationY, boolean animated) {
        // Cancelling first keeps a slide that is still running, such as a hide, from overriding
        // this move.
        toolbar.animate().cancel();
        if (animated) {
            toolbar.animate().translationY(translationY).setDuration(200).start();
        } else {
            toolbar.setTranslationY(translationY);
        }
    }
}
