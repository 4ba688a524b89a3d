package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image pipeline's view, under the name the app calls. No renderer is rebuilt:
 * the view keeps the controller it is given. setImageURI also shows an assets://path image from
 * the app's assets.
 */
public class SimpleDraweeView extends ImageView {
    private com.facebook.i.c.b_2 controller;

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public com.facebook.i.c.b_2 getController() {
        return controller;
    }

    public void setController(com.facebook.i.c.b_2 controller) {
        this.controller = controller;
    }

    @Override
    public void setImageURI(Uri uri) {
        if (uri == null || !"assets".equals(uri.getScheme())) {
            super.setImageURI(uri);
            return;
        }
        try (InputStream in = getContext().getAssets().open(uri.getHost() + uri.getPath())) {
            setImageDrawable(Drawable.createFromStream(in, uri.toString()));
        } catch (IOException ex) {
            setImageDrawable(null);
        }
    }
}
