package com.prirotor.mdvr.direct.util;

import android.os.Handler;
import android.os.Looper;

import com.symetia.sdk2.ExceptionHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task off the main thread and hands its result to the main thread.
 */
public class SuperThreadUtils {

    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    private static final ExecutorService SINGLE = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * doInBackground runs on a worker thread; onSuccess gets its result on the main thread. A
     * failure goes to ExceptionHandler and onSuccess is not called.
     */
    public abstract static class SimpleTask<T> implements Runnable {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        @Override
        public void run() {
            try {
                final T result = doInBackground();
                MAIN.post(() -> onSuccess(result));
            } catch (Throwable throwable) {
                ExceptionHandler.INSTANCE.handle(throwable);
            }
        }
    }

    /**
     * Runs the task at once on a pool thread.
     */
    public static <T> void executeByCached(SimpleTask<T> task) {
        CACHED.execute(task);
    }

    /**
     * Runs the task after those given before it, one at a time.
     */
    public static <T> void executeBySingle(SimpleTask<T> task) {
        SINGLE.execute(task);
    }
}
