/*
 * Section item that inflates a small ad row and hands its views to a presenter, which binds them
 * when the view is created and refreshes its data on each bind.
 */
package app.weather.home.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.weather.ad.callback.LiftIndexDetailPresenter;

public class AdViewFactory implements SectionItem {
    public LiftIndexDetailPresenter listener;
    public boolean showDivider;

    public AdViewFactory(LiftIndexDetailPresenter listener, boolean showDivider) {
        this.listener = listener;
        this.showDivider = showDivider;
    }

    /**
     * Any exception from refreshData is swallowed, so a failing refresh does not break the bind of
     * the surrounding list.
     */
    @Override
    public void onBind() {
        if (listener != null) {
            try {
                listener.refreshData();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public View createView(ViewGroup rootView) {
        // Without a parent there is nothing to inflate into, so no view is produced.
        if (rootView == null) return null;
        View view = LayoutInflater.from(rootView.getContext()).inflate(R.layout.alert_manager_settings_list_item_ad_small, rootView, false);
        View dividerView = view.findViewById(R.id.dividerView);
        if (showDivider) {
            dividerView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setVisibility(View.GONE);
        }

        // The ad container's top margin is forced to zero in code, whatever the layout sets.
        LinearLayout.LayoutParams adContainerLayoutParams = (LinearLayout.LayoutParams) view.findViewById(R.id.adContainer).getLayoutParams();
        adContainerLayoutParams.topMargin = 0;

        if (listener != null) {
            listener.bindViews(view);
        }
        return view;
    }
}
