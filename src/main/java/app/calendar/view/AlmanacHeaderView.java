/*
 * Inflates the almanac header and fills its title, an optional description and a list of
 * AlmanacItemView sections from an AlmanacModernChineseBean. bind stores the scale and screen mode
 * first, because applyTextSizes reads them to size the title and description. Each child section
 * is bound with the same scale and mode, so the whole block scales together.
 */
package app.calendar.view;

import com.lu.ashionweather.R;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valletix.calendar.bean.AlmanacModernChineseBean;
import com.lu.textsize.TextSizeManager;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class AlmanacHeaderView {

    public Activity activity;
    public View rootView;

    public LinearLayout itemsContainer;
    public TextView titleView;
    public TextView descView;

    public float scaleFactor;
    public int screenMode;

    public AlmanacHeaderView(Activity activity) {
        this.activity = activity;
        // Inflated with no parent, so the root's layout_ attributes in the XML are not applied
        // until a container adds the view.
        rootView = LayoutInflater.from(activity).inflate(R.layout.item_almanac_header, null);
        titleView = rootView.findViewById(R.id.header_title);
        descView = rootView.findViewById(R.id.header_desc);
        itemsContainer = rootView.findViewById(R.id.item_container);
    }

    public View getView() {
        return rootView;
    }

    public void bind(AlmanacModernChineseBean data, float scale, int mode) {
        this.scaleFactor = scale;
        this.screenMode = mode;

        // A null bean leaves the title, description and items exactly as they were.
        if (data != null) {
            titleView.setText(data.title);
            if (TextUtils.isEmpty(data.decs)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(data.decs);
                ThemeHelper.setTextColor(ReadModeTheme.titleColor, descView);
            }

            applyTextSizes();

            // Clearing first makes a rebind replace the sections instead of appending to them; a
            // new AlmanacItemView is created for every content bean on each bind.
            itemsContainer.removeAllViews();
            for (int i = 0; i < data.almanacContentBeanArrayList.size(); i++) {
                AlmanacItemView item = new AlmanacItemView(activity);
                item.bind(data.almanacContentBeanArrayList.get(i), scale, mode);
                itemsContainer.addView(item.getView());
            }
        }
    }

    public void applyTextSizes() {
        // SMALL and MIDDLE share the 16 base, LARGE uses 18 and MAX uses 20, each passed through
        // getScaledDp with the stored scale and mode; this relies on bind having set those fields.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scaleFactor, screenMode, 16), titleView, descView);
                break;
            }
            case LARGE: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scaleFactor, screenMode, 18), titleView, descView);
                break;
            }
            case MAX: {
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(scaleFactor, screenMode, 20), titleView, descView);
                break;
            }
        }
    }
}
