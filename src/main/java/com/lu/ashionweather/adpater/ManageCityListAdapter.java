/*
 * Backs the city-management list: each row shows one entry of the shared city list from Utils,
 * with its weather icon, a set-default button, a delete control and, for the location entry, an
 * optional correct-location control. Rows use three layouts picked by getItemViewType, and getView
 * switches each row between a normal layout and a delete layout from the adapter's isDeleting
 * flag. Setting or deleting a city edits the shared list and the static defaultCityIndex and
 * currentCityIndex in AppConstant.StaticVariable, saves them through Utils, refreshes the
 * notification service and calls notifyDataSetChanged. Dragging a row goes through drop, which
 * reorders and saves the list.
 */
package com.lu.ashionweather.adpater;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.activity.ManageCityActivity;
import com.lu.ashionweather.utils.DateUtils;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.utils.InitUtils;
import com.lu.ashionweather.utils.LocationResultUtils;
import app.weather.ui.NotificationUtils;
import com.lu.ashionweather.utils.Utils;
import app.weather.ui.CitySelector;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.ashionweather.view.SlideItemLayout;
import com.lu.ashionweather.view.SlideItemManager;
import com.lu.ashionweather.view.dslv.DragSortListView;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.dialog.FirstTypeDialog;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

/**
 * 管理城市界面的适配器
 */
public class ManageCityListAdapter extends BaseAdapter implements DragSortListView.DropListener
{
    /**
     * View type codes. The switch in getView uses the literals 0, 1 and 2 for them, so these
     * values and the 3 from getViewTypeCount must stay in step.
     */
    private int TYPE_LOCATION = 0, TYPE_NORMAL = 1, TYPE_LOCATION_CORRECT = 2;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The activity's edit and done button layouts. A long press clicks the edit one, and tapping a
     * row in normal mode shows the edit one and hides the done one.
     */
    private View editBtnLayout;
    private View okBtnLayout;
    /**
     * Confirmation dialog for deleting the location entry. It is built on first use and then
     * reused.
     */
    private FirstTypeDialog firstTypeDialog;
    /**
     * Row index the reused dialog deletes. It is set just before each show because the dialog's
     * listener is created only once and cannot capture later rows' positions.
     */
    private int locationDeletePosition;

    public ManageCityListAdapter(Context context, View editBtnLayout, View okBtnLayout)
    {
        this.context = context;
        mInflater = LayoutInflater.from(context);

        this.editBtnLayout = editBtnLayout;
        this.okBtnLayout = okBtnLayout;
    }

    /**
     * 设置默认城市汇报监听
     */
    public interface OnClickDefaultListener {
        /**
         * Called after a row becomes the default city and after every delete through
         * deleteCityBtnOnClick.
         */
        void clickSetDefault();

        /**
         * Called when a location row's correct-location control is tapped.
         */
        void clickCorrectLocation();
    }

    /**
     * Receives the default-city and correct-location events from the rows.
     */
    private OnClickDefaultListener onClickDefaultListener;

    public void setOnClickDefaultListener(OnClickDefaultListener onClickDefaultListener) {
        this.onClickDefaultListener = onClickDefaultListener;
    }

