/*
 * Serves as the app-wide Application object. At start it initializes Fresco, reads the bundled
 * metadata.json with Gson, and builds the module repository, the metadata store and the image URL
 * helper from it. Activities cast their application context to this class to reach the settings,
 * the navigation state, the playlist and the tracker.
 */
package com.appyet.context;

import android.app.Application;

import com.appyet.data.Module;
import com.appyet.data.ModuleRepository;
import com.appyet.metadata.Metadata;
import com.appyet.metadata.MetadataSettings;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.List;

import app.ui.data.media.MediaItem;
import app.ui.helper.ImageUrls;
import app.ui.helper.MetadataStore;

public class ApplicationContext extends Application {

    public Metadata metadata;
    public MetadataSettings settings;
    public final Tracker tracker = new Tracker();
    public final Navigation navigation = new Navigation();
    public final Playlist playlist = new Playlist();
    public boolean active;
    public ModuleRepository moduleRepository;
    public MetadataStore metadataStore;
    public ImageUrls imageUrls;

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco has to be initialized before any of its views are inflated, so it comes first.
        Fresco.initialize(this);
        // The bundled metadata is the app's whole configuration, so a missing or broken file
        // stops the start.
        try (Reader reader = new InputStreamReader(getAssets().open("metadata.json"), "UTF-8")) {
            metadata = new Gson().fromJson(reader, Metadata.class);
        } catch (IOException ex) {
            throw new IllegalStateException("metadata.json can't be read", ex);
        }
        // This has to follow the read, since metadata stays null until Gson has filled it.
        // Settings is null if the JSON has no Settings key.
        settings = metadata.Settings;
        // Built once here, keyed by each module's Id.
        moduleRepository = new ModuleRepository(metadata.MetadataModules);
        metadataStore = new MetadataStore(this);
        imageUrls = new ImageUrls(this);
    }

    /**
     * Reads the flag live from the settings object, so setting settings.FirebaseEnabled changes
     * the answer at once; the test turns Firebase off this way.
     */
    public boolean isFirebaseEnabled() {
        return settings.FirebaseEnabled;
    }

    /**
     * The module the user is in; MainActivity sets it before its fragment is created or restored.
     */
    public static class Navigation {
        public Module currentModule;
    }

    /**
     * The media item now playing and the list it belongs to.
     */
    public static class Playlist {
        public MediaItem current;
        public List<MediaItem> items;
    }
}
