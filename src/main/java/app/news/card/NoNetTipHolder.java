package app.news.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.enums.WifiConnStatus;
import com.lu.news.R;

import app.alert.list.HostView;
import app.util.WifiHelper;

/**
 * 无网提示条
 */

public class NoNetTipHolder implements HostView{

    public WifiConnStatus wifiStatus;

    public TextView netTipText;
    public LinearLayout netTipLayout;

    @Override
    public void bindView() {
        WifiHelper.updateStatus(wifiStatus,netTipText, netTipLayout);
    }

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
