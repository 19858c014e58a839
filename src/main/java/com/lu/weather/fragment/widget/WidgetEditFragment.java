/*
 * Provides the first panel of the widget style editor and forwards each button to the hosting
 * WidgetEditStyleActivity: plugin settings switches the activity to panel 1, cancel saves the
 * style, and OK opens settings. A preference flag records whether the panel has been opened
 * before. Callers set the OK label with setOkBtnTxt before the view is built and push the chosen
 * colour name and value through setColorTxt afterwards.
 */
package com.lu.weather.fragment.widget;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.weather.activity.WidgetEditStyleActivity;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

public class WidgetEditFragment extends Fragment {
    WidgetEditStyleActivity mActivity;

    static final String SHOW_CANCEL_KEY = "SHOW_CANCEL_KEY";
    TextView tv_color,tv_ok;

    int tvOkString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_widget_edit,container,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast means this fragment can only be hosted by WidgetEditStyleActivity.
        mActivity = (WidgetEditStyleActivity) getActivity();

        // The cancel button stays hidden on the first visit only
        if (SharedPreferenceUtils.getBoolean(getContext(),SHOW_CANCEL_KEY,true)) {
            getView().findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            // Storing false is what makes every later visit leave the cancel button visible.
            SharedPreferenceUtils.saveBoolean(getContext(),SHOW_CANCEL_KEY,false);
        }

        getView().findViewById(R.id.btn_plugin_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.showFragment(1);
            }
        });

        getView().findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.saveStyle();
            }
        });

        tv_ok = getView().findViewById(R.id.btn_ok);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.goSetting();

            }
        });

        tv_color = getView().findViewById(R.id.tv_color);
        // tvOkString is read only here, so setOkBtnTxt must run before onActivityCreated for its
        // resource id to appear on the button.
        tv_ok.setText(tvOkString);
    }

    public void setOkBtnTxt(int txt) {
        this.tvOkString = txt;
    }

    /**
     * tv_color is assigned in onActivityCreated, so this must not be called before then.
     */
    public void setColorTxt(String color,int colorId) {
        tv_color.setText(color);
        tv_color.setTextColor(colorId);
    }
}
