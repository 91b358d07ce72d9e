/*
 * Stand-in for the GDS box SDK's connection object (com.example.gdsjni.GDSToolSDK, a device SDK
 * whose native part is not available): the calls the GDS tool makes, answered by the box
 * (GDSBox) on the SDK's own link thread, about 100 ms after each request as over the Wi-Fi link.
 * Answers go to the callback given with the request; reports go to every callback registered
 * with RegisterAll: each second OBD and six-axis data (command 10), IO levels (51) and the
 * driver events of that second (25); and, about a second after GetGDSNetWorkParam (the box reads
 * out its parameter store), the network parameters (34, one report per parameter). A restart
 * (after RestartGDSAsync or an upgrade) reports errorCode 8 to the RegisterReconnectWill
 * callback, then errorCode 9 with resultData[0] == 0 to the RegisterReconnectDid callback once
 * the box is back.
 */
package com.example.gdsjni;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class GDSToolSDK {
    private static final String TAG = "GDSToolSDK";
    private static final long LINK_MS = 100;
    private static final long REPORT_PERIOD_MS = 1000;
    /** The box takes about a second to read out its parameter store. */
    private static final long PARAMS_READ_MS = 1000;
    private static final long UPGRADE_MS = 1500;
    private static final long BOOT_MS = 1000;
    /** errorCode of an answer: 1 when the box carried the command out, 0 when it refused it. */
    private static final int SUCCESS = 1;
    private static final int FAILED = 0;

    private final GDSBox box = GDSBox.get();
    private final ScheduledExecutorService link = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "gds-link");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, GDSCallBack> registered = new LinkedHashMap<>();
    private int lastCode;
    private GDSCallBack reconnectWill;
    private GDSCallBack reconnectDid;
    private ScheduledFuture<?> reports;
    private boolean closed;

    public synchronized int RegisterAll(GDSCallBack callBack) {
        if (closed) {
            return -1;
        }
        registered.put(++lastCode, callBack);
        if (reports == null) {
            reports = link.scheduleAtFixedRate(this::report, REPORT_PERIOD_MS, REPORT_PERIOD_MS, TimeUnit.MILLISECONDS);
        }
        // A new listener gets the box's present readings at once.
        answer(callBack, SUCCESS, 10, null, box.obdJson());
        answer(callBack, SUCCESS, 51, null, GDSBox.json("result", box.ioMask()));
        return lastCode;
    }

    public synchronized void LogoutAll(int registCode) {
        registered.remove(registCode);
        if (registered.isEmpty() && reports != null) {
            reports.cancel(false);
            reports = null;
        }
    }

    public synchronized void RegisterReconnectWill(GDSCallBack callBack) {
        reconnectWill = callBack;
    }

    public synchronized void RegisterReconnectDid(GDSCallBack callBack) {
        reconnectDid = callBack;
    }

    public synchronized void Close() {
        closed = true;
        registered.clear();
        reconnectWill = null;
        reconnectDid = null;
        link.shutdownNow();
    }

    public void GetGDSVersionAsync(GDSCallBack callBack) {
        answer(callBack, SUCCESS, 4, null, GDSBox.json("version", box.version()));
    }

    public void GetGDSNetWorkParam() {
        later(() -> {
            for (String param : box.networkParams()) {
                deliver(SUCCESS, 34, null, param);
            }
        }, PARAMS_READ_MS);
    }

    public void SetGDSNetWorkParamAsync(byte[] params, GDSCallBack callBack) {
        done(callBack, 34, box.setParams(params));
    }

    public void GetSystemDateAsync(GDSCallBack callBack) {
        answer(callBack, SUCCESS, 53, null, box.dateJson());
    }

    public void SetSystemDateAsync(byte[] date, GDSCallBack callBack) {
        done(callBack, 52, box.setDate(date));
    }

    public void UpgradeGDSAsync(final byte[] image, final GDSCallBack callBack) {
        later(() -> {
            boolean ok = box.upgrade(image);
            callBack.CallBack(new GDSResultData(ok ? SUCCESS : FAILED, 3, null, result(ok)));
            if (ok) {
                restart(null);
            }
        }, UPGRADE_MS);
    }

    public void RestartGDSAsync(GDSCallBack callBack) {
        later(() -> restart(callBack), LINK_MS);
    }

    public void TransparendOBDUpgradeAsync(final byte[] file, final byte[] md5, final GDSCallBack callBack) {
        later(() -> {
            boolean ok = box.upgradeObd(file, md5);
            callBack.CallBack(new GDSResultData(ok ? SUCCESS : FAILED, 18, null, GDSBox.json("error_code", ok ? 0 : 1)));
        }, UPGRADE_MS);
    }

    public void SetEngineTypeAsync(int engineType, GDSCallBack callBack) {
        done(callBack, 12, box.setEngineType(engineType));
    }

    /** The box goes down and boots again; on the link thread. */
    private void restart(final GDSCallBack callBack) {
        box.goOffline();
        GDSCallBack will;
        synchronized (this) {
            will = reconnectWill;
        }
        if (will != null) {
            will.CallBack(new GDSResultData(8, 0, null, null));
        }
        later(() -> {
            box.boot();
            GDSCallBack did;
            synchronized (GDSToolSDK.this) {
                did = reconnectDid;
            }
            if (callBack != null) {
                callBack.CallBack(new GDSResultData(2, 35, null, result(true)));
            }
            if (did != null) {
                did.CallBack(new GDSResultData(9, 0, new byte[]{0}, null));
            }
        }, BOOT_MS);
    }

    private void report() {
        if (!box.isOnline()) {
            return;
        }
        List<byte[]> events = box.tick();
        try {
            deliver(SUCCESS, 10, null, box.obdJson());
            deliver(SUCCESS, 51, null, GDSBox.json("result", box.ioMask()));
            for (byte[] event : events) {
                deliver(SUCCESS, 25, event, null);
            }
        } catch (RuntimeException e) {
            // A listener's failure must not stop the reports, as in the SDK's receive loop.
            Log.e(TAG, "listener failed", e);
        }
    }

    private static String result(boolean ok) {
        return GDSBox.json("result", ok ? 1 : 0);
    }

    private void done(GDSCallBack callBack, int command, boolean ok) {
        answer(callBack, ok ? SUCCESS : FAILED, command, null, result(ok));
    }

    private void answer(final GDSCallBack callBack, int errorCode, int command, byte[] data, String json) {
        final GDSResultData result = new GDSResultData(errorCode, command, data, json);
        later(() -> callBack.CallBack(result), LINK_MS);
    }

    /** A report reaches whoever is registered when it arrives. */
    private void deliver(int errorCode, int command, byte[] data, String json) {
        List<GDSCallBack> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(registered.values());
        }
        for (GDSCallBack listener : listeners) {
            listener.CallBack(new GDSResultData(errorCode, command, data, json));
        }
    }

    private synchronized void later(Runnable task, long delayMs) {
        if (!closed) {
            link.schedule(task, delayMs, TimeUnit.MILLISECONDS);
        }
    }
}
