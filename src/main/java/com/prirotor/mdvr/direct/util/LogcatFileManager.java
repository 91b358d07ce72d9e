package com.prirotor.mdvr.direct.util;

import android.content.Context;

import com.prirotor.mdvr.direct.common.Constant;
import com.symetia.sdk2.ExceptionHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the app's log (logcat) into a file, so that a user can send it; the file's path is kept
 * in Constant.LogFileRecordingPath.
 */
public class LogcatFileManager {

    private static LogcatFileManager sInstance;

    private Process mProcess;

    public static synchronized LogcatFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new LogcatFileManager();
        }
        return sInstance;
    }

    /**
     * Starts writing the log to a new file under the app's files folder and returns its path.
     */
    public String startLogcatManager(Context context) {
        stopLogcatManager();
        File dir = new File(context.getExternalFilesDir(null), "Log");
        dir.mkdirs();
        String name = "logcat_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + ".txt";
        final File file = new File(dir, name);
        Constant.LogFileRecordingPath = file.getAbsolutePath();
        try {
            final Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            mProcess = process;
            new Thread(() -> {
                try (InputStream in = process.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } catch (Exception e) {
                    ExceptionHandler.INSTANCE.handle(e);
                }
            }, "LogcatFileManager").start();
        } catch (Exception e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return file.getAbsolutePath();
    }

    /**
     * Ends the recording; the file keeps what was written.
     */
    public void stopLogcatManager() {
        if (mProcess != null) {
            mProcess.destroy();
            mProcess = null;
        }
    }
}
