package app.ui.helper;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class ImageUrls {
    private final File thumbnailDir;

    public ImageUrls(Context context) {
        thumbnailDir = new File(context.getCacheDir(), "thumbnails");
    }

    /**
     * The cached thumbnail of the image whose link hashes to the given value.
     */
    public Uri getThumbnailUri(String hash) {
        return Uri.fromFile(new File(thumbnailDir, hash));
    }
}
