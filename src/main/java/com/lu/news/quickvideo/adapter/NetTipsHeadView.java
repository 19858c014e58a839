/*
 * Supplies a list header item that shows a network notice: createView inflates the tip layout and
 * keeps its text and container views in fields, and onBind hands those views, together with the
 * status stored by setStatus, to NetWifiUtils.changeWifiStatus. createView must therefore run
 * before onBind.
 */
package com.lu.news.quickvideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.enums.WifiConnStatus;
import com.lu.news.R;
import com.lu.utils.NetWifiUtils;
import com.lu.view.practicalRecyclerview.SectionItem;

public class NetTipsHeadView implements SectionItem {
	private TextView tvNetTips;
	private LinearLayout llNetTips;
	private WifiConnStatus netStatus;

	public void setStatus(WifiConnStatus netStatus) {
		this.netStatus = netStatus;
	}

	public WifiConnStatus getNetStatus() {
		return netStatus;
	}

	@Override
	public View createView(ViewGroup viewGroup) {
		// A null parent yields no view, so the view fields stay null for any later onBind.
		if (viewGroup == null) {
			return null;
		}

		View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.include_nonet_tip, viewGroup, false);
		llNetTips = (LinearLayout) view.findViewById(R.id.ll_netTips);
		tvNetTips = (TextView) view.findViewById(R.id.tvNetTips);
		llNetTips.setVisibility(View.VISIBLE);
		return view;
	}

	@Override
	public void onBind() {
		NetWifiUtils.changeWifiStatus(netStatus, tvNetTips, llNetTips);
	}
}
