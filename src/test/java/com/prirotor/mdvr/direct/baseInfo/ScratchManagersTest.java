package com.prirotor.mdvr.direct.baseInfo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.prirotor.mdvr.direct.fragment.FragmentProfileTest;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.sdk2.biz.GeneralImpl;
import com.seldetor.video.utils.GlobalDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchManagersTest {
    @Test
    public void dump() throws Exception {
        GeneralImpl.getInstance().loginDevice("127.0.0.1", 9006, "admin", "admin", (STNetDeviceCallback) (a, b, c, d) -> { }, true);
        GeneralImpl.getInstance().setUploadStateInfo(true);
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout root = new LinearLayout(activity);
        TableLayout table = new TableLayout(activity);
        root.addView(table);
        activity.setContentView(root);
        BaseManager[] managers = {new CurrentManager(), new HistoryFaultManager(), new ServerStatusManager(), new IoStatusManager(),
                new OBDstatusManager(), new X6StatusManager(), new OthersStatusManager(), new BwcManager(), new SerialManager(),
                new ThreeStatesIoStatusManager(), new TirePressureStatusManager(), new ElectronicLockStatusManager(),
                new LoadSensorStatusManager(), new TemperatureSensorStatusManager(), new CalibrationStatusManager(), new DeviceModulelManager(), new LocationInfoManager()};
        for (BaseManager m : managers) {
            root.addView(m.getTab(activity, v -> { }));
            table.removeAllViews();
            m.start(table);
            for (int i = 0; i < 60; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50); }
            System.out.println("== " + m.getClass().getSimpleName() + " " + FragmentProfileTest.texts(table));
            m.clear();
        }
    }
}
