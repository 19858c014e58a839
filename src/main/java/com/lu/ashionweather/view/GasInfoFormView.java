/*
 * Fills the inherited FormView table for one gas. It adds three header strings, the last of which
 * is the gas's unit string, and six rows that each hold two resource strings plus the matching
 * entry of the gas's range list. Each row's middle string is also put into labelColors with a
 * color resource, so FormView draws that cell as a colored pill with white text. setGasName looks
 * up a GasInfo by name through GasInfoCollections before delegating.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lu.ashionweather.aqibean.GasInfo;
import com.lu.ashionweather.aqibean.GasInfoCollections;

import java.util.ArrayList;
import java.util.List;

/**
 * 气体详情表格
 */
public class GasInfoFormView extends FormView {
    public GasInfoFormView(Context context) {
        super(context);
    }

    public GasInfoFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GasInfoFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A null gasInfo leaves the table as it is. getRangeList must supply at least six entries,
     * which are read at indexes 0 to 5 in row order.
     */
    public void setGasInfo(GasInfo gasInfo) {
        if(gasInfo == null) {
            return;
        }
        // 头
        headers.add(getResources().getString(2131821051));
        headers.add(getResources().getString(2131822140));
        headers.add(getResources().getString(gasInfo.getUnitStrId()));
        // 1级
        List<String> line = new ArrayList<>();
        line.add(getResources().getString(2131822523));
        line.add(getResources().getString(2131821283));
        line.add(gasInfo.getRangeList().get(0));
        rows.add(line);
        // Keyed by the displayed string, so any cell elsewhere in the table with the same text
        // also gets this color.
        labelColors.put(getResources().getString(2131821283), getResources().getColor(2131099682));
        // 2级
        line = new ArrayList<>();
        line.add(getResources().getString(2131822524));
        line.add(getResources().getString(2131822593));
        line.add(gasInfo.getRangeList().get(1));
        rows.add(line);
        labelColors.put(getResources().getString(2131822593), getResources().getColor(2131099698));
        // 3级
        line = new ArrayList<>();
        line.add(getResources().getString(2131822525));
        line.add(getResources().getString(2131822004));
        line.add(gasInfo.getRangeList().get(2));
        rows.add(line);
        labelColors.put(getResources().getString(2131822004), getResources().getColor(2131099689));
        // 4级
        line = new ArrayList<>();
        line.add(getResources().getString(2131822526));
        line.add(getResources().getString(2131822134));
        line.add(gasInfo.getRangeList().get(3));
        rows.add(line);
        labelColors.put(getResources().getString(2131822134), getResources().getColor(2131099695));
        // 5级
        line = new ArrayList<>();
        line.add(getResources().getString(2131822527));
        line.add(getResources().getString(2131822112));
        line.add(gasInfo.getRangeList().get(4));
        rows.add(line);
        labelColors.put(getResources().getString(2131822112), getResources().getColor(2131099692));
        // 6级
        line = new ArrayList<>();
        line.add(getResources().getString(2131822528));
        line.add(getResources().getString(2131820911));
        line.add(gasInfo.getRangeList().get(5));
        rows.add(line);
        labelColors.put(getResources().getString(2131820911), getResources().getColor(2131099686));

        // invalidate only requests a redraw; row count, column count and column width are
        // recomputed in FormView.onSizeChanged and the height in onMeasure, so this must run
        // before the view is measured and sized for all six rows to be laid out.
        invalidate();
    }

    /**
     * 按气体名称查找气体信息并填充表格，找不到时不做处理
     *
     * @param gasName String
     */
    public void setGasName(String gasName) {
        // A name with no match returns here and leaves the table unchanged.
        final GasInfo gasInfo = GasInfoCollections.getGasInfo(gasName);
        if (gasInfo == null) {
            return;
        }
        setGasInfo(gasInfo);
    }
}
