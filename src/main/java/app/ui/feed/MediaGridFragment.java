/*
 * Shows the media entries of one module as a three-column grid of thumbnails with titles, under a
 * spacer header that sits beneath an overlaid toolbar. The fragment lifecycle drives the setup in
 * order: onCreate stores the application context and the image decode size, onViewCreated builds
 * the MediaList from metadata, and onActivityCreated wires the grid, swipe-to-refresh and adapter
 * over that list. The adapter loads each thumbnail with Fresco, trying a cached thumbnail before
 * the original link. Scroll callbacks hide or show the host's toolbar and allow refresh only at
 * the top of the grid. The FeedLoader attached to the ad container follows the fragment's start,
 * stop, pause and destroy calls.
 */
package app.ui.feed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appyet.activity.MainActivity;
import com.appyet.context.ApplicationContext;
import com.appyet.data.Module;
import com.appyet.metadata.MetadataModule;
import com.appyet.metadata.MetadataModuleMedia;
import com.appyet.view.MultiSwipeRefreshLayout;
import com.appyet.view.ObservableHeaderGridView;
import com.appyet.view.observablescrollview.ObservableScrollViewCallbacks;
import com.appyet.view.observablescrollview.ScrollState;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.nouvelles.des.courses.de.chevaux.R;

import app.ui.callback.BackPressHandler;
import app.ui.data.media.MediaItem;
import app.ui.data.media.MediaList;
import app.ui.helper.FeedLoader;
import app.ui.helper.ImageUrls;
import app.ui.helper.MetadataStore;
import app.ui.helper.ThemeHelper;
import app.auth.SectionType;
import app.ui.util.ErrorLogger;
import base.core.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import tr.xip.errorview.ErrorView;

/**
 * Serves as the grid's scroll-callback target for toolbar hiding, the back-press handler that
 * forwards to the feed loader, and the listener for the swipe-to-refresh gesture.
 */
