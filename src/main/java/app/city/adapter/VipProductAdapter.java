/*
 * Shows VIP products as fixed-size cards, in a normal or a pro pricing mode chosen through
 * setData. Each bind fills prices and promotion rows from the product, then applies text sizes for
 * the current text-size setting, theme colours, the selection border, edge margins and card size.
 * Pixel and text sizes start from dp conversions and fixed sp values, and applyScreenMetrics
 * replaces them; it has to run before binding for the scaled values to be used. A tap reports the
 * product to the listener, moves the selection and rebinds every card, so only one card carries
 * the border.
 */
package app.city.adapter;

import android.annotation.SuppressLint;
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
import com.lu.ashionweather.bean.VipProduct;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.List;

import app.weather.common.ThemeColors;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

public class VipProductAdapter extends RecyclerView.Adapter<VipProductAdapter.VipViewHolder>{

    public Context context;
    public List<VipProduct> products;
    public int contentWidth;
    /**
     * These pixel defaults come from dp conversions; applyScreenMetrics replaces every one of them
     * with scaled values.
     */
    public int itemMargin = DeviceUtils.dpToPx(16.0f);
    public int widePadding = DeviceUtils.dpToPx(32.0f);
    public int gapWidth = DeviceUtils.dpToPx(48.0f);
    public int itemHeightSmall = DeviceUtils.dpToPx(110);
    public int itemHeightMiddle = DeviceUtils.dpToPx(118);
    public int proHeightSmall = DeviceUtils.dpToPx(128);
    public int itemHeightLarge = DeviceUtils.dpToPx(130);
    public int proHeightLarge = DeviceUtils.dpToPx(134);
    public int proHeightMax = DeviceUtils.dpToPx(148);

    /**
     * These are plain sp values until applyScreenMetrics replaces them with scaled sizes.
     */
    public int textSizeSmall = 12;
    public int textSizeMedium = 14;
    public int textSizeBase = 16;
    public int textSizeLarge = 18;
    public int textSizeXLarge = 20;

    public int priceSizeSmall = 30;
    public int priceSizeLarge = 33;
    public int priceSizeXLarge = 36;

    /**
     * Receives the tapped position and product before the adapter moves its selection.
     */
    public interface OnItemClickListener{
        public void onItemClick(int position, VipProduct product);
    }

    public OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public VipProductAdapter(Context context) {
        super();
        DeviceUtils.dpToPx(4.0f);
        this.context = context;
        // Starts as the full screen width; applyScreenMetrics may narrow it.
        contentWidth = DeviceUtils.getScreenWidth(context);
    }

    /**
     * Index of the card drawn with the border; it starts at 0, so the first card is selected
     * before any tap.
     */
    public int selectedIndex = 0;

    /**
     * Keeps the caller's list by reference, so changes to it show only after a notify; proMode
     * decides which price is the headline on each card.
     */
    public void setData(List<VipProduct> products, boolean proMode) {
        this.products = products;
        this.proMode = proMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return products == null ? 0 : products.size();
    }

    public class VipViewHolder extends RecyclerView.ViewHolder {

        public TextView activityDesc;

        public TextView titleView;
        public TextView priceDescView;

        public TextView priceView;
        public TextView priceUnitView;

        public LinearLayout oldPriceRow;
        public TextView oldPriceView;
        public TextView originalLabel;

        public LinearLayout proPriceRow;
        public TextView proPriceLabel;
        public TextView proPriceView;

        public RelativeLayout root;
        public RelativeLayout proCard;

        public VipViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.vip_product_root);
            proCard = itemView.findViewById(R.id.iv_pro_card);
            activityDesc = itemView.findViewById(R.id.tv_activity_desc);
            titleView = itemView.findViewById(R.id.tv_product_desc_1);
            priceDescView = itemView.findViewById(R.id.tv_product_desc_2);

            priceView = itemView.findViewById(R.id.tv_price);
            priceUnitView = itemView.findViewById(R.id.tv_price_unit);
            oldPriceRow = itemView.findViewById(R.id.ll_old_price);
            oldPriceView = itemView.findViewById(R.id.tv_old_price);
            originalLabel  = itemView.findViewById(R.id.tv_original_price);

