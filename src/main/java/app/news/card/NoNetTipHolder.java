/*
 * Supplies a list section row with a network tip bar. On each bind, WifiHelper updates the bar's
 * text and layout from wifiStatus.
 */
package app.news.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.enums.WifiConnStatus;
import com.lu.news.R;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.util.WifiHelper;

/**
 * 无网提示条
 */

public class NoNetTipHolder implements SectionItem{

    /**
     * Set by the owner before binding; onBind passes it on unchanged.
     */
    public WifiConnStatus wifiStatus;

    public TextView netTipText;
    public LinearLayout netTipLayout;

    @Override
    public void onBind() {
        WifiHelper.updateStatus(wifiStatus,netTipText, netTipLayout);
    }

    /**
     * Returns null for a null parent. Otherwise the tip views are found only here, so createView
     * must run before onBind.
     */
    @Override
    public View createView(ViewGroup parent) {
        if (parent != null) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_nonet_tip, parent, false);
            netTipLayout = (LinearLayout) itemView.findViewById(R.id.ll_netTips);
            netTipText = (TextView) itemView.findViewById(R.id.tvNetTips);
            netTipLayout.setVisibility(View.VISIBLE);
            return itemView;
        }
        return null;
    }
}
