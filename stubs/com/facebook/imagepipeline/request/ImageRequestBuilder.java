package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Stand-in for the image pipeline's request builder, under the names the app calls.
 */
public class ImageRequestBuilder {
    private final Uri uri;
    /** Progressive decoding and local thumbnail preview; no renderer reads them here. */
    public boolean h, g;
    /** Resize option of the decoded image. */
    public com.facebook.l.d.e_2 c;

    private ImageRequestBuilder(Uri uri) {
        this.uri = uri;
    }

    public static ImageRequestBuilder a(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public com.facebook.l.o.b_2 a() {
        return new com.facebook.l.o.b_2(uri, c);
    }
}
