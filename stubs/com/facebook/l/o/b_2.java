package com.facebook.l.o;

import android.net.Uri;

/**
 * Stand-in for the image pipeline's image request, under the shortened name the app calls.
 */
public class b_2 {
    public final Uri uri;
    public final com.facebook.l.d.e_2 resizeOptions;

    public b_2(Uri uri, com.facebook.l.d.e_2 resizeOptions) {
        this.uri = uri;
        this.resizeOptions = resizeOptions;
    }
}