public class MediaGridFragment extends Fragment implements ObservableScrollViewCallbacks, BackPressHandler, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Has no methods; onAttach only checks that the host activity implements it and throws
     * ClassCastException if it does not.
     */
    public interface HostCallbacks {

    }

    /**
     * Placeholder image set on a cell when its item has no http link or when building the image
     * request throws.
     */
    public static final Uri pixelUri = Uri.parse("assets://html/pixel.png");

    /**
     * Set in onCreate by casting the host activity, so the host must be a MainActivity.
     */
    public MainActivity mainActivity;
    /**
     * Read from the "ModuleId" argument in onViewCreated and used to look up module.
     */
    public long moduleId;
    public Module module;

    public ObservableHeaderGridView gridView;
    public View headerView;

    public MediaGridAdapter adapter;
    /**
     * Assigned in onActivityCreated to the same list object the adapter wraps, so both see one set
     * of items.
     */
    public ArrayList<MediaItem> items;
    public MultiSwipeRefreshLayout swipeRefresh;
    public ErrorView errorView;
    /**
     * A Handler created with no Looper binds to the thread that builds the fragment; it only
     * delays hiding the refresh indicator.
     */
    public final Handler handler = new Handler();
    /**
     * Fixed in onCreate from the screen width: a full-width square for the CARD_MAGAZINE layout,
     * otherwise a third of it; at 1080 px wide that is 1080x1080 or 360x360.
     */
    public ResizeOptions imageSize;
    public FeedLoader feedLoader;
    public ViewGroup admobContainer;

    public MediaList mediaList;
    public MetadataModule metadataModule;

    public ApplicationContext appContext;
    /**
     * Both flags round-trip through the saved instance state under the STATE_PAUSE_ON_* keys; the
     * defaults apply when nothing was saved.
     */
    public boolean pauseOnScroll = false;
    public boolean pauseOnFling = true;

    /**
     * Stays -1 until onActivityCreated reads the current configuration; onConfigurationChanged
     * then keeps it up to date.
     */
    public int orientation = -1;

    /**
     * Resolves the actionBarSize attribute through the activity's theme, so it needs an attached
     * activity. It returns -1 when the attribute has no dimension, because -1 is the default
     * passed to getDimensionPixelSize.
     */
    public int getActionBarHeight(){
        final TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        int[] abSzAttr = new int[] { com.yalantis.ucrop.R.attr.actionBarSize };
        final TypedArray a = getActivity().obtainStyledAttributes(tv.data, abSzAttr);
        actionBarHeight = a.getDimensionPixelSize(0, -1);
        // The TypedArray is recycled after its one value is read, as the platform requires.
        a.recycle();
        return actionBarHeight;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        try {
            final View v = getView();

            errorView = v.findViewById(R.id.error_view);

            gridView = v.findViewById(R.id.media_grid);
            headerView = new View(getActivity());
            // The spacer is the action bar height minus 8 dp, with the full height as its minimum;
            // at density 3 with a 56 dp bar that is 168 - 24 = 144 px tall.
            headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getActionBarHeight() - DisplayUtils.dpToPx(appContext, 8.0F)));
            headerView.setMinimumHeight(getActionBarHeight());
            headerView.setClickable(true);
            // The header is added here, before the adapter is set further down.
            gridView.addHeaderView(headerView);
            gridView.setScrollViewCallbacks(this);
            gridView.setVerticalFadingEdgeEnabled(false);
            gridView.setVisibility(View.VISIBLE);
            // Three columns match the width / 3 decode size chosen in onCreate for non-magazine
            // layouts.
            gridView.setNumColumns(3);

            // Any theme value other than "DARK" gets the light footer colour.
            if (appContext.settings.theme.PrimaryBgColor.equals("DARK")) {
                errorView.setSubtitleColor(getResources().getColor(R.color.theme_dark_footer));
            } else {
                errorView.setSubtitleColor(getResources().getColor(R.color.theme_light_footer));
            }

            gridView.setCacheColorHint(Color.TRANSPARENT);
            swipeRefresh = v.findViewById(R.id.swipe_container);
            swipeRefresh.setOnRefreshListener(this);
            swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light,
                    android.R.color.holo_blue_light, android.R.color.holo_orange_light,
                    android.R.color.holo_green_light);
            final int progressStartMargin = getResources().
                    getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_start_margin);
            final int progressEndMargin = getResources().
                    getDimensionPixelSize(R.dimen.swipe_refresh_progress_bar_end_margin);
            int actionBarHeight = getActionBarHeight();
            // Moves the refresh spinner's start and end positions below the action bar by adding
            // each margin to the bar height.
            swipeRefresh.setProgressViewOffset(false, actionBarHeight + progressStartMargin, actionBarHeight + progressEndMargin);
            swipeRefresh.setSwipeableChildren(R.id.media_grid, R.id.media_empty_container);

            // Restore saved state:
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PAUSE_ON_SCROLL)) {
                // Keys are checked first, so a bundle without them keeps the field defaults.
                pauseOnScroll = savedInstanceState.getBoolean(STATE_PAUSE_ON_SCROLL, false);
            }
            if (savedInstanceState != null && savedInstanceState.containsKey(STATE_PAUSE_ON_FLING)) {
                pauseOnFling = savedInstanceState.getBoolean(STATE_PAUSE_ON_FLING, true);
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                }
            });
            registerForContextMenu(gridView);
            appContext.tracker.trackScreen("FeedArticleList");

            // Recorded so onConfigurationChanged can compare against the new orientation.
            orientation = getActivity().getResources().getConfiguration().orientation;

            admobContainer = getView().findViewById(R.id.admob_media);
            // A loader left from an earlier pass through this method is destroyed before a new one
            // is attached to the ad container.
            if(feedLoader != null) {
                feedLoader.destroy();
            }
            feedLoader = new FeedLoader(getActivity());
            feedLoader.attach(admobContainer, SectionType.FeedArticleList);

            // items, the adapter and mediaList all share mediaList.items, so any change to that
            // list must be followed by notifyDataSetChanged on adapter.
            items = mediaList.items;

            if (appContext.settings.theme.PrimaryBgColor.equals("DARK")) {
                // ArrayAdapter only uses its resource id in its own getView, which
                // MediaGridAdapter overrides, so rows come from the theme-specific layoutRes
                // instead.
                adapter = new MediaGridAdapter(getContext(), R.layout.media, mediaList.items, R.layout.media_grid_item2_dark);
            } else {
                adapter = new MediaGridAdapter(getContext(), R.layout.media, mediaList.items, R.layout.media_grid_item2_light);
            }

            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                }
            });

            // Reached only when every earlier step succeeded, so an error view stays in its layout
            // state after a failed setup.
            errorView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            HostCallbacks mCallback = (HostCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ThemeHelper.apply(getActivity());

        int oldOrientation = orientation;
        int newOrientation = newConfig.orientation;

        if(newOrientation != oldOrientation) {
            orientation = newOrientation;
        }

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The existing layout params are changed in place, so headerView must already exist,
            // which needs onActivityCreated to have passed that step.
            headerView.getLayoutParams().height = getActionBarHeight() - DisplayUtils.dpToPx(appContext, 8.0F);
            headerView.setMinimumHeight(getActionBarHeight());
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            headerView.getLayoutParams().height = getActionBarHeight() - DisplayUtils.dpToPx(appContext, 8.0F);
            headerView.setMinimumHeight(getActionBarHeight());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = (ApplicationContext) getActivity().getApplicationContext();

        mainActivity = (MainActivity) getActivity();

        setHasOptionsMenu(true);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Each step is null-checked, so a missing current module or layout falls through to the
        // one-third size.
        if (appContext.navigation.currentModule != null && appContext.navigation.currentModule.getLayout() != null && appContext.navigation.currentModule.getLayout().equals("CARD_MAGAZINE")) {
            imageSize = new ResizeOptions(width, width);
        } else {
            imageSize = new ResizeOptions(width / 3, width / 3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.media, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            if(feedLoader != null) {
                feedLoader.destroy();
            }

            if (gridView != null) gridView.setAdapter(null);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(feedLoader != null) {
            feedLoader.pause();
        }
        appContext.active = false;

        if (appContext.playlist.current != null) {
            int firstVisibleItem = gridView.getFirstVisiblePosition();
            if (gridView != null && firstVisibleItem > 0) {
                // Reads the playlist entry at the first visible grid position only when that index
                // is inside the playlist's bounds.
                if (appContext.playlist.items != null && appContext.playlist.items.size() > 0 && firstVisibleItem < appContext.playlist.items.size()) {
                    MediaItem pageEntry = appContext.playlist.items.get(firstVisibleItem);
                }
            }
        }

    }

    @Override
    public void onRefresh() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        }, 1000);
    }


    @Override
    public boolean handleBackPressed() {
        feedLoader.onBackPressed();
        return false;
    }

    /**
     * Bundle keys shared by onSaveInstanceState and the restore step in onActivityCreated.
     */
    private static final String STATE_PAUSE_ON_SCROLL = "STATE_PAUSE_ON_SCROLL";
    private static final String STATE_PAUSE_ON_FLING = "STATE_PAUSE_ON_FLING";

    @Override
    public void onResume() {
        super.onResume();
        if (mainActivity.isToolbarHidden()) {
            mainActivity.restoreToolbar(null, false);
        }
        gridView.setOnScrollListener(new ScrollListener());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PAUSE_ON_SCROLL, pauseOnScroll);
        outState.putBoolean(STATE_PAUSE_ON_FLING, pauseOnFling);
    }

    @Override
    public void onStart() {
        super.onStart();
        if(feedLoader != null) {
            feedLoader.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(feedLoader != null) {
            feedLoader.stop();
        }
    }


    /**
     * Enables swipe-to-refresh only while the grid is at its very top, so a pull gesture mid-list
     * scrolls instead of refreshing.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {


        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Position 0 is the spacer header. For example, first item 0 with child top -12
            // disables refresh, and top 0 enables it; an empty grid counts as top 0.
            int topRowVerticalPosition = (view == null || view.getChildCount() == 0) ? 0 : view.getChildAt(0).getTop();
            getSwipeRefresh(MediaGridFragment.this).setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
        }
    }

    /**
     *
     * Supplementary callback method, that notifies the current event state.
     *
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        // Scrolling up hides a shown toolbar and scrolling down shows a hidden one; any other
        // state leaves it as it is.
        if (scrollState == ScrollState.UP) {
            if (mainActivity.isToolbarShown()) {
                mainActivity.hideToolbar(null);
            }
        } else if (scrollState == ScrollState.DOWN) {
            if (!mainActivity.isToolbarShown()) {
                mainActivity.showToolbar(null);
            }
        }
    }

    /**
     * An inner class so getView can read the fragment's imageSize and call bindViewHolder on the
     * fragment.
     */
    public class MediaGridAdapter extends ArrayAdapter<MediaItem> {
        public LayoutInflater inflater;
        public ApplicationContext appContext;
        public int layoutRes;

        public MediaGridAdapter(Context context, int textViewResourceId, List<MediaItem> objects, final int layoutRes) {
            super(context, textViewResourceId, objects);
            this.appContext = (ApplicationContext) context.getApplicationContext();
            this.layoutRes = layoutRes;
            // The inflater comes from the application context, so rows are inflated with the
            // application's theme rather than the activity's.
            inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            DisplayUtils.dpToPx(context, 6.0F);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String imageLinkHash = null;
            try {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = inflater.inflate(layoutRes, null, false);
                    holder = new ViewHolder();

                    holder.thumb = convertView.findViewById(R.id.media_item_thumb);
                    holder.title = convertView.findViewById(R.id.media_item_title);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                MediaItem res = getItem(position);
                try {
                    holder.thumb.setVisibility(View.VISIBLE);

                    // Only links starting with "http" (which includes https) are loaded; anything
                    // else, including null, shows the placeholder.
                    if (res.imageLink != null && res.imageLink.startsWith("http")) {
                        Uri imgLink = Uri.parse(res.imageLink);
                        ImageUrls imageUrls = appContext.imageUrls;
                        // The hash is computed once and cached on the item, so later binds of the
                        // same item reuse it for the thumbnail URI.
                        if (res.imageLinkHash == null) {
                            if (res.imageLink != null) {
                                res.imageLinkHash = ErrorLogger.hash(res.imageLink);
                                imageLinkHash = res.imageLinkHash;
                            }
                        } else {
                            imageLinkHash = res.imageLinkHash;
                        }
                        // The cached thumbnail is requested first, the original image second.
                        ImageRequestBuilder thumbBuilder = ImageRequestBuilder.newBuilderWithSource(imageUrls.getThumbnailUri(imageLinkHash));
                        thumbBuilder.setLocalThumbnailPreviewsEnabled(false);
                        thumbBuilder.setProgressiveRenderingEnabled(false);
                        // Both requests decode to imageSize, such as 360x360 on a 1080 px screen,
                        // so full-size bitmaps are not kept for small cells.
                        thumbBuilder.setResizeOptions(getImageSize(MediaGridFragment.this));
                        ImageRequest thumbRequest = thumbBuilder.build();
                        ImageRequestBuilder linkBuilder = ImageRequestBuilder.newBuilderWithSource(imgLink);
                        linkBuilder.setLocalThumbnailPreviewsEnabled(false);
                        linkBuilder.setProgressiveRenderingEnabled(false);
                        linkBuilder.setResizeOptions(getImageSize(MediaGridFragment.this));
                        ImageRequest[] requests = new ImageRequest[]{thumbRequest, linkBuilder.build()};
                        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                        // Fresco tries the requests in array order and displays the first one it
                        // can obtain, so a cached thumbnail wins over a network fetch.
                        controllerBuilder.setFirstAvailableImageRequests(requests);
                        controllerBuilder.setAutoPlayAnimations(true);
                        // Passing the recycled view's controller lets Fresco reuse it instead of
                        // allocating a new one on each scroll.
                        controllerBuilder.setOldController(holder.thumb.getController());
                        AbstractDraweeController controller = controllerBuilder.build();
                        holder.thumb.setController(controller);
                    } else {
                        holder.thumb.setImageURI(pixelUri);
                    }
                } catch (Exception ex) {
                    holder.thumb.setImageURI(pixelUri);
                    ErrorLogger.log(ex);
                }

                bindViewHolder(appContext, layoutRes, position, holder, res);

            } catch (Exception ex) {
                // Errors are logged and whatever row view exists is returned, so the grid keeps
                // drawing.
                ErrorLogger.log(ex);
            }
            return convertView;
        }
    }

    /**
     * Caches the two child views of a row; it is stored as the row's tag.
     */
    public class ViewHolder {
        public SimpleDraweeView thumb;
        public TextView title;
    }

    /**
     * Binds the title text; it is public and non-final, so a subclass can bind more fields.
     */
    public void bindViewHolder(ApplicationContext appContext, int layoutRes, int position, ViewHolder holder, MediaItem res) {
        holder.title.setText(res.title);
    }

    public final void onPositionSelected(int position) {

    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Pure arithmetic on the column count: with 3 columns, position 5 gives 2 and position 1 gives
     * -2.
     */
    public static int getColumnOffset(MediaGridFragment mediaGrid, int position) {
        return position - mediaGrid.gridView.getNumColumns();
    }

    public static void selectPosition(MediaGridFragment mediaGrid, int mSelectedPosition) {
        mediaGrid.onPositionSelected(mSelectedPosition);
    }

    /**
     * These static accessors let inner classes such as ScrollListener and MediaGridAdapter read
     * the fragment's fields; getSwipeRefresh and getImageSize are used that way.
     */
    public static MultiSwipeRefreshLayout getSwipeRefresh(MediaGridFragment mediaGrid) {
        return mediaGrid.swipeRefresh;
    }

    public static ResizeOptions getImageSize(MediaGridFragment mediaGrid) {
        return mediaGrid.imageSize;
    }

    public static ArrayList<MediaItem> getItems(MediaGridFragment mediaGrid) {
        return mediaGrid.items;
    }

    public static MediaList getMediaList(MediaGridFragment mediaGrid) {
        return mediaGrid.mediaList;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        moduleId = getArguments().getLong("ModuleId");
        module = appContext.moduleRepository.getModule(moduleId);
        MetadataStore metadataStore = appContext.metadataStore;
        String guid = module.getGuid();
        MetadataModule found = null;
        // A linear search by Guid in which the first match wins; if nothing matches,
        // metadataModule stays null and the list is left empty.
        for (MetadataModule candidate : metadataStore.context.metadata.MetadataModules) {
            if (candidate.Guid.equals(guid)) {
                found = candidate;
                break;
            }
        }
        metadataModule = found;

        mainActivity.getSupportActionBar().setTitle(module.getName());

        MediaList res = new MediaList();
        if (metadataModule != null) {
            // Media come from appContext.metadata, a different field from the metadataStore used
            // for the Guid lookup, and they keep that list's order.
            for (MetadataModuleMedia metadataModuleMedia : appContext.metadata.MetadataModuleMedias) {
                if (metadataModule.Id == metadataModuleMedia.ModuleId) {
                    MediaItem pageEntry = new MediaItem();
                    pageEntry.imageLink = metadataModuleMedia.ImgLink;
                    pageEntry.mediaLink = metadataModuleMedia.MediaLink;
                    pageEntry.title = metadataModuleMedia.Title;
                    if (metadataModuleMedia.Type != null) {
                        // "I" marks an image, so its mediaLink also becomes the thumbnail link;
                        // "V" and "A" set video and audio. A null or other code leaves the type
                        // unset, but the item is still added.
                        if (metadataModuleMedia.Type.equals("I")) {
                            pageEntry.type = "image";
                            pageEntry.imageLink = pageEntry.mediaLink;
                        } else if (metadataModuleMedia.Type.equals("V")) {
                            pageEntry.type = "video";
                        } else if (metadataModuleMedia.Type.equals("A")) {
                            pageEntry.type = "audio";
                        }
                    }
                    res.items.add(pageEntry);
                }
            }
        }
        // Must be set here, because onActivityCreated reads mediaList.items right after this
        // method returns.
        mediaList = res;

    }
}
