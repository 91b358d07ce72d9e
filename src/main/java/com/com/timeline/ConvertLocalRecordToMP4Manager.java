/*
 * Converts a raw stream file to MP4 on a background thread. It feeds the file in chunks of up to
 * 4096 bytes to the SDK's native MP4 writer, deletes the source, and posts the MP4 path to the
 * LiveData; any failure posts the exception's message instead. convertFileToMP4 starts the work
 * and keeps the subscription, so onCleared can dispose of it when the ViewModel goes away.
 */
package com.com.timeline;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;

import com.symetia.netdownloadrecordfile.STNetConvertMp4;
import com.symetia.sdk2.ExceptionHandler;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Turns a recording downloaded to the phone (.264) into an MP4 file beside it, through the SDK's
 * MP4 converter; the .264 file is deleted once converted. livedata_showConvertStateText gets the
 * MP4 path when a file is done (or the error).
 */
public class ConvertLocalRecordToMP4Manager extends ViewModel {

    private static final String TAG = "ConvertLocalRecordToMP4";

    public MutableLiveData<String> livedata_showConvertStateText = new MutableLiveData<>();

    private Disposable mDisposable;

    public void convertFileToMP4(String path) {
        // Each call replaces mDisposable, so onCleared disposes only the most recent conversion.
        mDisposable = Observable.fromCallable(() -> convert(path))
                .subscribeOn(Schedulers.io())
                .subscribe(result -> livedata_showConvertStateText.postValue(result), throwable -> {
                    ExceptionHandler.INSTANCE.handle(throwable);
                    livedata_showConvertStateText.postValue(throwable.getMessage());
                });
    }

    private String convert(String path) throws Exception {
        File source = new File(path);
        // Only the extension is swapped, so "/dir/CH1_083000_093000.264" becomes
        // "/dir/CH1_083000_093000.mp4". A path with no dot makes lastIndexOf return -1, and
        // substring then throws, which reaches the error branch of the subscriber.
        String mp4Path = path.substring(0, path.lastIndexOf('.')) + ".mp4";
        STNetConvertMp4 convertMp4 = new STNetConvertMp4(mp4Path);
        try (FileInputStream in = new FileInputStream(source)) {
            byte[] data = new byte[4096];
            int n;
            while ((n = in.read(data)) != -1) {
                // A new direct buffer of exactly n bytes is made for each chunk because the
                // converter reads native memory at the buffer's address. The last chunk may be
                // shorter than 4096.
                ByteBuffer buffer = ByteBuffer.allocateDirect(n);
                buffer.put(data, 0, n);
                if (convertMp4.writeMp4Data(getByteBufferAddress(buffer), n) != 0) {
                    throw new IllegalStateException("mp4 convert failed: " + mp4Path);
                }
            }
        } finally {
            // The converter is destroyed whether the loop ends or throws. The source delete below
            // is skipped on any exception, so a failed conversion keeps the .264 file.
            convertMp4.destroyMp4Convert();
        }
        source.delete();
        Log.d(TAG, "converted " + path + " to " + mp4Path);
        return mp4Path;
    }

    /**
     * The native address of a direct buffer, which the converter reads from.
     */
    private long getByteBufferAddress(ByteBuffer buffer) throws NoSuchFieldException, IllegalAccessException {
        // Reads the address field of java.nio.Buffer by reflection; it holds the start of the
        // native memory of a direct buffer, which is why the buffers above come from
        // allocateDirect.
        Field field = Buffer.class.getDeclaredField("address");
        field.setAccessible(true);
        return field.getLong(buffer);
    }

    @Override
    protected void onCleared() {
        // The subscription is null until the first conversion starts.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
