/*
 * Shows a horizontal row of subscription price cards, one per VipProduct, and tracks which card is
 * selected. setVipProductArrayList supplies the list and a festival flag. onCreateViewHolder sizes
 * each card from that flag, the global text size type and the screen width. onBindViewHolder fills
 * in prices, text sizes, read-mode colors, the selection background and the edge margins. A tap
 * reports the position and product to the listener, stores the position in selectIndex and rebinds
 * every card, so only that card carries the selected background.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.WeatherReadModeResource;
import com.lu.ashionweather.bean.VipProduct;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.lu.utils.DeviceUtil;

import java.util.List;

public class AssociatorRecycleAdapter extends RecyclerView.Adapter<AssociatorRecycleAdapter.ViewHolder> {
    private Context        mContext;
    /**
     * Position of the highlighted card. It starts at 0, so the first card is selected before any
     * tap, and it changes only through a card click.
     */
    private int            selectIndex;
    /**
     * Screen width in pixels, read once in the constructor and then divided up into card widths.
     */
    private int            screenWidth;
    private List<VipProduct> vipProductArrayList;
    /**
     * When true, cards show the promotional price with original-price and discount rows; when
     * false, they show the regular price with only the original-price row. It also sets card
     * heights, but only for holders created after it is set.
     */
    private boolean        hasFestivalActivities;
    private OnSelectVipProductClickListener onSelectVipProductClickListener;

    public OnSelectVipProductClickListener getOnSelectVipProductClickListener() {
        return onSelectVipProductClickListener;
    }

    public void setOnSelectVipProductClickListener(OnSelectVipProductClickListener onSelectVipProductClickListener) {
        this.onSelectVipProductClickListener = onSelectVipProductClickListener;
    }

    /**
     * Receives the tapped position and product before the adapter updates its own selection.
     */
    public interface OnSelectVipProductClickListener {
        void onVipProductClick(int position, VipProduct vipProduct);
    }

    public AssociatorRecycleAdapter(Context context) {
        mContext = context;
        screenWidth = DeviceUtil.getScreenWidth(mContext);
        selectIndex = 0;
    }

    /**
     * Replaces the list reference and the festival flag together, then rebinds everything; a null
     * list yields zero items.
     */
    public void setVipProductArrayList(List<VipProduct> vipProductArrayList, boolean hasFestivalActivities) {
        this.vipProductArrayList = vipProductArrayList;
        this.hasFestivalActivities = hasFestivalActivities;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_associator_recycle, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.rl_price.setClickable(true);
        viewHolder.rl_price.setFocusable(true);
        // Card dimensions are computed once per holder, from the festival flag and
        // TextSizeManager.textSizeType at creation time. onBindViewHolder only adjusts margins, so
        // a rebound card keeps these sizes.
        ViewGroup.LayoutParams layoutParams = viewHolder.rl_price.getLayoutParams();
        if (hasFestivalActivities) {//有节日活动
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    // Three cards share the width left after 48dp of margins. For example, if
                    // dip2px(48) gives 144 on a 1080-pixel screen, each card is (1080 - 144) / 3 =
                    // 312 px.
                    layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                    layoutParams.height = DeviceUtil.dip2px(128);
                    break;
                case LARGE:
                    layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                    layoutParams.height = DeviceUtil.dip2px(134);
                    break;
                case MAX:
                    if (DeviceUtil.isWidescreen(mContext)) {
                        layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                        layoutParams.height = DeviceUtil.dip2px(148);
                    } else {
                        // On narrow screens at maximum text size, a card takes two fifths of the
                        // width less 32dp, so about two and a half cards are visible. With
                        // dip2px(32) = 96 on a 1080-pixel screen, (1080 - 96) * 2 / 5 = 393 px
                        // after integer division.
                        layoutParams.width = (screenWidth - DeviceUtil.dip2px(32)) * 2 / 5;
                        layoutParams.height = DeviceUtil.dip2px(148);
                    }
                    break;
            }
        } else {//无节日活动
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                    // These heights are lower than in festival mode because no discount row is
                    // bound in this mode.
                    layoutParams.height = DeviceUtil.dip2px(110);
                    break;
                case LARGE:
                    layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                    layoutParams.height = DeviceUtil.dip2px(118);
                    break;
                case MAX:
                    if (DeviceUtil.isWidescreen(mContext)) {
                        layoutParams.width = (screenWidth - DeviceUtil.dip2px(48)) / 3;
                        layoutParams.height = DeviceUtil.dip2px(130);
                    } else {
                        layoutParams.width = (screenWidth - DeviceUtil.dip2px(32)) * 2 / 5;
                        layoutParams.height = DeviceUtil.dip2px(130);
                    }
                    break;
            }
            // Without a festival, the original-price row is pinned to the card bottom with a 2dp
            // margin. The cast requires that row's parent in the layout to be a RelativeLayout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.ll_price_original.getLayoutParams();
            lp.bottomMargin = DeviceUtil.dip2px(2);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            viewHolder.ll_price_original.setLayoutParams(lp);
        }
        viewHolder.rl_price.setLayoutParams(layoutParams);
        view.setTag(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final VipProduct vipProduct = vipProductArrayList.get(position);
        // A null entry skips all text and visibility updates, so the holder keeps whatever product
        // it showed before; sizes, colors and the click handler below are still applied.
        if (vipProduct != null) {
            viewHolder.tv_vip_describe.setText(vipProduct.getVipTitle());//订阅价格上方描述
            viewHolder.tv_vip_price_describe.setText(vipProduct.getVipPriceDesc());//订阅价格描述
            if (hasFestivalActivities) {//有节日活动
                // In festival mode the large price is the promotional price, and the two string
                // comparisons below decide which struck-through rows appear. For example, old 30,
                // regular 25 and promo 20 shows ¥30 marked 原价 and ¥25 with the activity text,
                // while old 30, regular 30 and promo 20 shows only ¥30.
                viewHolder.tv_price.setText(vipProduct.getVipProPrice());
                if (vipProduct.getVipProPrice().equals(vipProduct.getVipOldPrice())) {//当前无促销价格
                    viewHolder.tv_price_top_describe.setVisibility(View.GONE);
                    viewHolder.ll_price_original.setVisibility(View.GONE);
                } else {//原价
                    viewHolder.tv_price_top_describe.setVisibility(View.VISIBLE);
                    // The promotion's own description wins; the activity description is used when
                    // it is empty or null.
                    if (TextUtils.isEmpty(vipProduct.getVipProDesc())) {
                        viewHolder.tv_price_top_describe.setText(vipProduct.getVipActivityDesc());
                    } else {
                        viewHolder.tv_price_top_describe.setText(vipProduct.getVipProDesc());
                    }
                    viewHolder.ll_price_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_price_original.setText("¥" + vipProduct.getVipOldPrice());
                    viewHolder.tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.tv_price_original_describe.setVisibility(View.VISIBLE);
                    viewHolder.tv_price_original_describe.setText("原价");
                }
                if (vipProduct.getVipProPrice().equals(vipProduct.getVipPrice()) || vipProduct.getVipPrice().equals(vipProduct.getVipOldPrice())) {//当前无限时打折
                    // INVISIBLE rather than GONE keeps the discount row's space, so cards with and
                    // without a discount keep the same inner layout.
                    viewHolder.ll_price_discount.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.ll_price_discount.setVisibility(View.VISIBLE);
                    viewHolder.tv_price_discount_describe.setText(vipProduct.getVipActivityDesc());
                    viewHolder.tv_price_discount.setText("¥" + vipProduct.getVipPrice());
                    viewHolder.tv_price_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }
            } else {//无节日活动
                // Without a festival, the large price is the regular price and the discount row is
                // removed entirely. Only the old price can appear, struck through and without the
                // 原价 label.
                viewHolder.tv_price.setText(vipProduct.getVipPrice());
                viewHolder.ll_price_discount.setVisibility(View.GONE);
                if (vipProduct.getVipOldPrice().equals(vipProduct.getVipPrice())) {
                    viewHolder.ll_price_original.setVisibility(View.GONE);
                    viewHolder.tv_price_top_describe.setVisibility(View.GONE);
                } else {
                    viewHolder.tv_price_top_describe.setVisibility(View.VISIBLE);
                    viewHolder.tv_price_top_describe.setText(vipProduct.getVipActivityDesc());
                    viewHolder.ll_price_original.setVisibility(View.VISIBLE);
                    viewHolder.tv_price_original.setText("¥" + vipProduct.getVipOldPrice());
                    viewHolder.tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolder.tv_price_original_describe.setVisibility(View.GONE);
                }
            }
        }
        // Text sizes are reapplied on every bind from the global text size type. Only LARGE
        // depends on the festival flag: it sizes the original and discount prices at 12 with a
        // festival and at 14 without.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_30(viewHolder.tv_price);//具体价格
                TextSizeUtils.setTextSize_16(viewHolder.tv_price_unit);//价格单位
                TextSizeUtils.setTextSize_12(viewHolder.tv_vip_price_describe, viewHolder.tv_price_original_describe, viewHolder.tv_price_original, viewHolder.tv_price_discount_describe, viewHolder.tv_price_discount);
                TextSizeUtils.setTextSize_14(viewHolder.tv_vip_describe);
                break;
            case LARGE:
                TextSizeUtils.setTextSize_33(viewHolder.tv_price);
                TextSizeUtils.setTextSize_18(viewHolder.tv_price_unit);
                if (hasFestivalActivities) {
                    TextSizeUtils.setTextSize_14(viewHolder.tv_vip_price_describe);//订阅价格描述
                    TextSizeUtils.setTextSize_12(viewHolder.tv_price_original_describe, viewHolder.tv_price_original, viewHolder.tv_price_discount_describe, viewHolder.tv_price_discount);
                } else {
                    TextSizeUtils.setTextSize_14(viewHolder.tv_vip_price_describe, viewHolder.tv_price_original, viewHolder.tv_price_discount);
                }
                TextSizeUtils.setTextSize_16(viewHolder.tv_vip_describe);
                break;
            case MAX:
                TextSizeUtils.setTextSize_36(viewHolder.tv_price);
                TextSizeUtils.setTextSize_20(viewHolder.tv_price_unit);
                TextSizeUtils.setTextSize_16(viewHolder.tv_vip_price_describe, viewHolder.tv_price_original_describe, viewHolder.tv_price_original, viewHolder.tv_price_discount_describe, viewHolder.tv_price_discount);
                TextSizeUtils.setTextSize_18(viewHolder.tv_vip_describe);
                break;
        }
        // Read-mode backgrounds are applied first, so the selected background set below can
        // override PRICE_BACKGROUND on the chosen card.
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.PRICE_BACKGROUND, viewHolder.rl_price);
        ReadModeUtils.setBackgroundResource(WeatherReadModeResource.PRICE_INNER_BACKGROUND, viewHolder.rl_price_inner);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR, viewHolder.tv_vip_describe);
        ReadModeUtils.setTextColor(WeatherReadModeResource.TEXT_COLOR_PRICE, viewHolder.tv_price, viewHolder.tv_price_unit);
        ReadModeUtils.setTextColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA, viewHolder.tv_vip_price_describe, viewHolder.tv_price_original_describe, viewHolder.tv_price_original, viewHolder.tv_price_discount_describe, viewHolder.tv_price_discount);

        // The handler is replaced on every bind and captures this bind's position and product.
        viewHolder.rl_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeated taps are dropped before either the listener call or the selection
                // change.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (onSelectVipProductClickListener != null) {
                    onSelectVipProductClickListener.onVipProductClick(position, vipProduct);
                }
                selectIndex = position;
                // A full rebind is needed because the previously selected card gets its ordinary
                // background back only from the read-mode call above.
                notifyDataSetChanged();
            }
        });
        if (position == selectIndex) {
            viewHolder.rl_price.setBackgroundResource(R.drawable.associator_price_bg_select);
        }
        //设置边距
        RecyclerView.LayoutParams marginLp = (RecyclerView.LayoutParams) viewHolder.rl_price.getLayoutParams();
        // Margins are reset to the layout defaults first, because a recycled holder may still
        // carry a 16dp edge margin from an earlier first or last position. The cast assumes
        // rl_price is the item's root view, since only the root receives
        // RecyclerView.LayoutParams.
        marginLp.leftMargin = viewHolder.defaultLeftMargin;
        marginLp.rightMargin = viewHolder.defaultRightMargin;
        viewHolder.rl_price.setLayoutParams(marginLp);
        // The first card gets a 16dp left margin and the last card a 16dp right margin; with a
        // single item, only the left margin applies because of the else-if.
        if (position == 0) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.rl_price.getLayoutParams();
            lp.leftMargin = DeviceUtil.dip2px(16);
            viewHolder.rl_price.setLayoutParams(lp);
        } else if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) viewHolder.rl_price.getLayoutParams();
            lp.rightMargin = DeviceUtil.dip2px(16);
            viewHolder.rl_price.setLayoutParams(lp);
        }
    }

    @Override
    public int getItemCount() {
        return vipProductArrayList == null ? 0 : vipProductArrayList.size();
    }

    /**
     * Holds the card's views plus the margins found in the inflated layout, which onBindViewHolder
     * restores before applying edge margins.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView       tv_vip_describe;
        TextView       tv_vip_price_describe;
        //会员价格
        TextView       tv_price;
        TextView       tv_price_unit;
        //限时活动原价
        LinearLayout   ll_price_original;
        TextView       tv_price_original_describe;
        TextView       tv_price_original;
        //限时打折价格
        LinearLayout   ll_price_discount;
        TextView       tv_price_discount_describe;
        TextView       tv_price_discount;
        RelativeLayout rl_price_inner;
        RelativeLayout rl_price;
        TextView       tv_price_top_describe;
        int            defaultLeftMargin;
        int            defaultRightMargin;

        public ViewHolder(View view) {
            super(view);
            rl_price = (RelativeLayout) view.findViewById(R.id.rl_price);
            // Margins are captured before any binding changes them, so they hold the layout file's
            // values.
            ViewGroup.MarginLayoutParams defaultLp = (ViewGroup.MarginLayoutParams) rl_price.getLayoutParams();
            defaultLeftMargin = defaultLp.leftMargin;
            defaultRightMargin = defaultLp.rightMargin;
            rl_price_inner = (RelativeLayout) view.findViewById(R.id.rl_price_inner);
            tv_price_top_describe = (TextView) view.findViewById(R.id.tv_price_top_describe);//价格描述上面的描述
            tv_vip_describe = (TextView) view.findViewById(R.id.tv_vip_desc);//会员价格上方的描述
            tv_vip_price_describe = (TextView) view.findViewById(R.id.tv_vip_price_desc);//会员价格描述

            tv_price = (TextView) view.findViewById(R.id.tv_price);//会员价格
            tv_price_unit = (TextView) view.findViewById(R.id.tv_price_unit);//价格单位（元）
            //限时活动原价
            ll_price_original = (LinearLayout) view.findViewById(R.id.ll_price_original);
            tv_price_original = (TextView) view.findViewById(R.id.tv_price_original);//活动原价
            tv_price_original_describe = (TextView) view.findViewById(R.id.tv_price_original_desc);//原价描述（例如：原价）
            //限时打折价格
            ll_price_discount = (LinearLayout) view.findViewById(R.id.ll_price_discount);//限时活动打折描述
            tv_price_discount = (TextView) view.findViewById(R.id.tv_price_discount);//限时活动打折价格
            tv_price_discount_describe = (TextView) view.findViewById(R.id.tv_price_discount_desc);//限时活动价格描述
        }
    }
}
