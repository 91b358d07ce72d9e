/*
 * Opens the camera while the activity is resumed and releases it on pause. The preview starts on
 * the surface at once when the surface already exists, or else from surfaceCreated. Frames are
 * requested one at a time: each decode failure asks for exactly one more frame, so decoding never
 * queues behind the camera. The reader is limited to QR codes and reset after each frame. Without
 * camera permission, or when the camera cannot be opened, the activity shows a toast and finishes
 * with no result set.
 */
package com.prirotor.mdvr.direct;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.databinding.CaptureNewBinding;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Scans a QR code with the back camera. Each preview frame (NV21, its luminance first) is decoded
 * until one holds a QR code; the text goes back to the caller as extra "qr_code" with result
 * code 1.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final String TAG = "CaptureActivity";
    public static final int RESULT_CODE_QR_SCAN = 1;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_code";

    private final MultiFormatReader mReader = new MultiFormatReader();
    private SurfaceHolder mSurfaceHolder;
    private Camera mCamera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CaptureNewBinding binding = CaptureNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The surface view must be the root's first child; its holder reports surface creation to
        // this activity.
        mSurfaceHolder = ((SurfaceView) binding.getRoot().getChildAt(0)).getHolder();
        mSurfaceHolder.addCallback(this);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting formats to QR keeps the reader from trying other barcode types on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        mReader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Permission is checked on every resume because it can be revoked while the activity is in
        // the background.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getApplicationContext(), R.string.login_camera_not_allowed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and throws a RuntimeException when
            // the camera is in use or unavailable, which leaves mCamera null.
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        if (mCamera == null) {
            Toast.makeText(getApplicationContext(), R.string.login_camera_not_allowed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // On a resume after a pause the surface already exists and surfaceCreated does not fire
        // again, so the preview is started here.
        if (mSurfaceHolder.getSurface() != null && mSurfaceHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before stopping and releasing so that no frame arrives for a
            // released camera. Setting mCamera to null also stops onPreviewFrame from asking for
            // another frame.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void startPreview() {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mSurfaceHolder);
            // Rotates the shown preview for portrait; the frame data keeps the sensor's
            // orientation.
            mCamera.setDisplayOrientation(90);
            mCamera.setOneShotPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Decodes one frame; without a QR code in it, asks the camera for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size gives the frame's width and height, which are needed to read the
        // luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            Log.i(TAG, "qr code: " + text);
            setResult(RESULT_CODE_QR_SCAN, new Intent().putExtra(INTENT_EXTRA_KEY_QR_SCAN, text));
            finish();
        } else if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private String decode(byte[] data, int width, int height) {
        // A frame smaller than its luminance plane (width times height bytes) is skipped.
        if (data == null || data.length < width * height) {
            return null;
        }
        // The crop covers the whole frame, and false leaves it unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // decodeWithState keeps state between calls, so the reader is reset after each frame
            // whether or not a code was found.
            mReader.reset();
        }
    }
}
