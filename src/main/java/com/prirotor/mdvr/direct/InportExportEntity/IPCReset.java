/*
 * Calls profileBiz.restoreIPCchannel with every channel bit set and folds the reply into one
 * result code: a nonzero transport error if there is one, otherwise the ERRORCODE from the reply's
 * JSON. The row hides cancel and answers a mocked 3-second progress with no asynchronous wait.
 */
package com.prirotor.mdvr.direct.InportExportEntity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.symetia.common.STResponseData;
import com.symetia.sdk2.ExceptionHandler;
import com.prirotor.mdvr.direct.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Restores the IP cameras (all channels) to their default settings.
 */
public class IPCReset extends BaseImportExportEntity {
    /** Every channel bit set: all cameras. */
    private static final long ALL_CHANNELS = 0xFFFFFFFFL;

    public IPCReset(Fragment fragment) {
        super(fragment);
        textTitle.setText(R.string.ipc_reset);
        image.setImageDrawable(mContext.getResources().getDrawable(R.drawable.profile_icon_restore_setting_selector));
        btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void showDialog(Fragment fragment) {
        showCommonDialog(fragment, R.string.ipc_reset);
    }

    @Override
    protected int sendCommand(int[] resourcesIndex) {
        STResponseData response = profileBiz.restoreIPCchannel(ALL_CHANNELS);
        // A nonzero transport error is returned as it stands, and the body is not parsed.
        if (response.getError() != 0) {
            return response.getError();
        }
        try {
            JSONObject root = new JSONObject(response.getResponseStr());
            // The code may sit under a RESPONSE object or at the top level, and both layouts are
            // read.
            JSONObject result = root.has("RESPONSE") ? root.getJSONObject("RESPONSE") : root;
            // A reply without ERRORCODE reads as 0, the same code a successful transport gives.
            return result.optInt("ERRORCODE", 0);
        } catch (JSONException e) {
            ExceptionHandler.INSTANCE.handle(e);
            // A body that is not JSON is passed to ExceptionHandler and still counts as 0, since
            // the transport itself reported no error.
            return 0;
        }
    }

    @Override
    protected int getMockWaitTimeSecond() {
        return 3;
    }

    @Override
    protected boolean isMockedProgress() {
        return true;
    }

    @Override
    protected boolean waitAsyncResult() {
        return false;
    }
}
