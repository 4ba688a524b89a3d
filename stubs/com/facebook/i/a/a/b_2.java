package com.facebook.i.a.a;

/**
 * Stand-in for the image pipeline's entry point, under the shortened name the app calls.
 */
public class b_2 {

    public static com.facebook.i.c.e_2 a() {
        return new com.facebook.i.c.e_2();
    }
}
