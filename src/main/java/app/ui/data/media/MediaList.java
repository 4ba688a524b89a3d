/*
 * Wraps one growable list of media entries, created empty and never replaced.
 */
package app.ui.data.media;

import java.util.ArrayList;

public class MediaList {
    public final ArrayList<MediaItem> items = new ArrayList<>();
}
