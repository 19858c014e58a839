/*
 * Handles a tap on a row's delete arrow for one fixed position. In Chinese locale the "Location"
 * entry first gets a confirmation dialog whose buttons lead to DialogLeftListener and
 * DialogRightListener; any other tap deletes the city at once through CityAdapter.deleteCity.
 */
package app.city.adapter;

import android.text.TextUtils;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import app.update.dialog.EditDialog;
import app.util.LocaleUtils;
import com.lu.ashionweather.utils.WeatherUtils;

/**
 * ClassName: DeleteClickListener
 */
public class DeleteClickListener implements View.OnClickListener {

    public final CityAdapter adapter;
    public final int position;

    public DeleteClickListener(CityAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // The location city asks for confirmation before it is deleted
        if (LocaleUtils.isChinese() && TextUtils.equals("Location", WeatherUtils.getCityList().get(position))) {
            // The dialog is built and wired only on first use and kept on the adapter, so later
            // taps just show it again.
            if (adapter.getDialog() == null) {
                adapter.setDialog(new EditDialog(adapter.getContext(), R.style.edit_alert_dialog2));
                // Arguments are title, message, a got-it label, an empty label and a cancel label,
                // in that order.
                adapter.getDialog().setTexts(BaseApplication.getAppContext().getResources().getString(R.string.delete_city_title),
                        BaseApplication.getAppContext().getResources().getString(R.string.delete_city_message),
                        BaseApplication.getAppContext().getResources().getString(R.string.got_it),
                        "",
                        BaseApplication.getAppContext().getResources().getString(R.string.cancel));
                adapter.getDialog().setLeftListener(new DialogLeftListener(this));
                adapter.getDialog().setRightListener(new DialogRightListener(this));
            }
            adapter.getDialog().show();
        } else {
            adapter.deleteCity(position);
        }
    }
}
