/*
 * Lists GarbBean entries as rows of a square icon and a title. setItems copies the beans in and
 * redraws, and setSizeParams supplies the density and screen width that getView passes to
 * DeviceUtils to scale the icon and the title size. The title size also follows the global
 * TextSizeManager.textSizeType, read anew on each bind, so a changed setting shows once rows are
 * rebound.
 */
package app.city.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.GarbBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

public class GarbAdapter2 extends BaseAdapter {
    public List<GarbBean> garbs = new ArrayList<>();
    public Context context;
    /**
     * Both size fields stay 0 until setSizeParams is called, and getView hands them to the scaling
     * helpers unchanged.
     */
    public float density;
    public int screenWidth;

    public void setListener(GarbListener listener) {
        // The listener is not used.
    }

    public interface GarbListener {
        void onAddGarb(com.lu.ashionweather.bean.GarbBean garbBean);
    }


    public GarbAdapter2(Context context) {
        this.context = context;
    }

    /**
     * The argument must not be null, since its items are added directly; the previous items are
     * dropped first.
     */
    public void setItems(List<GarbBean> days) {
        garbs.clear();
        garbs.addAll(days);
        notifyDataSetChanged();
    }

    public void setSizeParams(float density, int screenWidth, int statusBgWidth) {
        this.density = density;
        this.screenWidth = screenWidth;
    }

    @Override
    public int getCount() {
        return garbs.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        GarbViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_garb2, viewGroup, false);
            holder = new GarbViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (GarbViewHolder) view.getTag();
        }
        GarbBean garb = garbs.get(i);
        holder.icon.setImageResource(garb.getIconRes());
        // Width and height use the same 55 base, which keeps the icon square on any screen.
        holder.icon.getLayoutParams().width = DeviceUtils.getCachedScaledPx(density, screenWidth, 55.0F);
        holder.icon.getLayoutParams().height = DeviceUtils.getCachedScaledPx(density, screenWidth, 55.0F);

        holder.title.setText(garb.getTitle());
        // Small and middle share a 16 base, and the larger settings step up by 2 to 18 and then
        // 20.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 16), holder.title);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 18), holder.title);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(density, screenWidth, 20), holder.title);
                break;
        }
        return view;
    }

    public class GarbViewHolder {
        public ImageView icon;
        public TextView title;

        public GarbViewHolder(View view) {
            icon = view.findViewById(R.id.item_icon);
            title = view.findViewById(R.id.garb_title);
        }
    }

}
