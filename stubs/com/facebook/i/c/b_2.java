package com.facebook.i.c;

/**
 * Stand-in for the image pipeline's controller, under the shortened name the app calls. No
 * renderer is rebuilt: it keeps its requests.
 */
public class b_2 {
    public final com.facebook.l.o.b_2[] requests;

    public b_2(com.facebook.l.o.b_2[] requests) {
        this.requests = requests;
    }
}
