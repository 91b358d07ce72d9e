/*
 * Turns a JSON status string into rows for the device's IO inputs, followed by ACC and
 * pulse-counter rows. buildView parses the string, walks the "IO" array and gives each entry a
 * status row and a use-or-name row; ACC and FN sections follow only when those keys exist. Rows
 * are appended and never cached, so each call adds a fresh set to the table. A missing or
 * malformed "IO" array stops the whole build, while later failures are printed and drop only the
 * entry or section concerned.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.prirotor.mdvr.direct.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IOstateEntity extends BaseCommonInfoEntity<String> {
    public IOstateEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(String json, TableLayout baseInfoTable) {
        // Null or empty input adds nothing to the table.
        if ( json == null || json.length() == 0) {
            return;
        }
        JSONObject jsonObject = null;
        JSONArray ios = null;
        try {
            jsonObject = new JSONObject(json);
            // getJSONArray throws when "IO" is missing or is not an array, so the ACC and FN rows
            // also depend on this key being present.
            ios = jsonObject.getJSONArray("IO");//json array
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (ios == null) {
            return;
        }
        // Index i becomes the 1-based IO number in the row title, so entry 0 is titled with the io
        // string followed by " 1".
        for (int i = 0;i<ios.length();i++) {
            try {
                JSONObject io = ios.getJSONObject(i);
                if (io != null) {
                    parseIOstatus(i, io, baseInfoTable);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (jsonObject.has("ACC")) {
            try {
                parseAcc(baseInfoTable, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonObject.has("FN")) {
            try {
                parsePulse(baseInfoTable, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An N of -1 shows the not-acquired string; any other value is shown as the number itself.
     */
    private void parsePulse(TableLayout baseInfoTable, JSONObject jsonObject) throws JSONException {
        JSONObject fn = jsonObject.getJSONObject("FN");
        int pulseCount = fn.getInt("N");
        String n = pulseCount == -1 ? getString(R.string.io_status_status_not_acquired) : pulseCount+"";
        TableRow pulseTR = buildItem(R.string.pulse, getString(R.string.pulse_count), n);
        baseInfoTable.addView(pulseTR);
    }

    private void parseAcc(TableLayout baseInfoTable, JSONObject jsonObject) throws JSONException {
        // An A of -1 means not acquired, 1 means on, and any other value means off.
        JSONObject acc = jsonObject.getJSONObject("ACC");
        int ACC = acc.getInt("A");
        String onOff = (ACC == -1) ? getString(R.string.io_status_status_not_acquired) :
                ( (ACC == 1) ? getString(R.string.acc_status_on) : getString(R.string.acc_status_off) );
        TableRow accTR = buildItem(R.string.acc, getString(R.string.acc_status), onOff);
        baseInfoTable.addView(accTR);
    }

    /**
     * Both rows are built before either is added, so a missing "U" throws before addView and drops
     * the whole entry rather than half of it.
     */
    private void parseIOstatus(int index, JSONObject jsonObject, TableLayout baseInfoTable) throws JSONException {
        if (!jsonObject.has("S")) {
            return;
        }
        int S = jsonObject.getInt("S");
        // This one-element array is an out parameter: parseIOstatus fills in the value colour
        // while returning the status text.
        int[] colorID = new int[1];
        String ioStatus = parseIOstatus(S, colorID);
        TableRow ioS = buildItem(getString(R.string.io) + " " + (index + 1), getString(R.string.io_status_status), ioStatus, colorID[0]);
        String name = "";
        String nStr = "";
        int useType = jsonObject.getInt("U");
        // A non-zero use code shows the use label and that use's string. A code of 0 shows the
        // NAME field, or the not-acquired string when NAME is absent.
        if (useType != 0) {
            name = getString(R.string.io_status_use);
            nStr = getString(getIOUseResourceId(useType));
        } else {
            name = getString(R.string.io_status_name);
            nStr = jsonObject.has("NAME") ? jsonObject.getString("NAME") : getString(R.string.io_status_status_not_acquired);
        }
        TableRow ioN = buildItem(0, name, nStr);
        baseInfoTable.addView(ioS);
        baseInfoTable.addView(ioN);
    }

    /**
     * Status 0 shows low in the normal colour. Statuses 1, 2 and 3 (high, open circuit, closed
     * circuit) use the execute_failed colour. Any other code shows not-acquired in the normal
     * colour.
     */
    private String parseIOstatus(int io_sta, int[] colorID) {
        String ioStatusStr;
        if (io_sta == 0) {
            colorID[0] = R.color.text_half_transparent;
            ioStatusStr = getString(R.string.io_status_status_low);
        } else if (io_sta == 1) {
            colorID[0] = R.color.execute_failed;
            ioStatusStr = getString(R.string.io_status_status_hight);
        } else if (io_sta == 2) {
            colorID[0] = R.color.execute_failed;
            ioStatusStr = getString(R.string.io_status_status_open_circuit);
        } else if (io_sta == 3) {
            colorID[0] = R.color.execute_failed;
            ioStatusStr = getString(R.string.io_status_status_closed_circuit);
        } else {
            colorID[0] = R.color.text_half_transparent;
            ioStatusStr = getString(R.string.io_status_status_not_acquired);
        }
        return ioStatusStr;
    }

    /**
     * Codes 1 to 36 have their own strings; anything else, negatives included, maps to
     * io_status_use_0.
     */
    public int getIOUseResourceId(int IOUseCode) {
        switch (IOUseCode) {
            case 1:
                return R.string.io_status_use_1;
            case 2:
                return R.string.io_status_use_2;
            case 3:
                return R.string.io_status_use_3;
            case 4:
                return R.string.io_status_use_4;
            case 5:
                return R.string.io_status_use_5;
            case 6:
                return R.string.io_status_use_6;
            case 7:
                return R.string.io_status_use_7;
            case 8:
                return R.string.io_status_use_8;
            case 9:
                return R.string.io_status_use_9;
            case 10:
                return R.string.io_status_use_10;
            case 11:
                return R.string.io_status_use_11;
            case 12:
                return R.string.io_status_use_12;
            case 13:
                return R.string.io_status_use_13;
            case 14:
                return R.string.io_status_use_14;
            case 15:
                return R.string.io_status_use_15;
            case 16:
                return R.string.io_status_use_16;
            case 17:
                return R.string.io_status_use_17;
            case 18:
                return R.string.io_status_use_18;
            case 19:
                return R.string.io_status_use_19;
            case 20:
                return R.string.io_status_use_20;
            case 21:
                return R.string.io_status_use_21;
            case 22:
                return R.string.io_status_use_22;
            case 23:
                return R.string.io_status_use_23;
            case 24:
                return R.string.io_status_use_24;
            case 25:
                return R.string.io_status_use_25;
            case 26:
                return R.string.io_status_use_26;
            case 27:
                return R.string.io_status_use_27;
            case 28:
                return R.string.io_status_use_28;
            case 29:
                return R.string.io_status_use_29;
            case 30:
                return R.string.io_status_use_30;
            case 31:
                return R.string.io_status_use_31;
            case 32:
                return R.string.io_status_use_32;
            case 33:
                return R.string.io_status_use_33;
            case 34:
                return R.string.io_status_use_34;
            case 35:
                return R.string.io_status_use_35;
            case 36:
                return R.string.io_status_use_36;
            default:
                return R.string.io_status_use_0;
        }
    }

}
