/*
 * Passes this view's drawing surface to a native OpenGL renderer and keeps the returned handle in
 * nativePoint. The SurfaceHolder callbacks drive the native side in order: surfaceCreated builds
 * the renderer and sets a 1x1 grid, surfaceChanged passes each new size, and surfaceDestroyed
 * releases the renderer and zeroes the handle. setGridRect and setProgram forward the current
 * handle, so they reach a live renderer only between creation and destruction.
 */
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class NativeOpenGLView extends SurfaceView implements SurfaceHolder.Callback {

    static {
        // Runs once when the class initializes, before any native method below is bound.
        System.loadLibrary("rmmobilesdk");
    }

    private Context mContext;
    private long nativePoint = 0;

    public NativeOpenGLView(Context context) {
        super(context);
        this.mContext = context;
        this.getHolder().addCallback(this);
    }

    public NativeOpenGLView(Context context, AttributeSet attrs){
        super(context, attrs);
        this.mContext = context;
        this.getHolder().addCallback(this);
    }

    public void setContext(Context ctx){mContext = ctx;}

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = nativeInitOpenGLView(holder.getSurface());
        // Default 1x1 grid; a later setGridRect call replaces it.
        nativeOpenGLSetGridRect(1, 1, nativePoint);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        nativeOpenGLSetWindowsSize(width, height, nativePoint);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        nativeReleaseOpenGLSurface(nativePoint);
        // Reset so that getNativePoint returns 0 once the native side has been released.
        nativePoint = 0;
    }

    public void setGridRect(int nx, int ny) {
        nativeOpenGLSetGridRect(nx, ny, nativePoint);
    }

    public long getNativePoint(){
        return nativePoint;
    }

    public void setProgram(int program){
        nativeOpenGLSetProgram(program, nativePoint);
    }

    private native long nativeInitOpenGLView(Surface surface);
    private native void nativeReleaseOpenGLSurface(long nativPoint);
    private native void nativeOpenGLSetWindowsSize(int width, int height, long nativPoint);
    private native void nativeOpenGLSetGridRect(int nx, int ny, long nativPoint);
    private native void nativeOpenGLSetProgram(int program, long nativePoint);
}
