/*
 * A list section item that inflates the list header layout and shows or hides its toggle view from
 * the flag given at construction. It hands the root to the optional LiftIndexDressPresenter.
 * onBind asks that presenter to refresh the weather and drops any exception.
 */
package app.weather.home.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lu.view.practicalRecyclerview.SectionItem;
import app.weather.ad.callback.LiftIndexDressPresenter;

import com.lu.ashionweather.R;

public class ToggleHeaderPage implements SectionItem {
  public LiftIndexDressPresenter holder;
  public boolean visible;
  public ToggleHeaderPage(LiftIndexDressPresenter holder, boolean visible) {
    this.holder = holder;
    this.visible = visible;
  }

  @Override
  public void onBind() {
    if (holder != null) {
      try {
        holder.refreshWeather();
      } catch (Exception e) {
      }
    }
  }

  @Override
  public View createView(ViewGroup parent) {
    if (parent == null) {
      return null;
    }

    View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_list_header, parent, false);
    View toggle = root.findViewById(R.id.toggle);
    // visible is read only here, so a later change takes effect only when the view is created
    // again.
    if (visible) {
      toggle.setVisibility(View.VISIBLE);
    } else {
      toggle.setVisibility(View.GONE);
    }
    if (holder != null) {
      holder.bindView(root);
    }
    return root;
  }
}
