package com.facebook.i.c;

/**
 * Stand-in for the image pipeline's controller builder, under the shortened name the app calls.
 */
public class e_2 {
    private com.facebook.l.o.b_2[] requests;
    /** Retry on tap; no renderer reads it here. */
    public boolean n;
    /** The view's previous controller, replaced by the built one. */
    public b_2 q;

    public e_2 a(com.facebook.l.o.b_2[] requests) {
        this.requests = requests;
        return this;
    }

    public b_2 a() {
        return new b_2(requests);
    }
}
