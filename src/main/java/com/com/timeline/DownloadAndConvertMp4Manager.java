/*
 * Downloads recorded clips from a recorder device over its HTTP API and writes each one as an MP4
 * file into a timestamped folder under the public Downloads directory. A run logs in to get a
 * session cookie, then queries the clips for a channel mask and time range. It checks their total
 * size against free internal space and downloads the clips one after another on an RxJava io
 * thread, passing the bytes to a native MP4 converter. Progress (cumulative over all clips) and
 * failures are reported through OnDownloadListener. A volatile cancel flag, set by the caller or
 * by a failed clip, stops the loop and deletes the whole run folder.
 */
package com.com.timeline;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.seldetor.video.utils.GlobalDataUtils;
import com.socks.library.KLog;
import com.symetia.netdownloadrecordfile.STNetConvertMp4;
import com.symetia.sdk2.biz.GeneralImpl;
import com.prirotor.mdvr.direct.MyApp;
import com.prirotor.mdvr.direct.R;
import com.prirotor.mdvr.direct.common.Constant;
import com.prirotor.mdvr.direct.entity.RipCarinfo;
import com.prirotor.mdvr.direct.util.MemoryUtils;
import com.prirotor.mdvr.direct.util.SuperThreadUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAndConvertMp4Manager {
    private final String TAG = "DownloadAndConvertMp4Manager";

    /**
     * Used only to look up the failure message strings.
     */
    private Context mContext;
    /**
     * Holds the name=value parts of the login response's Set-Cookie headers; it is sent with the
     * query and download requests and stays null if login returned no cookie.
     */
    private String mCookie;

    public interface OnDownloadListener {
        void onStartDownload();

        /**
         * progress is a percentage, or -1 when the call is a status notice; status 0 means normal
         * progress, -100 that a cancel was requested and 6 that a clip download failed. All
         * callbacks arrive on the io thread, not the caller's thread.
         */
        void onDownloading(int progress, int status);

        void onDownloadFailed(String error);
    }

    /**
     * These three counters span every clip of one run and are reset in queryRecorder before the
     * first clip starts; mLastPercent starts at -1 so the first computed percentage is always
     * reported.
     */
    private long mCurDownloadLength = 0;
    private long mTotalFileLength = 0;
    private int mLastPercent = -1;

    private OnDownloadListener mDownloadListener;
    /**
     * Volatile because cancelDownload runs on the caller's thread while the io thread reads the
     * flag once per read chunk and once after each clip.
     */
    private volatile boolean isCancel = false;

    public DownloadAndConvertMp4Manager(Context context) {
        this.mContext = context;
    }

    /**
     * Returns at once; all network work and callbacks happen later on an io thread.
     */
    public void downloadMp4(long chn, String searchDate, String startTime, String endTime) {
        queryRecorder(chn, searchDate, startTime, endTime);
    }

    public void cancelDownload() {
        // The clip being read stops at its next 4096-byte chunk; queryRecorder then deletes the
        // run folder and skips the final 100 callback.
        isCancel = true;
        if (mDownloadListener != null) {
            mDownloadListener.onDownloading(-1, -100);// -100代表正在取消下载
        }
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.mDownloadListener = onDownloadListener;
    }

    /**
     * Each step reports at most one onDownloadFailed and returns, so a run ends with exactly one
     * of failure, cancel, or onDownloading(100, 0).
     */
    private void queryRecorder(long chn, String date, String startTime, String endTime) {
        Observable.fromCallable(this::loginHttp)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    // result is the device errorcode from the login body, the HTTP code when that
                    // was not 200, or -1 on an exception, so only a successful login passes.
                    if (result != 200) {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFailed(mContext.getString(R.string.download_failed_network_error));
                        }
                        return;
                    }

                    //servertype
                    int servertype = 1 - Constant.PlaybackStreamType;
                    StringBuilder url = new StringBuilder();
                    url.append("http://").append(MyApp.newInstance().getIp()).append("/devapi/v1/basic/cliprecord/query")
                            .append("?").append("chnmask").append("=").append(chn)
                            .append("&").append("recordtypemask").append("=").append(3)//所有录像类型
                            .append("&").append("streamtype").append("=").append(servertype)
                            .append("&").append("storageId").append("=").append(Constant.Playback_Storage_Type)
                            .append("&").append("exporttype").append("=").append(2)//返回MP4格式
                            .append("&").append("date").append("=").append(date)
                            .append("&").append("starttime").append("=").append(startTime)
                            .append("&").append("endtime").append("=").append(endTime)
                            .append("&").append("maxfilelength").append("=").append(0) //不限制最大的文件大小
                            .append("&").append("lockmask").append("=").append(3);

                    // An empty string stands for every failure of getHttpResult, including non-200
                    // replies and exceptions.
                    String httpResult = getHttpResult(url.toString());
                    if (TextUtils.isEmpty(httpResult)) {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFailed(mContext.getString(R.string.download_failed_network_error));
                        }
                        return;
                    }

                    // A malformed body throws JSONException here, which goes to the error consumer
                    // as a network error.
                    JSONObject jsonObject = new JSONObject(httpResult);
                    int errorCode = jsonObject.optInt("errorcode");
                    if (errorCode != 200) {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFailed(mContext.getString(R.string.download_failed_no_storage_space) + errorCode);
                        }
                        return;
                    }

                    // If the reply has no data array, the length() call below throws and the run
                    // ends in the error consumer.
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    mTotalFileLength = 0;
                    mCurDownloadLength = 0;
                    mLastPercent = -1;
                    isCancel = false;

                    // getCarInfo throws on an empty config reply, which also ends the run in the
                    // error consumer.
                    String carnumber = getCarInfo().getCarNumber();
                    if (TextUtils.isEmpty(carnumber)) {
                        carnumber = GlobalDataUtils.getInstance().getLoginResult().getDsNo();
                    }

                    // The summed filelength values are the denominator for every progress
                    // percentage and the size checked against free space.
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemObject = dataArray.optJSONObject(i);
                        mTotalFileLength += itemObject.optLong("filelength");
                    }
                    if (mTotalFileLength > MemoryUtils.getInternalSpaceSize(MemoryUtils.AVAILABLE)) {
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloadFailed(mContext.getString(R.string.download_failed_no_storage_space));
                        }
                        return;
                    }

                    if (mDownloadListener != null) {
                        mDownloadListener.onStartDownload();
                    }

                    // One folder per run, named by the local time the downloads start, e.g.
                    // 20240501083000.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
                    String folder = sdf.format(new Date());
                    String saveLocalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
                    File folderFile = new File(saveLocalPath, folder);
                    if (!folderFile.exists()) {
                        folderFile.mkdirs();
                    }
                    int carChannel = 0;
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject itemObject = dataArray.optJSONObject(i);
                        // The device reports zero-based channels; the file name uses one-based,
                        // two-digit numbers, so chn "0" becomes "01".
                        carChannel = Integer.parseInt(itemObject.optString("chn")) + 1;
                        String carChannelStr = String.format("%02d", carChannel);
                        // A date such as 24-05-01 becomes 20240501, so with car number A123 and
                        // times 08:00:00 to 09:00:00 the name is
                        // A123_CHANNEL_01_20240501080000_20240501090000.mp4.
                        String realStartDate = "20" + date.replace("-", "");
                        String endDate = "20" + date.replace("-", "");
                        String localName = carnumber + "_CHANNEL_" + carChannelStr + "_" + realStartDate + startTime.replace(":", "") + "_" + endDate + endTime.replace(":", "") + ".mp4";
                        // Blocks until this clip is written or stopped, so clips download strictly
                        // in order.
                        realDownload(itemObject.optString("key"), folderFile.getAbsolutePath() + "/" + localName);
                        // Set either by the caller or by a failed clip; in both cases clips
                        // already finished in this run are deleted with the folder.
                        if (isCancel) {
                            deleteDownloadFiles(folderFile);
                            break;
                        }
                    }
                    // Progress from bytes can end below 100 if reported file lengths differ from
                    // the bytes received, so completion is signalled explicitly.
                    if (!isCancel && mDownloadListener != null) {
                        mDownloadListener.onDownloading(100, 0);
                    }
                }, throwable -> {
                    Log.e(TAG, "queryRecorder error:" + throwable.getMessage());
                    if (mDownloadListener != null) {
                        mDownloadListener.onDownloadFailed(mContext.getString(R.string.download_failed_network_error));
                    }
                });
    }

    /**
     * Sends credentials as URL-encoded query parameters; language is fixed at 1.
     */
    private int loginHttp() {
        StringBuilder url = new StringBuilder();
        url.append("http://").append(MyApp.newInstance().getIp()).append("/devapi/v1/basic/key")
                .append("?").append("username").append("=").append(Uri.encode(MyApp.newInstance().getUserName()))
                .append("&").append("password").append("=").append(Uri.encode(MyApp.newInstance().getPassword()))
                .append("&").append("language").append("=").append(1);

        Log.d(TAG, "loginHttp path= http://" + MyApp.newInstance().getIp() + "/devapi/v1/basic/key");
        try {
            URL path = new URL(url.toString());
            HttpURLConnection conn = (HttpURLConnection) path.openConnection();
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("GET");
            // Only a one-second connect timeout is set; reads have no timeout.
            conn.setConnectTimeout(1000);

            // Reading the headers sends the request. Each cookie keeps only its part before the
            // first semicolon, so "sid=abc; Path=/" contributes "sid=abc; ".
            Map<String, List<String>> headers = conn.getHeaderFields();
            List<String> cookies;
            cookies = headers.get("Set-Cookie");
            if (cookies != null) {
                StringBuilder sb = new StringBuilder();
                for (String cookie : cookies) {
                    String[] singleCookies = cookie.split(";");
                    sb.append(singleCookies[0]).append("; ");
                }
                this.mCookie = sb.toString();
            }

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                byte[] data = readInputStream(conn.getInputStream());
                // Decoded with the platform default charset; an empty body from a read error makes
                // JSONObject throw, which returns -1.
                String result = new String(data);
                Log.e(TAG, "login result:" + result);
                JSONObject jsonObject = new JSONObject(result);
                return jsonObject.optInt("errorcode");
            } else {
                Log.e(TAG, "getHttpResult code:" + responseCode);
                return responseCode;
            }
        } catch (Exception e) {
            Log.e(TAG, "getHttpResult exception:" + e.getMessage());
            return -1;
        }
    }

    /**
     * Returns the response body on HTTP 200 and an empty string otherwise; exceptions are caught
     * and logged, never thrown.
     */
    private String getHttpResult(String url) throws IOException {
        Log.e(TAG, "getHttpResult url = " + url);
        try {
            URL path = new URL(url);
            Log.i("GetDeviceTime", "path:" + url);
            HttpURLConnection conn = (HttpURLConnection) path.openConnection();
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(1000);
            if (mCookie != null) {
                conn.setRequestProperty("Cookie", mCookie);
            }

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                byte[] data = readInputStream(conn.getInputStream());
                return new String(data);
            } else {
                Log.e(TAG, "getHttpResult code:" + responseCode);
            }
        } catch (Exception e) {
            Log.e(TAG, "getHttpResult exception:" + e.getMessage());
        }
        return "";
    }

    private void realDownload(String key, String localPath) {
        InputStream in = null;
        STNetConvertMp4 stNetConvertMp4 = null;
        try {
            StringBuilder downloadUrl = new StringBuilder();
            downloadUrl.append("http://").append(MyApp.newInstance().getIp()).append("/devapi/v1/basic/cliprecord/download");
            URL url = new URL(downloadUrl.append("?").append("key").append("=").append(key).toString());
            // No connect or read timeout is set for clip downloads.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestMethod("GET");
            if (mCookie != null) {
                conn.setRequestProperty("Cookie", mCookie);
            }

            int responseCode = conn.getResponseCode();
            if (responseCode == 200) {
                in = new BufferedInputStream(conn.getInputStream());

                // The converter is given the target path and receives raw stream bytes, which it
                // writes out as MP4.
                stNetConvertMp4 = new STNetConvertMp4(localPath);
                byte[] data = new byte[4096];
                int n;
                while (true) {
                    n = in.read(data);
                    if (n == -1 || isCancel) {
                        break;
                    }
                    mCurDownloadLength += n;

                    // The converter takes a native memory address, so each chunk is copied into a
                    // new direct buffer whose address is read through reflection.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(n);
                    buffer.put(data, 0, n);
                    stNetConvertMp4.writeMp4Data(getByteBufferAddress(buffer), n);

                    // Uses bytes from all clips so far, e.g. 512000 of 2048000 total gives 25; a
                    // callback fires only when the whole-number value changes.
                    int temPercent = (int) (mCurDownloadLength * 100 / mTotalFileLength);
                    if (temPercent != mLastPercent) {
                        mLastPercent = temPercent;
                        if (mDownloadListener != null) {
                            mDownloadListener.onDownloading(mLastPercent, 0);
                        }
                    }
                }
                stNetConvertMp4.destroyMp4Convert();
                // Cleared so the finally block does not destroy the converter a second time.
                stNetConvertMp4 = null;
                Log.d(TAG, "mp4 convert download complete:" + localPath);
            } else {
                Log.e(TAG, "getHttpResult code:" + responseCode);
                if (mDownloadListener != null) {
                    // Status 6 reports the failed clip; setting isCancel makes queryRecorder skip
                    // the remaining clips and delete the run folder.
                    mDownloadListener.onDownloading(-1, 6);
                }
                this.isCancel = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "getHttpResult exception:" + e.getMessage());
            if (mDownloadListener != null) {
                mDownloadListener.onDownloading(-1, 6);
            }
            this.isCancel = true;
        } finally {
            // Reached with a live converter only when an exception left the read loop early.
            if (stNetConvertMp4 != null) {
                stNetConvertMp4.destroyMp4Convert();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "Failed to close input stream: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Files are deleted right away, depth first; each directory's own removal is queued on a
     * single background thread.
     */
    private void deleteDownloadFiles(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDownloadFiles(f);
                } else {
                    f.delete();
                }
            }
        }
        SuperThreadUtils.executeBySingle(new SuperThreadUtils.SimpleTask<Object>() {
            // 50 retries spaced 100 ms apart give up after about five seconds, leaving the
            // directory in place if it still cannot be removed.
            int tryDeleteCount = 50;

            @Override
            public Object doInBackground() throws Throwable {
                // Retry deleting the directory a limited number of times
                while (!dir.delete() && tryDeleteCount > 0) {
                    Thread.sleep(100);
                    tryDeleteCount--;
                }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
            }
        });
    }

    // Reads the native address of a direct buffer through reflection
    private long getByteBufferAddress(ByteBuffer buffer) {
        // The address field is declared on java.nio.Buffer; if it cannot be read the method
        // returns 0, and that value goes to the converter as given.
        try {
            Field field = Buffer.class.getDeclaredField("address");
            field.setAccessible(true);
            return field.getLong(buffer);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return 0;
        }
    }

    /**
     * Reads until end of stream and closes the given stream; on IOException it returns an empty
     * array instead of throwing.
     */
    private byte[] readInputStream(InputStream instream) {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len = 0;
        try {
            while ((len = instream.read(buffer)) != -1) {
                outstream.write(buffer, 0, len);
            }
            instream.close();
            outstream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
        return outstream.toByteArray();
    }

    /**
     * Shared instance used only by getCarInfo to read the device configuration.
     */
    GeneralImpl mGeneral = GeneralImpl.getInstance();

    /**
     * Sends {"MODULE":"CONFIGMODEL","OPERATION":"GET","PARAMETER":{"MDVR":{"RIP":"?"}}}. An empty
     * reply throws NullPointerException; a reply without MDVR yields an empty RipCarinfo, after
     * which the caller uses the login device number when the car number is empty.
     */
    private RipCarinfo getCarInfo() throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameter = new JSONObject();
        JSONObject mdvr = new JSONObject();
        mdvr.put("RIP", "?");
        parameter.put("MDVR", mdvr);
        json.put("MODULE", "CONFIGMODEL");
        json.put("OPERATION", "GET");
        json.put("PARAMETER", parameter);

        String result = mGeneral.getMDVRConfig(json.toString()).getResponseStr();
        if (TextUtils.isEmpty(result)) {
            KLog.e("ai", "json result is null");
            throw new NullPointerException("get rip json result is null");
        }
        KLog.json("debug", result);
        JSONObject obj = new JSONObject(result);
        if (!obj.has("MDVR")) {
            return new RipCarinfo();
        }
        // Throws JSONException when MDVR is present but has no RIP object.
        JSONObject rip = obj.getJSONObject("MDVR").getJSONObject("RIP");
        RipCarinfo ripCarinfo = new Gson().fromJson(rip.toString(), RipCarinfo.class);
        return ripCarinfo;
    }
}