            proPriceRow = itemView.findViewById(R.id.ll_pro_price);
            proPriceView = itemView.findViewById(R.id.tv_pro_price);
            proPriceLabel = itemView.findViewById(R.id.tv_price_pro_activity);
        }
    }

    @Override
    public VipViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View vh = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_vip_product, viewGroup, false);
        VipViewHolder viewHolder = new VipViewHolder(vh);
        // The root is made clickable and focusable so it can receive the click listener set in
        // onBindViewHolder and can take focus.
        viewHolder.root.setClickable(true);
        viewHolder.root.setFocusable(true);
        vh.setTag(viewHolder);
        return viewHolder;
    }

    public boolean proMode;

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(VipViewHolder holder, final int position) {
        final VipProduct product = products.get(position);
        if (product != null) {

            holder.titleView.setText(product.getVipTitle());
            holder.priceDescView.setText(product.getVipPriceDesc());
            // In pro mode the pro price is the headline. For example, with old 30, price 25 and
            // pro 20, the old price row shows a struck ¥30 with its label, and because 20 differs
            // from 25 and 25 differs from 30, the activity row shows a struck ¥25. All price
            // getters compared with equals must be non-null.
            if (proMode) {
                holder.priceView.setText(product.getVipProPrice());
                if (product.getVipProPrice().equals(product.getVipOldPrice())) {
                    holder.activityDesc.setVisibility(View.GONE);
                    holder.oldPriceRow.setVisibility(View.GONE);
                } else {
                    holder.activityDesc.setVisibility(View.VISIBLE);
                    // The pro description is preferred; the general activity text fills in when
                    // the pro text is empty.
                    if (TextUtils.isEmpty(product.getVipProDesc())) {
                        holder.activityDesc.setText(product.getVipActivityDesc());
                    } else {
                        holder.activityDesc.setText(product.getVipProDesc());
                    }
                    holder.oldPriceRow.setVisibility(View.VISIBLE);
                    holder.oldPriceView.setText("¥" + product.getVipOldPrice());
                    holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.originalLabel.setVisibility(View.VISIBLE);
                    holder.originalLabel.setText("原价");
                }
                // With old 30, price 30 and pro 20 this is false, because the normal price equals
                // the old price, so the row goes INVISIBLE and keeps its space in the card.
                boolean proActivity = !product.getVipProPrice().equals(product.getVipPrice()) && !product.getVipPrice().equals(product.getVipOldPrice());
                if (proActivity) {
                    holder.proPriceRow.setVisibility(View.VISIBLE);
                    holder.proPriceLabel.setText(product.getVipActivityDesc());
                    holder.proPriceView.setText("¥" + product.getVipPrice());
                    holder.proPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.proPriceRow.setVisibility(View.INVISIBLE);
                }
            } else {
                // In normal mode the pro row is removed entirely and only the old price row can
                // appear, without its label; when the old and normal prices are equal, both that
                // row and the activity text are hidden.
                holder.priceView.setText(product.getVipPrice());
                holder.proPriceRow.setVisibility(View.GONE);
                if (product.getVipOldPrice().equals(product.getVipPrice())) {
                    holder.oldPriceRow.setVisibility(View.GONE);
                    holder.activityDesc.setVisibility(View.GONE);
                } else {
                    holder.activityDesc.setVisibility(View.VISIBLE);
                    holder.activityDesc.setText(product.getVipActivityDesc());
                    holder.oldPriceRow.setVisibility(View.VISIBLE);
                    holder.oldPriceView.setText("¥" + product.getVipOldPrice());
                    holder.oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.originalLabel.setVisibility(View.GONE);
                }
            }
        }

        // Sizes are set on every bind so that a recycled holder picks up the current setting; a
        // type outside these cases leaves the previous sizes.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(textSizeSmall, holder.priceDescView, holder.originalLabel, holder.oldPriceView, holder.proPriceLabel, holder.proPriceView);
                TextSizeUtils.setTextSize(textSizeMedium, holder.titleView);
                TextSizeUtils.setTextSize(textSizeBase, holder.priceUnitView);
                TextSizeUtils.setTextSize(priceSizeSmall, holder.priceView);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(priceSizeLarge, holder.priceView);
                TextSizeUtils.setTextSize(textSizeLarge,  holder.priceUnitView);
                // In LARGE, only pro mode sets the labels and the struck prices to the small size.
                // Normal mode sets the description and both struck prices to the medium size and
                // leaves originalLabel and proPriceLabel as they were.
                if (proMode) {
                    TextSizeUtils.setTextSize(textSizeMedium, holder.priceDescView);
                    TextSizeUtils.setTextSize(textSizeSmall, holder.originalLabel, holder.oldPriceView, holder.proPriceLabel, holder.proPriceView);
                } else {
                    TextSizeUtils.setTextSize(textSizeMedium,holder.priceDescView, holder.oldPriceView, holder.proPriceView);

                }
                TextSizeUtils.setTextSize(textSizeBase, holder.titleView);
                break;
            case MAX:
                TextSizeUtils.setTextSize(priceSizeXLarge, holder.priceView);
                TextSizeUtils.setTextSize(textSizeXLarge, holder.priceUnitView);
                TextSizeUtils.setTextSize(textSizeBase, holder.priceDescView, holder.originalLabel, holder.oldPriceView, holder.proPriceLabel,holder.proPriceView);
                TextSizeUtils.setTextSize(textSizeLarge, holder.titleView);
                break;
        }
        // Theme backgrounds are applied before the selection border, so the border set below
        // overrides the theme only on the selected card, and every other card gets the theme
        // background back on each bind.
        ThemeHelper.applyThemeBackground(ThemeColors.vipProductBg, holder.root);
        ThemeHelper.applyThemeBackground(ThemeColors.vipProCardBg, holder.proCard);
        ThemeHelper.applyThemeTextColor(ReadModeTheme.titleColor, holder.titleView);
        ThemeHelper.applyThemeTextColor(ThemeColors.themeBgPrimary, holder.priceView, holder.priceUnitView);
        ThemeHelper.applyThemeTextColor(ReadModeTheme.pickerTextColor, holder.priceDescView, holder.originalLabel, holder.oldPriceView, holder.proPriceLabel, holder.proPriceView);

        // Uses the position captured at bind time; notifyDataSetChanged rebinds every card, so the
        // previous selection loses its border.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(position, product);
                }
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });

        if (position == selectedIndex) {
            holder.root.setBackgroundResource(R.drawable.vip_item_round_bg_border);
        }

        // Only the first card gets a left margin and only the last gets a right margin; with a
        // single item, the else-if gives it only the left margin.
        if (position == 0) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.leftMargin = itemMargin;
            holder.root.setLayoutParams(params);
        } else if (position == getItemCount() - 1) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
            params.rightMargin = itemMargin;
            holder.root.setLayoutParams(params);
        }

        // Three items per row, or two and a half in the largest text size on narrow screens
        ViewGroup.LayoutParams params = holder.root.getLayoutParams();
        // Width is an integer share of contentWidth. For example, contentWidth 1080 and gapWidth
        // 144 give (1080 - 144) / 3 = 312. In MAX on a non-tablet ratio, pro mode with widePadding
        // 96 gives (1080 - 96) * 2 / 5 = 393, because the multiply runs before the divide.
        if (proMode) {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    params.width = (contentWidth - gapWidth) / 3;
                    params.height = proHeightSmall;
                    break;
                case LARGE:
                    params.width = (contentWidth - gapWidth) / 3;
                    params.height = proHeightLarge;
                    break;
                case MAX:
                    if (DeviceUtils.isTabletRatio(context)) {
                        params.width = (contentWidth - gapWidth) / 3;
                        params.height = proHeightMax;
                    }else{
                        params.width = (contentWidth - widePadding ) * 2/5;
                        params.height = proHeightMax;
                    }
                    break;
            }
        } else {
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    params.width = (contentWidth - gapWidth) / 3;
                    params.height = itemHeightSmall;
                    break;
                case LARGE:
                    params.width = (contentWidth - gapWidth) / 3;
                    params.height = itemHeightMiddle;
                    break;
                // Normal mode in MAX on a non-tablet ratio subtracts gapWidth rather than
                // widePadding, so 1080 gives (1080 - 144) * 2 / 5 = 374.
                case MAX:
                    if (DeviceUtils.isTabletRatio(context)) {
                        params.width = (contentWidth - gapWidth) / 3;
                        params.height = itemHeightLarge;
                    }else{
                        params.width = (contentWidth - gapWidth ) * 2/5;
                        params.height = itemHeightLarge;
                    }
                    break;
            }

            // Normal-mode cards pin the old price row to the bottom of the card with a 2dp margin;
            // dpToPx converts that margin, so applyScreenMetrics does not scale it.
            RelativeLayout.LayoutParams oldPriceParams = (RelativeLayout.LayoutParams) holder.oldPriceRow.getLayoutParams();
            oldPriceParams.bottomMargin = DeviceUtils.dpToPx(2);
            oldPriceParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            holder.oldPriceRow.setLayoutParams(oldPriceParams);
        }
        // The params are written back so the new width and height take effect.
        holder.root.setLayoutParams(params);
    }

    /**
     * Heights, margins and text sizes are all scaled against screenHeight; none of the new values
     * reach the cards until the next bind.
     */
    public void applyScreenMetrics(float scale, int screenWidth, int screenHeight) {
        DeviceUtils.getCachedScaledPx(scale, screenHeight, 4.0f);
        this.itemMargin = DeviceUtils.getCachedScaledPx(scale, screenHeight, 16.0f);
        this.widePadding = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32.0f);
        this.gapWidth = DeviceUtils.getCachedScaledPx(scale, screenHeight, 48.0f);
        this.itemHeightSmall = DeviceUtils.getCachedScaledPx(scale, screenHeight, 110.0f);
        this.itemHeightMiddle = DeviceUtils.getCachedScaledPx(scale, screenHeight, 118.0f);
        this.proHeightSmall = DeviceUtils.getCachedScaledPx(scale, screenHeight, 128.0f);
        this.itemHeightLarge = DeviceUtils.getCachedScaledPx(scale, screenHeight, 130.0f);
        this.proHeightLarge = DeviceUtils.getCachedScaledPx(scale, screenHeight, 134.0f);
        this.proHeightMax = DeviceUtils.getCachedScaledPx(scale, screenHeight, 148.0f);
        // On a small ratio the width loses twice the seed value and gains back one itemMargin,
        // e.g. screenWidth 720, seed 20 and itemMargin 16 give 720 - 40 + 16 = 696; otherwise the
        // full screen width is used.
        if (DeviceUtils.isSmallRatio(scale)) {
            int seed = DeviceUtils.getCachedDimenWithSeed(scale, screenWidth, 0);
            this.contentWidth = screenWidth - (seed * 2) + this.itemMargin;
        } else {
            this.contentWidth = screenWidth;
        }
        this.textSizeSmall = DeviceUtils.getScaledDp(scale, screenHeight, 12);
        this.textSizeMedium = DeviceUtils.getScaledDp(scale, screenHeight, 14);
        this.textSizeBase = DeviceUtils.getScaledDp(scale, screenHeight, 16);
        this.textSizeLarge = DeviceUtils.getScaledDp(scale, screenHeight, 18);
        this.textSizeXLarge = DeviceUtils.getScaledDp(scale, screenHeight, 20);
        this.priceSizeSmall = DeviceUtils.getScaledDp(scale, screenHeight, 30);
        this.priceSizeLarge = DeviceUtils.getScaledDp(scale, screenHeight, 33);
        this.priceSizeXLarge = DeviceUtils.getScaledDp(scale, screenHeight, 36);
    }
}
