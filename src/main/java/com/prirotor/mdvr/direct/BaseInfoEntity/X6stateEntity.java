/*
 * Shows six axis readings from an X6Info as rows: three values in g and three in rad, each divided
 * by 100. The values are put into a map keyed by their label's string resource id; then the rows
 * from the previous call are removed and one row per map entry is added, with the section title on
 * the first.
 */
package com.prirotor.mdvr.direct.BaseInfoEntity;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.symetia.ibase.entity.X6Info;
import com.prirotor.mdvr.direct.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class X6stateEntity extends BaseCommonInfoEntity<X6Info> {

    /**
     * Keys are the same six resource ids on every call, so each put overwrites the last value;
     * rows follow HashMap iteration order over the ids, not the order of the puts.
     */
    Map<Integer,String> map = new HashMap<>();
    List<TableRow> rows = new ArrayList<>();
    public X6stateEntity(Context context) {
        super(context);
    }

    @Override
    public void buildView(X6Info model, TableLayout tableLayout) {
        if(model==null) return;
        // Dividing by 100.0 gives a decimal: a raw 150 is shown as "1.5 <g unit>".
        map.put(R.string.zhou_X,String.valueOf(model.X/100.0)+ " " + getString(R.string.zhou_unit_g));
        map.put(R.string.zhou_Y,String.valueOf(model.Y/100.0)+ " " + getString(R.string.zhou_unit_g));
        map.put(R.string.zhou_Z,String.valueOf(model.Z/100.0)+ " " + getString(R.string.zhou_unit_g));
        map.put(R.string.zhou_AX,String.valueOf(model.AX/100.0)+ " " + getString(R.string.zhou_unit_rad));
        map.put(R.string.zhou_AY,String.valueOf(model.AY/100.0)+ " " + getString(R.string.zhou_unit_rad));
        map.put(R.string.zhou_AZ,String.valueOf(model.AZ/100.0)+ " " + getString(R.string.zhou_unit_rad));
        Set<Integer> integers = map.keySet();
        int index = 0;
        // Old rows are removed only after the null check, so a null model leaves the previous rows
        // showing.
        for (TableRow row : rows) tableLayout.removeView(row);
        rows.clear();
        for (Integer integer : integers) {
            String s = map.get(integer);
            if (s == null) continue;
            TableRow tableRow = buildItem(index == 0 ? R.string.zhou : 0, getString(integer), s);
            tableLayout.addView(tableRow);
            rows.add(tableRow);
            index++;
        }

    }
}
