/*
 * Drives MainActivity under Robolectric and checks the media grid fragment it puts in the content
 * frame: which module it shows, the size and source of each cell's image, pull-to-refresh, toolbar
 * hiding on swipes, state across rotation and recreation, and the back key. Each test starts the
 * activity with start, fetches the fragment with fragment, then acts through synthetic touches
 * from drag or direct calls and reads the fragment's package-visible fields. Changes a test makes
 * to app's metadata or settings before start are what the started activity reads.
 */
package app.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.metadata.MetadataModuleMedia;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nouvelles.des.courses.de.chevaux.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.ui.util.ErrorLogger;
import base.core.util.DisplayUtils;

@RunWith(RobolectricTestRunner.class)
public class MediaGridFragmentTest {

    /**
     * Robolectric's application for this test, cast to the app's own context class so its
     * metadata, settings, navigation and image URL helpers can be read and altered.
     */
    private final ApplicationContext app = (ApplicationContext) RuntimeEnvironment.getApplication();

    /**
     * Runs MainActivity through create, start and resume with setup. A null moduleId leaves out
     * the ModuleId extra, while a value goes in as a primitive long, so 3L gives the extra 3.
     */
    private ActivityController<MainActivity> start(Long moduleId) {
        Intent intent = new Intent(app, MainActivity.class);
        if (moduleId != null) {
            intent.putExtra("ModuleId", moduleId.longValue());
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static MediaGridFragment fragment(MainActivity activity) {
        // The fragment is looked up by the container id it was added to, so the cast fails if any
        // other fragment fills that frame.
        return (MediaGridFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** The cell of the grid that shows the adapter's item at the given index. */
    private static View cell(MediaGridFragment fragment, int index) {
        // Skips the first getNumColumns() children, the whole top row, so with 3 columns index 0
        // is child 3 and index 1 is child 4.
        return fragment.gridView.getChildAt(fragment.gridView.getNumColumns() + index);
    }

    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // A DOWN at x 50, then ten MOVE steps 10 ms apart, each a tenth of the way, then UP at 120
        // ms; from 100 to 600 the moves land at 150, 200, and so on up to 600.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
        // Idling the main looper for 500 ms runs the animations and delayed callbacks the gesture
        // posted before the caller checks any state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void showsFirstModuleWithThumbnailThenLinkRequests() {
        // With no ModuleId extra the fragment is expected to show the first module.
        MediaGridFragment fragment = fragment(start(null).get());

        assertEquals("Photos des courses", fragment.mainActivity.getSupportActionBar().getTitle());
        assertSame(fragment.module, app.navigation.currentModule);
        assertEquals(3, fragment.adapter.getCount());
        // For this module the image height is a third of the screen width with integer division,
        // so a width of 1080 px gives 360.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels / 3, fragment.imageSize.height);

        MetadataModuleMedia media = app.metadata.MetadataModuleMedias.get(0);
        View cell = cell(fragment, 0);
        assertEquals(media.Title, ((TextView) cell.findViewById(R.id.media_item_title)).getText().toString());
        // An image shows its MediaLink, after the cached thumbnail of that link, both resized.
        String controller = ((SimpleDraweeView) cell.findViewById(R.id.media_item_thumb)).getController().toString();
        int thumbnail = controller.indexOf("uri=" + app.imageUrls.getThumbnailUri(ErrorLogger.hash(media.MediaLink)) + ",");
        // indexOf gives -1 when a request is absent, so the first clause checks that the thumbnail
        // request is there at all.
        assertTrue(thumbnail >= 0 && thumbnail < controller.indexOf("uri=" + media.MediaLink + ","));
        // The controller text must name the fragment's own resize options, and no request may be
        // left without any.
        assertTrue(controller.contains("resizeOptions=" + fragment.imageSize + ","));
        assertFalse(controller.contains("resizeOptions=null"));

        // The first Tracker log line is the screen the fragment reported when it opened.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("FeedArticleList"));
        // The fragment handed its ad container view to the feed loader.
        assertSame(fragment.getView().findViewById(R.id.admob_media), fragment.feedLoader.container);
    }

    @Test
    public void extraPicksModuleWhoseLayoutAndThemeChooseImageSizeAndItemLayout() {
        // Set before start so the fragment reads the dark theme when it builds its adapter.
        app.settings.theme.PrimaryBgColor = "DARK";
        MediaGridFragment fragment = fragment(start(3L).get());

        assertEquals("Podcasts", fragment.mainActivity.getSupportActionBar().getTitle());
        // Module 3's layout gives an image as high as the full screen width.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, fragment.imageSize.height);
        assertEquals(R.layout.media_grid_item2_dark, fragment.adapter.layoutRes);
    }

    @Test
    public void mediaWithoutHttpImageShowsPlaceholder() {
        MediaGridFragment fragment = fragment(start(2L).get());

        SimpleDraweeView thumb = (SimpleDraweeView) cell(fragment, 1).findViewById(R.id.media_item_thumb);
        // The second item of module 2 has no http image, so its thumbnail is the fragment's
        // placeholder URI.
        assertTrue(thumb.getController().toString().contains("uri=" + MediaGridFragment.pixelUri + ","));
    }

    @Test
    public void moduleMissingFromMetadataGivesEmptyGrid() {
        // List.remove(int) removes by position, so the entry at index 1 goes, which the test takes
        // to be the module with id 2.
        app.metadata.MetadataModules.remove(1);

        MediaGridFragment fragment = fragment(start(2L).get());

        assertEquals(0, fragment.adapter.getCount());
    }

    @Test
    public void pullAtTopRefreshesAndSpinnerStopsASecondLater() throws Exception {
        MediaGridFragment fragment = fragment(start(null).get());

        // A 500 px pull that starts with the grid at its top begins a refresh.
        drag(fragment.swipeRefresh, 100, 600);
        assertTrue(fragment.swipeRefresh.isRefreshing());
        // Robolectric runs the spinner's animation but draws nothing, so the spinner view's own
        // onAnimationEnd, which tells the refresh listener, is called here.
        Method onAnimationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        onAnimationEnd.setAccessible(true);
        onAnimationEnd.invoke(fragment.swipeRefresh.getChildAt(1));
        // Ending the spinner animation alone does not stop the refresh.
        assertTrue(fragment.swipeRefresh.isRefreshing());

        // The refresh ends once a further second of main-looper time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void gridScrolledAwayFromTopCannotRefresh() {
        // Forty copies of the first media item make the grid long enough to scroll away from its
        // top.
        app.metadata.MetadataModuleMedias.addAll(Collections.nCopies(40, app.metadata.MetadataModuleMedias.get(0)));
        MediaGridFragment fragment = fragment(start(null).get());

        fragment.gridView.setSelection(30);
        // Idling lets the grid's scroll callbacks run, after which pull-to-refresh is expected to
        // be disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.swipeRefresh.isEnabled());

        drag(fragment.swipeRefresh, 100, 600);
        // The same pull that refreshed at the top now starts nothing.
        assertFalse(fragment.swipeRefresh.isRefreshing());
    }

    @Test
    public void swipeUpHidesToolbarSwipeDownShowsItResumeRestoresIt() {
        ActivityController<MainActivity> controller = start(null);
        MainActivity activity = controller.get();
        MediaGridFragment fragment = fragment(activity);

        // The finger moves up 200 px, scrolling the content, which is expected to hide the
        // toolbar.
        drag(fragment.gridView, 300, 100);
        assertTrue(activity.isToolbarHidden());

        drag(fragment.gridView, 100, 300);
        assertTrue(activity.isToolbarShown());

        drag(fragment.gridView, 300, 100);
        // The toolbar is hidden again at this point, so the resume is what brings it back.
        controller.pause().resume();
        assertTrue(activity.isToolbarShown());
    }

    @Test
    public void rotationResizesHeaderAndRecreateKeepsPauseFlags() {
        ActivityController<MainActivity> controller = start(null);
        MediaGridFragment fragment = fragment(controller.get());
        // In portrait the header is 56 dp less 8 dp, converted to pixels.
        assertEquals(DisplayUtils.dpToPx(app, 56 - 8), fragment.headerView.getLayoutParams().height);

        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // The fragment object survives the change, so its header is resized in place.
        assertSame(fragment, fragment(controller.get()));
        // In landscape the header is 48 dp less 8 dp.
        assertEquals(DisplayUtils.dpToPx(app, 48 - 8), fragment.headerView.getLayoutParams().height);

        // The two flags get opposite values, so a swapped or lost flag fails the check after
        // recreate.
        fragment.pauseOnScroll = true;
        fragment.pauseOnFling = false;
        // Recreate builds a new activity and fragment from saved state.
        controller.recreate();
        MediaGridFragment recreated = fragment(controller.get());
        assertTrue(recreated != fragment && recreated.pauseOnScroll && !recreated.pauseOnFling);
    }

    @Test
    public void backTellsAdLoaderThenFinishes() {
        MainActivity activity = start(null).get();

        // Back is expected to be passed on to the ad loader, whose last log line must be
        // onBackPressed, and then to finish the activity.
        activity.onBackPressed();

        List<ShadowLog.LogItem> loader = ShadowLog.getLogsForTag("FeedLoader");
        assertEquals("onBackPressed", loader.get(loader.size() - 1).msg);
        assertTrue(activity.isFinishing());
    }
}
