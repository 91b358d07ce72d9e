/*
 * Base for the device-profile info sections: each subclass turns one parsed status object into
 * rows of a TableLayout through buildView. Rows come from buildItem, which inflates a three-column
 * row (section title, label, value) and colours the value. updateSingleItemStatus rewrites the
 * value of a row that is already in the table, and the lookup helpers map numeric codes to string
 * resources.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.prirotor.mdvr.direct.R;

public abstract class BaseCommonInfoEntity<T>{

    Context mContext;

    public BaseCommonInfoEntity(Context context) {
        this.mContext = context;
    }

    public abstract void buildView(T parseObject, TableLayout baseInfoTable);

    /**
     * The value text gets the default colour text_half_transparent.
     */
    protected TableRow buildItem(int title, String k, String v) {
        return buildItem(title, k, v, R.color.text_half_transparent);
    }

    /**
     * A title resource of 0 gives an empty title, which subclasses pass for every row after a
     * section's first.
     */
    protected TableRow buildItem(int title, String k, String v, int colorID) {
        String str = title == 0 ? "" : mContext.getString(title);
        return buildItem(str, k, v, colorID);
    }

    protected TableRow buildItem(String title, String k, String v, int colorID) {
        // The row is inflated with no parent, so the caller must add it to a table itself.
        TableRow mTableRow = (TableRow)LayoutInflater.from(mContext).inflate(R.layout.device_profile_base_info_item, null, false);
        TextView ttitle = mTableRow.findViewById(R.id.base_info_type);
        TextView tvK = mTableRow.findViewById(R.id.base_info_name);
        TextView tvV = mTableRow.findViewById(R.id.base_info_value);
        ttitle.setText(title);
        tvK.setText(k);
        tvV.setText(v);
        tvV.setTextColor(mContext.getResources().getColor(colorID));
        return mTableRow;
    }

    /**
     * If the row has no value view, or the new value is empty, the old text stays in place.
     */
    protected void updateSingleItemStatus(TableRow tableRow2Update, String v) {
        TextView tvV = (TextView)tableRow2Update.findViewById(R.id.base_info_value);
        if (tvV == null) {
            return;
        } else if (TextUtils.isEmpty(v)) {
            return;
        }
        tvV.setText(v);
    }


    protected String getString(int resId) {
        return mContext.getResources().getString(resId);
    }

    /**
     * Codes 1 to 8 have their own strings, and any other code falls back to R.string.unknown.
     */
    protected int getFaultResourceId(int faultID) {
        switch (faultID) {
            case 1:
                return R.string.fault_1;
            case 2:
                return R.string.fault_2;
            case 3:
                return R.string.fault_3;
            case 4:
                return R.string.fault_4;
            case 5:
                return R.string.fault_5;
            case 6:
                return R.string.fault_6;
            case 7:
                return R.string.fault_7;
            case 8:
                return R.string.fault_8;
            default:
                return R.string.unknown;

        }
    }
}
