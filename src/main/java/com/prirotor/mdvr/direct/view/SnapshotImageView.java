package com.prirotor.mdvr.direct.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.symetia.sdk2.ExceptionHandler;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * A channel's snapshot read from a file and stretched over the view, with the picture's size in
 * pixels (what a calibration's points are given and returned in).
 */
public class SnapshotImageView extends AppCompatImageView {
    protected int mImageWidth;
    protected int mImageHeight;

    public SnapshotImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SnapshotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_XY);
    }

    /** Shows the snapshot at path and takes its size; nothing changes when it can't be read. */
    public void setImagePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Bitmap bitmap = decode(path);
        if (bitmap != null) {
            mImageWidth = bitmap.getWidth();
            mImageHeight = bitmap.getHeight();
            setImageBitmap(bitmap);
        }
    }

    public int getImageWidth() {
        return mImageWidth;
    }

    public int getImageHeight() {
        return mImageHeight;
    }

    /** The snapshot, read through a stream; null when it can't be read. */
    public static Bitmap decode(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
            return null;
        }
    }
}
