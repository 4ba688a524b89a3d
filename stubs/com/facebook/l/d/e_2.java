package com.facebook.l.d;

/**
 * Stand-in for the image pipeline's resize option, under the shortened name the app calls.
 */
public class e_2 {
    public final int width;
    public final int height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
