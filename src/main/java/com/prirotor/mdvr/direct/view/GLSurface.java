package com.prirotor.mdvr.direct.view;

import android.content.Context;

import com.symetia.decode.NativeOpenGLView;

/**
 * The OpenGL surface the login screen adds once at 1 x 1 pixel, so that the SDK's renderer has a
 * GL surface (a one-cell grid) before any video is opened.
 */
public class GLSurface extends NativeOpenGLView {

    public GLSurface(Context context) {
        super(context);
    }
}
