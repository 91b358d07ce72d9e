/*
 * Provides two shared background executors and a few static helpers that read settings from device
 * objects. executeSingle runs tasks one at a time in submit order, and executeMulti runs them on a
 * pool sized from the CPU count. When a pool can take no more work, it drops its oldest waiting
 * task. cancelAllTask shuts both pools down and installs fresh ones under the same class lock the
 * execute methods use. getWebPort and getP2WebPort take the first port from a JSON reply's
 * PORTLIST and fall back to 80.
 */
package com.seldetor.video.biz;

import android.util.Log;

import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.sdk2.ExceptionHandler;
import com.symetia.sdk2.biz.IBaseBiz;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseBiz implements IBaseBiz{
    private static final String TAG = "BaseBiz";
    private static final boolean DEBUG = true;

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors, this gives 5 core threads and a maximum of 9.
     */
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE = 1;

    /**
     * Both pools and their replacements share this factory, so thread numbers keep rising across
     * all of them instead of restarting for each pool.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "MdvrTask #" + mCount.getAndIncrement());
        }
    };

    //线程队列
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<Runnable>(128);

    /**
     * There is one worker thread and at most 128 waiting tasks. When the queue is full, a new
     * submission silently evicts the oldest waiting task instead of throwing.
     */
    public static volatile ExecutorService mExecutorServiceSingle =
            new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
                    new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * With the bounded queue, threads beyond the core count are started only after 128 tasks are
     * already waiting.
     */
    public static volatile ExecutorService mExecutorServiceMulti =
            new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS,
                    sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * Synchronized on the class, like cancelAllTask, so a task always goes to whichever pool is
     * current and never to one being swapped out halfway.
     */
    public static synchronized void executeSingle(Runnable runnable) {
        mExecutorServiceSingle.execute(runnable);
    }

    public static synchronized void executeMulti(Runnable runnable) {
        mExecutorServiceMulti.execute(runnable);
    }

    /**
     * A caller that keeps this reference still holds the old pool after cancelAllTask. That pool
     * is shut down, and DiscardOldestPolicy drops tasks given to a shut-down pool without any
     * error.
     */
    public static ExecutorService getSingleExe() {
        return mExecutorServiceSingle;
    }

    public static ExecutorService getMultiExe() {
        return mExecutorServiceMulti;
    }

    /** 注册设备通用消息回调接口 */
    public static void registerDevMsgCallback(STNetDeviceCallback callback) {
        RMNetSDK.registerDevMsgCallback(callback);
    }

    /** 反注册设备通用消息回调接口 */
    public static void unRegisterDevMsgCallback(STNetDeviceCallback callback) {
        RMNetSDK.unregisterDevMsgCallback(callback);
    }

    /**
     * Reads the backup-record reply and returns RESPONSE.ERRORCODE from it. The result stays -1
     * when the JSON cannot be parsed.
     */
    public static int queryEventStatus(int channel, int[] arg) {
        int errorCode = -1;
        STResponseData mResponseData = mNetDevice.getBackupRecordFileProcess();
        try {
            JSONObject jsonObject = new JSONObject(mResponseData.getResponseStr());
            JSONObject response = jsonObject.getJSONObject("RESPONSE");
            errorCode = response.getInt("ERRORCODE");
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }
        return errorCode;
    }

    public static int getWebPort() {
        int[] arg = new int[1];
        JSONObject response;
        JSONObject jsonObject;

        STResponseData mResponseData = mNetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PORT);
        try {
            jsonObject = new JSONObject(mResponseData.getResponseStr());
            if(DEBUG)Log.d("BaseBiz", "getWebPort jsonObject: "+jsonObject);
            response = jsonObject.getJSONObject("MDVR");
            // A reply without PORT or PORTLIST returns 80 right away, skipping the parse below.
            if(!response.has("PORT")) {
                return 80;
            }
            JSONObject portObj = response.getJSONObject("PORT");
            if(!portObj.has("PORTLIST")) {
                return 80;
            }
            String portStr = portObj.getString("PORTLIST");
            // Strips the first and last characters and keeps the first comma-separated item. For
            // example, "[8080,554]" becomes "8080,554", then "8080", then 8080.
            arg[0] = Integer.parseInt(portStr.substring(1, portStr.length()-1).split(",")[0]);
            if(DEBUG)Log.d("BaseBiz", "getWebPort portObj: "+portObj);
        } catch (JSONException e) {
            Log.d("BaseBiz", "getWebPort: trycatch");
            ExceptionHandler.INSTANCE.handle(e);
        } catch (NumberFormatException e) {
            Log.d("BaseBiz", "getWebPort: trycatch");
        }

        // A JSON or number failure leaves arg[0] at 0, so both that and a parsed 0 fall back to 80.
        return arg[0] != 0 ? arg[0] : 80;
    }

    public static int getP2WebPort() {
        JSONObject response;
        JSONObject jsonObject;

        // Reads its reply from the second device object. Unlike getWebPort, it returns a parsed 0
        // as 0, and only missing keys or a failure give 80.
        STResponseData mResponseData = mP2NetDevice.getMDVRParam(STEnumType.STNetDevParamType.MDVR_PORT);
        try {
            jsonObject = new JSONObject(mResponseData.getResponseStr());
            response = jsonObject.getJSONObject("MDVR");
            if(!response.has("PORT")) {
                return 80;
            }
            JSONObject portObj = response.getJSONObject("PORT");
            if(!portObj.has("PORTLIST")) {
                return 80;
            }
            String portStr = portObj.getString("PORTLIST");
            return Integer.parseInt(portStr.substring(1, portStr.length()-1).split(",")[0]);
        } catch (JSONException | NumberFormatException e) {
            ExceptionHandler.INSTANCE.handle(e);
        }

        return 80;
    }

    /**
     * shutdown stops new submissions but still runs queued and running tasks; it does not
     * interrupt them. The replacement pools keep the same sizes and discard policy, but the multi
     * pool gets a new queue. The fields are volatile, so callers of getSingleExe and getMultiExe
     * see the new pools without taking the lock.
     */
    public static synchronized void cancelAllTask(){
        if (DEBUG) {
            Log.d(TAG, "cancelAllTask()");
        }

        mExecutorServiceSingle.shutdown();
        mExecutorServiceMulti.shutdown();

        mExecutorServiceSingle =
                new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>(128), sThreadFactory,
                        new ThreadPoolExecutor.DiscardOldestPolicy());

        mExecutorServiceMulti =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, 1L, TimeUnit.SECONDS,
                        new LinkedBlockingQueue<Runnable>(128), sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());

        if (DEBUG) {
            Log.d(TAG, "cancelAllTask(void)");
        }
    }
}
