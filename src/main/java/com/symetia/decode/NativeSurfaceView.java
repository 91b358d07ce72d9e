/*
 * Hands this view's drawing surface to the native library and keeps the returned handle for other
 * code to read through getNativePoint. surfaceCreated creates the handle and surfaceDestroyed
 * releases it and resets it to 0. Size changes are ignored. setSurfaceInitImg passes an image
 * buffer with its width and height to the native side under the current handle. The library is
 * loaded from the constructors so that edit-mode layout previews skip it.
 */
package com.symetia.decode;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.symetia.common.STLogUtils;

public class NativeSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private String TAG = "SDK-NativeSurfaceView";

    private long nativePoint = 0;

    /**
     * Static, so the first instance created outside edit mode loads the library and later
     * instances skip the call.
     */
    private static boolean isSoLoaded = false;

    public NativeSurfaceView(Context context){
        super(context);
        getHolder().addCallback(this);
        init();
    }

    public NativeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        init();
    }

    public NativeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
        init();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        nativePoint = nativeInitSurfaceView(holder.getSurface());
        Log.e(TAG, "NativeSurfaceView::surfaceCreated");
        // A 0 handle means native init failed. It is only logged and still stored, so a caller of
        // getNativePoint must check for 0.
        if(0 == nativePoint)
        Log.e(TAG, "NativeSurfaceView::surfaceCreated fail!");
    }

    /**
     * Size changes are not forwarded to native code.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        STLogUtils.d(TAG, "NativeSurfaceView::surfaceDestroyed.");
        nativeReleaseNativePoint(nativePoint);
        nativePoint = 0;
    }

    public void setSurfaceInitImg(byte[] data, int width, int height){
        // data.length is read here, so data must be non-null. The whole array length is passed
        // next to width and height.
        nativeSetInitImg(nativePoint, data, data.length,width,height);
    }

    public long getNativePoint(){
        return nativePoint;
    }

    // 编辑模式下不加载本地库
    private void init(){
        if(!isSoLoaded && !isInEditMode()){
            System.loadLibrary("rmmobilesdk");
            isSoLoaded = true;
        }
    }

    private native long nativeInitSurfaceView(Surface surface);
    private native void nativeReleaseNativePoint(long pointer);
    private native void nativeSetInitImg(long pointer,byte[] buf,int len,int width,int height);
}
