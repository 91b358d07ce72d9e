/*
 * Checks the device's data-security-key status on a background dispatcher and turns encryption off
 * when the public-key status is not 1. checkSecurityKeyStatus launches a coroutine, by default on
 * Dispatchers.IO, and queries BaseManager.mGeneral. It then walks the JSON from RESPONSE to
 * KEYSTATUS to PUBKEYSTATUS.
 */
package com.prirotor.mdvr.direct

import com.symetia.common.STQueryStatusType
import com.symetia.sdk2.ExceptionHandler
import com.prirotor.mdvr.direct.baseInfo.BaseManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

open class MainActivityViewModel(
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    fun checkSecurityKeyStatus() {
        launch(dispatcher) {
            val deviceGenralStatus =
                BaseManager.mGeneral.getDeviceGenralStatus(STQueryStatusType.DATA_SECURITY_KEY)
            try {
                // If any of the three keys is missing, encryption is left unchanged. Text that is
                // not valid JSON throws here and is caught below.
                val root = JSONObject(deviceGenralStatus)
                if (root.has("RESPONSE")) {
                    val response = root.getJSONObject("RESPONSE")
                    if (response.has("KEYSTATUS")) {
                        val keyStatus = response.getJSONObject("KEYSTATUS")
                        if (keyStatus.has("PUBKEYSTATUS")) {
                            // A value that is not numeric makes getInt throw JSONException, which
                            // the catch handles.
                            val pubKeyStatus = keyStatus.getInt("PUBKEYSTATUS")
                            // For example, a value of 0 or 2 disables encryption, while 1 leaves
                            // it as it is. This code never turns encryption on.
                            if (pubKeyStatus != 1) {
                                BaseManager.mGeneral.setEncryption(false)
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                ExceptionHandler.handle(e)
            }
        }
    }
}