    @Override
    public int getViewTypeCount() {
        // Location, normal, and location-with-correction layouts.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // A position one past the end, which getCount does not report, is mapped to the last entry
        // so get stays in range. Such a position is always treated as a normal row.
        int index = Utils.getCityList().size() == position ? position - 1 : position;
        // Example: for [A, Location], position 1 gives TYPE_LOCATION_CORRECT or TYPE_LOCATION
        // depending on isShowCorrectLocation, and position 2 reads index 1 but returns
        // TYPE_NORMAL.
        if (TextUtils.equals("Location", Utils.getCityList().get(index))) {
            if (Utils.getCityList().size() == position) {
                return TYPE_NORMAL;
            } else {
                if (LocationResultUtils.isShowCorrectLocation()) {
                    return TYPE_LOCATION_CORRECT;
                } else {
                    return TYPE_LOCATION;
                }
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        // Only a fresh row inflates a layout and looks up its views. A recycled row reuses the
        // ViewHolder stored in its tag, and ListView hands back a recycled view only for the same
        // view type.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            switch (type) {
                case 0:
                    convertView = mInflater.inflate(R.layout.layout_item_slide_listview_location, null);
                    break;
                case 1:
                    convertView = mInflater.inflate(R.layout.layout_item_slide_listview_normal, null);
                    break;
                case 2:
                    convertView = mInflater.inflate(R.layout.layout_item_slide_listview_location_correct, null);
                    // Only the correction layout has these two texts. For other types they stay
                    // null.
                    viewHolder.tv_correct_location = (TextView) convertView.findViewById(R.id.tv_listview_item_correct_location);
                    viewHolder.tv_correct_location_edit = (TextView) convertView.findViewById(R.id.tv_listview_item_correct_location_edit);
                    break;
            }
            /** 未知类型时没有可用的视图 */
            if (convertView == null) {
                return convertView;
            }

            // These lookups are shared by all three layouts. An id that a layout lacks leaves the
            // holder field null.
            viewHolder.cityTextView = (TextView) convertView.findViewById(R.id.cityTextView);
            viewHolder.weatherImageView = (ImageView) convertView.findViewById(R.id.weatherImageView);
            viewHolder.edit_cityTextView = (TextView) convertView.findViewById(R.id.edit_cityTextView);

            viewHolder.tv_set = (TextView) convertView.findViewById(R.id.tv_listview_item_set);
            viewHolder.tv_edit_set = (TextView) convertView.findViewById(R.id.tv_edit_listview_item_set);
            viewHolder.tv_delete = (TextView) convertView.findViewById(R.id.tv_listview_item_delete);
            viewHolder.slideItemLayout = (SlideItemLayout) convertView.findViewById(R.id.slideLayout);
            viewHolder.rl_all = (RelativeLayout) convertView.findViewById(R.id.rl_all);
            viewHolder.edit_deleteLayout = (RelativeLayout) convertView.findViewById(R.id.eidt_deleteLayout);
            viewHolder.rl_normal = (RelativeLayout) convertView.findViewById(R.id.rl_normal);
            viewHolder.rl_set = (RelativeLayout) convertView.findViewById(R.id.rl_set_default_city);
            viewHolder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
            /** 初始化推拽 图标 和 删除图标 */
            viewHolder.ivDrag = (ImageView) convertView.findViewById(R.id.drag_handle);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_drag_listView_item_delete);
            // On normal rows for Chinese-language users, both set-default labels are fixed at 24dp
            // high.
            if (type == 1) {
                if (LanguageUtils.isChinaContainsTWUser()) {
                    ViewGroup.LayoutParams layoutParams = viewHolder.tv_set.getLayoutParams();
                    layoutParams.height = DeviceUtil.dip2px(24);
                    ViewGroup.LayoutParams layoutParams2 = viewHolder.tv_edit_set.getLayoutParams();
                    layoutParams2.height = layoutParams.height;
                }
            } else if (type == 2) {
                // Stays null for the other types, which is how later code tells a correction row
                // apart.
                viewHolder.rl_correct_location = (RelativeLayout) convertView.findViewById(R.id.rl_correct_location);
            }

            if (convertView != null) {
                convertView.setTag(viewHolder);
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        /** 夜间模式 */
        ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_BACKGROUND_PRESS,
                viewHolder.slideItemLayout, viewHolder.rl_all, viewHolder.edit_deleteLayout);
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.CITY_MANAGER_EDIT_BACKGROUND, viewHolder.rl_delete);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.cityTextView, viewHolder.edit_cityTextView);
        /** 字体大小适配 */
        if (LanguageUtils.isChinaContainsTWUser()) {
            // Only Chinese-language users get the scaled sizes. Location and normal rows share one
            // set, and correction rows also scale their two correction texts.
            if (type == 0 || type == 1) {
                setSizeType(viewHolder);
            } else if (type == 2) {
                setCorrectSizeType(viewHolder);
            }
        }

        /** showViewOrHide */
        if (Utils.getCityList().size() == position) {
            // The one-past-the-end position returns after styling only, with no city bound to it.
            return convertView;
        }

        /** city name */
        String cityName = Utils.getCityNameByIndex(context, position);
        viewHolder.cityTextView.setText(cityName);
        viewHolder.edit_cityTextView.setText(cityName);

        /** 城市天气 */
        WeatherInfo weatherInfo = null;
        // The icon is found by the city's list entry in the shared weather map. The size checks
        // skip the lookup while either collection is empty.
        if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
            weatherInfo = Utils.getWeatherInfoMap().get(Utils.getCityList().get(position));
        }
        // Cleared first so that a recycled row does not keep the previous city's icon when this
        // city has no weather data.
        viewHolder.weatherImageView.setImageDrawable(null);
        if (weatherInfo != null) {
            NowInfo nowInfo = weatherInfo.getNowInfo();
            if (nowInfo != null) {
                // The icon map is built only when it is first needed.
                if (AppConstant.StaticVariable.weatherImageIdMap == null) {
                    InitUtils.initWeatherImageId();
                }
                // By day the key is the condition code itself, and at night it is the same code
                // prefixed with 1. For example, a code "305" looks up "305" by day and "1305" by
                // night.
                int weatherImageId = DateUtils.isDay(weatherInfo) ? AppConstant.StaticVariable.weatherImageIdMap.get(nowInfo.getCode()) :
                        AppConstant.StaticVariable.weatherImageIdMap.get("1" + nowInfo.getCode());
                viewHolder.weatherImageView.setImageResource(weatherImageId);
            }
        }

        // Both modes close any open swiped row and turn off slide-by-out. They differ only in
        // whether the delete layout or the normal layout is shown.
        if (isDeleting)  // 不同模式显示
        {
            viewHolder.edit_deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.rl_normal.setVisibility(View.GONE);
            SlideItemManager.getInstance().removeOpenSlideItemLayout();
            SlideItemManager.getInstance().setIsShouldSlideByOut(false);
        } else {
            viewHolder.edit_deleteLayout.setVisibility(View.GONE);
            viewHolder.rl_normal.setVisibility(View.VISIBLE);
            SlideItemManager.getInstance().removeOpenSlideItemLayout();
            SlideItemManager.getInstance().setIsShouldSlideByOut(false);
        }

        /** 是否显示设置默认城市 */
        int setDefaultCityBg;
        // Chinese-language users get the read-mode button backgrounds, and others get the English
        // drawables. setDefaultCityBg marks the current default, and setDefaultBgUnSelect marks
        // every other row.
        if (LanguageUtils.isChinaContainsTWUser()) {
            setDefaultCityBg = WeatherReadModeResource.BUTTON_BACKGROUND_16_DEFAULT;
        } else {
            setDefaultCityBg = R.drawable.set_default_city_en_bg;
        }
        int setDefaultBgUnSelect;
        if (LanguageUtils.isChinaContainsTWUser()) {
            setDefaultBgUnSelect = WeatherReadModeResource.BUTTON_BACKGROUND_16_SELECT;
        } else {
            setDefaultBgUnSelect = R.drawable.set_undefault_city_en_bg;
        }
        // Both the swipe label and the edit-mode label are set, so the row is right in either
        // mode. This also resets a recycled row's labels.
        if (AppConstant.StaticVariable.defaultCityIndex == position)  // 如果默认城市就是自己
        {
            viewHolder.tv_set.setText(context.getString(R.string.listview_slide_set_homepage_city_success));
            viewHolder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(setDefaultCityBg));
            viewHolder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_homepage_city_success));
            viewHolder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(setDefaultCityBg));
        } else {
            viewHolder.tv_set.setText(context.getString(R.string.listview_slide_set_homepage_city));
            viewHolder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(setDefaultBgUnSelect));
            viewHolder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_homepage_city));
            viewHolder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(setDefaultBgUnSelect));
        }

        // Final copies so that the anonymous listeners below can use them.
        final ViewHolder holder = viewHolder;
        final int finalSetDefaultBg = setDefaultCityBg;
        viewHolder.rl_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Tapping the current default does nothing.
                if (position != AppConstant.StaticVariable.defaultCityIndex) {
                    SlideItemManager.getInstance().closeSlideItemLayout();
                    holder.tv_set.setText(context.getString(R.string.listview_slide_set_homepage_city_success));
                    holder.tv_set.setBackgroundDrawable(context.getResources().getDrawable(finalSetDefaultBg));
                    // The index must be set before citySort, which reads it to pick the entry to
                    // move to the front and then resets it to 0. writeSetDefaultCityIndex
                    // therefore saves 0.
                    AppConstant.StaticVariable.defaultCityIndex = position;
                    citySort();
                    Utils.writeSetDefaultCityIndex(context);
                    NotificationUtils.updateNotifiService();
                    // A full refresh is needed because every row's position and label may change
                    // after the move.
                    notifyDataSetChanged();
                    if (onClickDefaultListener != null) {
                        onClickDefaultListener.clickSetDefault();
                    }
                }
            }
        });
        View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (editBtnLayout != null) {
                    // A long press on the set-default area fires the edit button's own click
                    // handler.
                    editBtnLayout.performClick();
                }
                /** 统计 长按事件 */
                UmengUtils.onEvent(BaseApplication.getContext(), "City_Hold");
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // normal click when the finger lifts.
                return false;
            }
        };
        viewHolder.rl_set.setOnLongClickListener(longClickListener);

        // Edit-mode twin of the set-default button. It takes the same steps, but no swiped row
        // needs closing.
        viewHolder.tv_edit_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (position != AppConstant.StaticVariable.defaultCityIndex) {
                    holder.tv_edit_set.setText(context.getString(R.string.listview_slide_set_homepage_city_success));
                    holder.tv_edit_set.setBackgroundDrawable(context.getResources().getDrawable(finalSetDefaultBg));
                    AppConstant.StaticVariable.defaultCityIndex = position;
                    citySort();
                    Utils.writeSetDefaultCityIndex(context);
                    NotificationUtils.updateNotifiService();
                    notifyDataSetChanged();
                    if (onClickDefaultListener != null) {
                        onClickDefaultListener.clickSetDefault();
                    }
                }
            }
        });
        // The first row, which is the default city, has no drag handle. The location row's handle
        // is not changed here, so it keeps the visibility from its layout or recycled view.
        if (position == 0) {
            viewHolder.ivDrag.setVisibility(View.INVISIBLE);
        } else {
            if (Utils.getLocationPosition() != position) {
                viewHolder.ivDrag.setVisibility(View.VISIBLE);
            }
        }

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Only Chinese-language users deleting the location entry are asked to confirm.
                // Every other delete runs at once.
                if (LanguageUtils.isChinaContainsTWUser()
                        && TextUtils.equals("Location", Utils.getCityList().get(position))) {
                    // Built once, so its listeners cannot use this row's position directly.
                    if (firstTypeDialog == null) {
                        firstTypeDialog = new FirstTypeDialog(context, R.style.custom_share_dialog_style);
                        firstTypeDialog.setViewData(BaseApplication.getContext().getResources().getString(R.string.delete_location_title),
                                BaseApplication.getContext().getResources().getString(R.string.delete_location_content),
                                BaseApplication.getContext().getResources().getString(R.string.cancel), "",
                                BaseApplication.getContext().getResources().getString(R.string.delete));
                        firstTypeDialog.setLeftListener(new FirstTypeDialog.OnClickLeftListener() {
                            @Override
                            public void onClick(View view) {
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                firstTypeDialog.dismiss();
                                // Cancel only closes the dialog and redraws the list. Nothing is
                                // removed.
                                notifyDataSetChanged();
                            }
                        });
                        firstTypeDialog.setRightListener(new FirstTypeDialog.OnClickRightListener() {
                            @Override
                            public void onClick(View view, String content) {

                            }

                            @Override
                            public void onClick(View view) {
                                if (FastClickUtil.isFastDoubleClick()) {
                                    return;
                                }
                                // Reads the field set before show, which holds the row the dialog
                                // was last opened for.
                                deleteCityBtnOnClick(locationDeletePosition);
                                /** 清除定位消息 */
                                com.lu.news.utils.Utils.clearLocationMessage();
                            }
                        });
                    }
                    locationDeletePosition = position;
                    firstTypeDialog.show();
                } else {
                    deleteCityBtnOnClick(position);
                }

            }
        });

        viewHolder.slideItemLayout.setOnSlideItemLayoutClickListener(new SlideItemLayout.OnSlideItemClickListener() {
            @Override
            public void onSlideItemClick() {
                if (!isDeleting)  // 普通模式 点击后 要切换到mainActivity
                {
                    // Leaves edit mode before switching screens. It restores the edit button,
                    // hides done, clears the delete flag, makes this row the current city, and
                    // posts the bus values 2 and 1 before starting MainActivity.
                    editBtnLayout.setVisibility(View.VISIBLE);
                    okBtnLayout.setVisibility(View.GONE);
                    setDeleteMode(false);
                    AppConstant.StaticVariable.currentCityIndex = position;
                    LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE").post(2);
                    LiveEventBus.get("KEY_TO_MAIN_FRAGMENT").post(1);
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Present only on correction rows. Its text uses a press-state color list, its click
        // reports clickCorrectLocation, and its long press shares the set-default handler.
        if (viewHolder.rl_correct_location != null) {
            ColorStateList colorStateList = MyApplication.getContextObject().getResources().getColorStateList(R.color.text_press_03a9f4_selector);
            viewHolder.tv_correct_location.setTextColor(colorStateList);
            viewHolder.rl_correct_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (onClickDefaultListener != null) {
                        onClickDefaultListener.clickCorrectLocation();
                    }
                }
            });
            viewHolder.rl_correct_location.setOnLongClickListener(longClickListener);
        }

        // Edit-mode correction control. It makes the same listener call, without the long press.
        if (viewHolder.tv_correct_location_edit != null) {
            viewHolder.tv_correct_location_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (onClickDefaultListener != null) {
                        onClickDefaultListener.clickCorrectLocation();
                    }
                }
            });
        }

        // With a single city, both set-default controls are hidden.
        if (Utils.getCityList().size() == 1) {
            viewHolder.tv_edit_set.setVisibility(View.GONE);
            viewHolder.rl_set.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Applies the text-size presets to the correction texts, both set-default labels and both city
     * names.
     */
    private void setCorrectSizeType(ViewHolder viewHolder) {
        TextSizeManager.setTextSize_14_14_15_16(viewHolder.tv_correct_location, viewHolder.tv_correct_location_edit,
                viewHolder.tv_edit_set, viewHolder.tv_set);
        TextSizeManager.setTextSize_18_18_20_22(viewHolder.cityTextView, viewHolder.edit_cityTextView);
    }

    /**
     * Same presets for location and normal rows, without the correction texts.
     */
    private void setSizeType(ViewHolder viewHolder) {
        TextSizeManager.setTextSize_14_14_15_16(viewHolder.tv_edit_set, viewHolder.tv_set);
        TextSizeManager.setTextSize_18_18_20_22(viewHolder.cityTextView, viewHolder.edit_cityTextView);
    }

    /**
     * 城市排序，设置了之后要把设置了的显示在第一个，并且记录修改后的城市列表
     */
    private void citySort() {
        /** set default 之后需要将城市的顺序改变 */
        String temp = Utils.getCityList().get(AppConstant.StaticVariable.defaultCityIndex);
        // Moves the chosen default to index 0.
        Utils.getCityList().remove(AppConstant.StaticVariable.defaultCityIndex);
        Utils.getCityList().add(0, temp);

        // Unless the location entry became the default, it is then moved to index 1; the loop
        // keeps the last match. Example: [A, Location, B, C] with default 3 becomes [C, A,
        // Location, B], then [C, Location, A, B].
        if (!"Location".equals(temp)) {
            int index = -1;
            for (int i = 0; i < Utils.getCityList().size(); i++) {
                if ("Location".equals(Utils.getCityList().get(i))) {
                    index = i;
                }
            }
            if (index != -1) {
                Utils.getCityList().remove(index);
                Utils.getCityList().add(1, "Location");
            }
        }

        // The default now sits at 0 and the current city is reset to it. The reordered list is
        // then saved.
        AppConstant.StaticVariable.defaultCityIndex = 0;
        AppConstant.StaticVariable.currentCityIndex = 0;
        Utils.writeLocalCityList(context);
    }

    /** 重写adapter 需要三个方法 */

    @Override
    public int getCount() {
        // A null list counts as empty.
        if (Utils.getCityList() != null) {
            return Utils.getCityList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Always null, because getView reads the shared list itself.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows move.
        return position;
    }

    @Override
    public void drop(int from, int to) {
        // Removes before inserting, so to is an index into the shortened list. For example, [A, B,
        // C] with from 0 and to 2 gives [B, C, A]. The new order is saved at once and the list is
        // redrawn.
        String temp = Utils.getCityList().get(from);
        Utils.getCityList().remove(from);
        Utils.getCityList().add(to, temp);
        Utils.writeLocalCityList(MyApplication.getContextObject());
        notifyDataSetChanged();
    }

    /**
     * Read by every getView and slide click. setDeleteMode does not redraw, so rows change layout
     * only after the next notifyDataSetChanged.
     */
    private boolean isDeleting;  // if isDeleteMode
    /**
     * Set to true by deleteCityBtnOnClick; nothing here sets it back to false.
     */
    private boolean isDeleted; // if the data has been deleted

    public void setDeleteMode(boolean isDeleting) {
        this.isDeleting = isDeleting;
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * Row view lookups cached in the row's tag. Fields that a layout lacks stay null.
     */
    private class ViewHolder {
        private TextView iv_edit_delete, tv_edit_set;
        private RelativeLayout edit_deleteLayout, rl_normal, rl_set, rl_delete, rl_correct_location;
        public TextView cityTextView, edit_cityTextView;
        private TextView roadTextView;
        private TextView tv_set, tv_delete, tv_correct_location, tv_correct_location_edit;
        private SlideItemLayout slideItemLayout;
        private RelativeLayout rl_all;
        private ImageView weatherImageView;
        private ImageView ivDrag;
        private ImageView ivDelete;
    }

    /**
     * 点击删除按钮的执行动作
     */
    public void deleteCityBtnOnClick(int position) {
        // Adjusts defaultCityIndex first, while the list still has its old size. It then drops the
        // city's cached weather, saved JSON and selector entry, all of which need the name before
        // the list entry is removed.
        try {
            getDefaultCityIndex(position);
            /** 删除天气城市后删除保存的天气数据 */
            Utils.getWeatherInfoMap().remove(Utils.getCityList().get(position));

            WeatherUtils.removeLocalJson(context, Utils.getCityList().get(position));
            CitySelector.removePoiCity(Utils.getCityList().get(position));

            // The list is removed from and saved before the default index is saved.
            Utils.getCityList().remove(position);
            Utils.writeLocalCityList(context);

            /** 考虑到城市数量可能为0，所以要对defaultCityIndex进行特殊处理 */
            if (Utils.getCityList().size() == 0) {
                AppConstant.StaticVariable.defaultCityIndex = 0;
            }

            isDeleted = true;

            notifyDataSetChanged();

            // An empty list hides the list area and calls addCityLimit. This casts context, so
            // this path needs the adapter to be built with a ManageCityActivity.
            if (Utils.getCityList().size() == 0) {
                ((ManageCityActivity) context).getListLinearLayout().setVisibility(View.GONE);
                ((ManageCityActivity) context).addCityLimit();
            } else {
                /** 保存默认城市并更新通知 */
                Utils.writeSetDefaultCityIndex(context);
                NotificationUtils.updateNotifiService();
            }
            // The listener is told of every delete, including one that empties the list.
            onClickDefaultListener.clickSetDefault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认城市index的处理
     */
    public void getDefaultCityIndex(int position) {
        // Must run before the entry is removed, because the sizes here are those of the old list.
        // A default of 0 stays 0.
        if (Utils.getCityList().size() > 0
                && AppConstant.StaticVariable.defaultCityIndex == 0) {
            AppConstant.StaticVariable.defaultCityIndex = 0;
            return;
        } else if (AppConstant.StaticVariable.defaultCityIndex > 0
                && AppConstant.StaticVariable.defaultCityIndex < Utils.getCityList().size()) {
            /** 删除的就是默认城市时，不改变默认城市 */
            if (position == AppConstant.StaticVariable.defaultCityIndex) {
                // Deleting the default keeps its index, so the next city slides into the default
                // slot. Example: in [A, B, C, D] with default 1, deleting 1 leaves default 1,
                // which is now C.
                AppConstant.StaticVariable.defaultCityIndex = position;
            } else if (position < AppConstant.StaticVariable.defaultCityIndex) {
                // A delete before the default shifts it down by one. Example: default 2, delete 0
                // gives 1.
                AppConstant.StaticVariable.defaultCityIndex--;
                /** 当删除的元素在默认城市后时，不改变 */
            }
        }

        // If the default is the last entry, deleting it moves the default back one. Example: four
        // cities, default 3, delete 3; the first block keeps 3, and this block sets 2, the new
        // last index.
        if (Utils.getCityList().size() > 0
                && AppConstant.StaticVariable.defaultCityIndex == Utils.getCityList().size() - 1) {
            if (position == AppConstant.StaticVariable.defaultCityIndex) {
                AppConstant.StaticVariable.defaultCityIndex = Utils.getCityList().size() - 2;
            } else {
                AppConstant.StaticVariable.defaultCityIndex = position;
            }
        }
    }
}
