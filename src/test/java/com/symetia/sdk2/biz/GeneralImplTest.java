/*
 * Tests GeneralImpl against the recorder for four cases: a login and its device info, a refused
 * password, a configuration write that is read back, and a user-log export. The export test
 * follows the export through the JSON messages that RMNetSDK passes to a registered device message
 * callback. Every test except the refused-password one first logs in with admin / admin through
 * login().
 */
package com.symetia.sdk2.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.symetia.common.STResponseData;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.devtype.STNetDevExportFileType;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.rmmiddleware.RMNetSDK;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * GeneralImpl against the stand-in recorder (stubs/recorder.json: admin / admin on 127.0.0.1:9006).
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralImplTest {

    /**
     * Drops every message, for tests that check only return codes.
     */
    private static final STNetDeviceCallback IGNORE = (type, data, length, error) -> { };

    private GeneralImpl login() {
        GeneralImpl general = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        // A successful login returns 0, while the same call with a wrong password returns 5.
        assertEquals(0, general.loginDevice("127.0.0.1", 9006, "admin", "admin", IGNORE, true));
        return general;
    }

    @Test
    public void loginWithRightPasswordGivesDeviceInfo() throws Exception {
        GeneralImpl general = login();
        JSONObject info = new JSONObject(general.getDevInfo()).getJSONObject("RESPONSE");
        assertEquals(1, info.getInt("LEVEL"));
        assertEquals(4, info.getInt("CHANNEL"));
    }

    @Test
    public void loginWithWrongPasswordIsRefused() {
        GeneralImpl general = GeneralImpl.getInstance(GeneralImpl.LOGIN_TYPE_MDVR);
        assertEquals(5, general.loginDevice("127.0.0.1", 9006, "admin", "wrong", IGNORE, true));
    }

    @Test
    public void parameterSetIsReadBack() throws Exception {
        GeneralImpl general = login();
        // The SET writes MDVR.GSP.TM = 1, and getTempUnit returns JSON with the same MDVR, GSP and
        // TM path, so reading 1 back shows that the write was stored.
        String set = "{\"MODULE\":\"CONFIGMODEL\",\"OPERATION\":\"SET\",\"PARAMETER\":{\"MDVR\":{\"GSP\":{\"TM\":1}}}}";
        assertEquals(0, general.setMDVRConfig(set));
        JSONObject tempUnit = new JSONObject(general.getTempUnit());
        assertEquals(1, tempUnit.getJSONObject("MDVR").getJSONObject("GSP").getInt("TM"));
    }

    @Test
    public void exportReportsProgressThenSuccess() throws Exception {
        GeneralImpl general = login();
        List<JSONObject> events = new CopyOnWriteArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Collects only NMSG_JSON messages whose KEY is UPEVENTSTATUS. Progress events carry
        // ERRORCODE 0, and the first nonzero code releases the latch. A parse failure becomes an
        // AssertionError.
        STNetDeviceCallback listener = (type, data, length, error) -> {
            try {
                JSONObject message = new JSONObject(new String(data, 0, length, "UTF-8"));
                if (type == STNetDevMsgType.NMSG_JSON && "UPEVENTSTATUS".equals(message.optString("KEY"))) {
                    JSONObject param = message.getJSONObject("PARAM");
                    events.add(param);
                    if (param.getInt("ERRORCODE") != 0) {
                        done.countDown();
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
        // Registered before the export starts so that no early event is missed, and removed in
        // finally so that the listener never outlives the test.
        RMNetSDK.registerDevMsgCallback(listener);
        try {
            // An empty channel array and a one-day range given as yyyyMMddHHmmss.
            assertEquals(0, general.exportAllUserLog(new int[0], true, "20250101000000", "20250101235959"));
            assertTrue(done.await(10, TimeUnit.SECONDS));
        } finally {
            RMNetSDK.unregisterDevMsgCallback(listener);
        }
        assertTrue(events.size() > 2);
        assertEquals(0, events.get(0).getInt("ERRORCODE"));
        assertTrue(events.get(0).getInt("PRO") < 100);
        JSONObject last = events.get(events.size() - 1);
        // A final ERRORCODE of 88 at PRO 100 ends the export, and getExportFileProcess afterwards
        // reports the same 88.
        assertEquals(88, last.getInt("ERRORCODE"));
        assertEquals(100, last.getInt("PRO"));
        STResponseData progress = (STResponseData) general.getExportFileProcess(STNetDevExportFileType.USER);
        assertEquals(88, new JSONObject(progress.getResponseStr()).getJSONObject("RESPONSE").getInt("ERRORCODE"));
    }
}
