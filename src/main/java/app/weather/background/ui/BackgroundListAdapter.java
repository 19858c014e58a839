/*
 * Shows the weather backgrounds as tiles in a RecyclerView, followed by one trailing tile that is
 * always present. The constructor copies the given list and calls computeSizes, which turns
 * density, dpi and real screen width into scaled text sizes and a square tile width kept in
 * fields. Every bind reads those fields, so computeSizes must run again if the screen metrics
 * change. A background tile shows a name, an optional tag, a state label and a preview, and a tap
 * opens BackgroundPreviewActivity with the entity; the trailing tile shrinks its label font until
 * a fixed string fits.
 */
package app.weather.background.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.background.BackgroundChooseActivity;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.background.BackgroundPreviewActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;
import com.lu.view.AshionRoundImageView;

import java.util.ArrayList;
import java.util.List;

import app.weather.common.ThemeColors;
import weather.background.scenes.WeatherBackgroundManager;
import app.stat.AnalyticsUtil;
import app.image.ImageLoaderProxy;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

public class BackgroundListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A copy of the constructor's list: positions 0 to size-1 are background tiles and position
     * size is the trailing tile, so getItemViewType, getItemCount and onBindViewHolder all split
     * on its size.
     */
    public List<BackgroundEntity> backgrounds = new ArrayList<>();
    public FragmentActivity activity;
    public float density;
    public int screenDpi;
    /**
     * Side length in px of each square preview image, set by computeSizes; bindAddItem also sizes
     * the trailing tile and its label width budget from it.
     */
    public int itemWidth;
    /**
     * Starting values only; the constructor always calls computeSizes, which replaces all three
     * with scaled values before any bind.
     */
    public int smallTextSize = 14;
    public int largeTextSize = 16;
    public int maxTextSize = 18;

    /**
     * activity is assigned before computeSizes runs because that method passes it to
     * DeviceUtils.pxToDp.
     */
    public BackgroundListAdapter(List<BackgroundEntity> repo, FragmentActivity activity, float density, int screenDpi, int realScreenWidth, int screenPhoneDpi) {
        this.activity = activity;
        backgrounds.addAll(repo);
        computeSizes(density, screenDpi, realScreenWidth, screenPhoneDpi);
    }

    /**
     * Also stores density and screenDpi, which layoutBackgroundItem and bindAddItem reuse for
     * every margin lookup.
     */
    public void computeSizes(float density, int screenDpi, int realScreenWidth, int screenPhoneDpi) {
        this.density = density;
        this.screenDpi = screenDpi;
        // dimensions
        final int liGap = DeviceUtils.getCachedScaledPx(density, screenDpi, 8.0F);
        final int internalGap = DeviceUtils.getCachedScaledPx(density, screenDpi, 10.0F);
        // This inset is taken off both sides of the screen width below, so it is subtracted twice.
        final int extraGapX2 = DeviceUtils.getCachedDimenWithSeed(density, realScreenWidth, 16);
        DeviceUtils.getScaledDp(density, screenDpi, 10);
        DeviceUtils.getScaledDp(density, screenDpi, 12);
        // text size
        smallTextSize = DeviceUtils.getScaledDp(density, screenDpi, 14);
        largeTextSize = DeviceUtils.getScaledDp(density, screenDpi, 16);
        maxTextSize = DeviceUtils.getScaledDp(density, screenDpi, 18);
        // compute size
        final int contentSize = realScreenWidth - extraGapX2 * 2;
        // The column count is chosen from the content width in dp and is the divisor on the next
        // line, so it has to be at least 1.
        final int spanCount = BackgroundChooseActivity.computeSpanCount(DeviceUtils.pxToDp(activity, contentSize));
        // Splits the content width across the columns after the gaps between them, then removes
        // the inner gap on both sides of a tile; for example contentSize 1000, liGap 20, spanCount
        // 3 and internalGap 25 give (1000 - 40) / 3 - 50 = 320 - 50 = 270 px.
        itemWidth = (contentSize - liGap * (spanCount - 1)) / spanCount - internalGap * 2;
    }

    /**
     * onCreateViewHolder picks the layout from this type, and onBindViewHolder casts the holder
     * using the same position test, so both must split at backgrounds.size().
     */
    @Override
    public int getItemViewType(int position) {
        // 1: background item, 2: trailing "more backgrounds" item
        return position < backgrounds.size() ? 1 : 2;
    }

    /**
     * An empty list gives a count of 1, so only the trailing tile is shown.
     */
    @Override
    public int getItemCount() {
        // one extra item at the end for "more backgrounds"
        return (backgrounds != null && !backgrounds.isEmpty() ? backgrounds.size() : 0) + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the background tile layout; every other type gets the trailing tile
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131493437, parent, false);
            return new BackgroundItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493436, parent, false);
        return new AddItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because getItemViewType returns 2 for exactly this position, which made
        // onCreateViewHolder build an AddItemViewHolder.
        if (position == backgrounds.size()) {
            bindAddItem((AddItemViewHolder) holder);
            return;
        }
        final BackgroundEntity entity = backgrounds.get(position);
        BackgroundItemViewHolder itemVH = (BackgroundItemViewHolder) holder;
        itemVH.nameText.setText(entity.getName());
        // The tag appears when the name equals WeatherBackgroundManager.seasonName or the tile is
        // at position 1; when both hold, the position 1 text is used.
        if (WeatherBackgroundManager.seasonName.equals(entity.getName()) || (position == 1)) {
            // set tagText
            ViewUtils.setVisibilityIfChanged(itemVH.tagText, View.VISIBLE);
            if (position == 1) {
                itemVH.tagText.setText(MyApplication.getAppContext2().getResources().getString(2131820885));
            } else {
                itemVH.tagText.setText(MyApplication.getAppContext2().getResources().getString(2131820883));
            }
        } else {
            ViewUtils.setVisibilityIfChanged(itemVH.tagText, View.GONE);
        }
        // Any nonzero state shows the label; WeatherBackgroundPrefs.selectBackground stores 1 for
        // the chosen name and 0 for the rest.
        ViewUtils.setVisibilityIfChanged(itemVH.stateText, entity.getState() == 0 ? View.GONE : View.VISIBLE);

        // Each case matches a name that has a bundled preview drawable and loads it from
        // resources; these are the same names that BackgroundPreviewPage.bindWeatherImage switches
        // on. Any other name reaches the default branch and is loaded from the entity's small
        // preview URL.
        switch (entity.getName()) {
            case "\u8611\u83c7\u5c4b":
                loadImage(2131232660, itemVH.previewImage);
                break;
            case "\u4e00\u8d77\u65c5\u884c":
                loadImage(2131233859, itemVH.previewImage);
                break;
            case "\u5341\u4e8c\u751f\u8096":
                loadImage(2131233066, itemVH.previewImage);
                break;
            case "\u52a8\u7269\u4e50\u56ed":
                loadImage(R.drawable.dwly, itemVH.previewImage);
                break;
            case "\u5361\u901a\u4e16\u754c":
                loadImage(R.drawable.ktsj, itemVH.previewImage);
                break;
            case "\u57ce\u5e02\u4e00\u89d2":
                loadImage(2131231729, itemVH.previewImage);
                break;
            case "\u5c0f\u732b\u7403\u7403":
                loadImage(2131233853, itemVH.previewImage);
                break;
            case "\u5feb\u4e50\u65f6\u5149":
                loadImage(R.drawable.klsg, itemVH.previewImage);
                break;
            case "\u6625\u610f\u76ce\u7136":
                loadImage(2131231743, itemVH.previewImage);
                break;
            case "\u6625\u6696\u82b1\u5f00":
                loadImage(2131231708, itemVH.previewImage);
                break;
            case "\u6709\u4ead\u7ffc\u7136":
                loadImage(2131233865, itemVH.previewImage);
                break;
            case "\u6c14\u8c61\u4e07\u5343":
                loadImage(2131233007, itemVH.previewImage);
                break;
            case "\u718a\u732b\u7b28\u7b28":
                loadImage(2131233847, itemVH.previewImage);
                break;
            case "\u745e\u96ea\u51ac\u57ce":
                loadImage(2131233038, itemVH.previewImage);
                break;
            case "\u76db\u590f\u65f6\u8282":
                loadImage(2131233318, itemVH.previewImage);
                break;
            case "\u79cb\u5b63\u98ce\u5149":
                loadImage(2131232983, itemVH.previewImage);
                break;
            case "\u7ae5\u8bdd\u4e16\u754c":
                loadImage(2131233370, itemVH.previewImage);
                break;
            case "\u7f8e\u597d\u5fc3\u60c5":
                loadImage(2131232666, itemVH.previewImage);
                break;
            case "\u7e41\u82b1\u4f3c\u9526":
                loadImage(R.drawable.fhsj, itemVH.previewImage);
                break;
            case "\u840c\u5154\u5706\u5706":
                loadImage(2131232695, itemVH.previewImage);
                break;
            case "\u98ce\u82b1\u96ea\u6708":
                loadImage(R.drawable.fhxy, itemVH.previewImage);
                break;
            case "\u9f99\u5e74\u5982\u610f":
                loadImage(2131232628, itemVH.previewImage);
                break;
            default:
                ImageLoaderProxy.getInstance().displayImage(entity.getPreviewImgSmallurl(), itemVH.previewImage);
        }


        // A new listener is set on every bind so it captures this position's entity, replacing
        // whatever a recycled holder carried.
        itemVH.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that FastClickUtil counts as a fast repeat, so one double tap opens
                // a single preview.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                AnalyticsUtil.onEvent(activity, "Me_WeatherBG_BG_Click");
                Intent intent = new Intent(activity, BackgroundPreviewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The whole entity travels in the intent under the key "entity" for the preview
                // screen to read.
                intent.putExtra("entity", entity);
                activity.startActivity(intent);
            }
        });
        ThemeHelper.applyTheme(ThemeColors.itemDrawable, itemVH.container);
        ThemeHelper.applyTextStyle(ReadModeTheme.textPressSelector, itemVH.nameText);
        // Runs on every bind so a change of TextSizeManager.textSizeType or itemWidth is picked up
        // when tiles are rebound.
        layoutBackgroundItem(itemVH);
    }

    public final void loadImage(int resId, ImageView imageView) {
        ImageLoaderProxy.getInstance().displayResource(resId, imageView);
    }

    public static class BackgroundItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView nameText;
        public ImageView previewImage;
        public TextView stateText;
        public TextView tagText;

        public BackgroundItemViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.bg_root_ll);
            nameText = (TextView) itemView.findViewById(R.id.bg_name_tv);
            previewImage = (ImageView) itemView.findViewById(R.id.bg_imgView);
            stateText = (TextView) itemView.findViewById(R.id.state_tv);
            tagText = (TextView) itemView.findViewById(R.id.tag_tv);
        }
    }

    /**
     * Applies the current text size setting and fixed scaled spacing to a background tile. SMALL
     * and MIDDLE share the small sizes; the state and tag labels take a TextSizeUtils preset while
     * the name takes the matching field from computeSizes. A value matching none of the cases
     * leaves the text sizes as they were.
     */
    public final void layoutBackgroundItem(BackgroundItemViewHolder itemVH) {
        //set text size
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.applySmallSet(itemVH.stateText, itemVH.tagText);
                TextSizeUtils.setTextSize(smallTextSize, itemVH.nameText);
                break;
            case LARGE:
                TextSizeUtils.applyLargeSet(itemVH.stateText, itemVH.tagText);
                TextSizeUtils.setTextSize(largeTextSize, itemVH.nameText);
                break;
            case MAX:
                TextSizeUtils.applyMaxSet(itemVH.stateText, itemVH.tagText);
                TextSizeUtils.setTextSize(maxTextSize, itemVH.nameText);
                break;
        }
        //Margin
        int marginSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 4.0F);
        int smallMarginSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 6.0F);
        int marginSmallSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 8.0F);
        int marginBigSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 10.0F);
        int nameHeight = DeviceUtils.getCachedScaledPx(density, screenDpi, 25.0F);

        // bg_root_ll has to be the inflated root view, since only direct RecyclerView children
        // carry RecyclerView.LayoutParams and the cast would fail otherwise.
        final RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) itemVH.container.getLayoutParams();
        itemLp.leftMargin = itemLp.rightMargin = marginSize;

        //container margin & padding
        itemLp.bottomMargin = marginSmallSize;
        // Setting the params back requests a new layout; changing the fields alone would not.
        itemVH.container.setLayoutParams(itemLp);
        itemVH.container.setPadding(0, marginSmallSize, 0, marginBigSize);

        //text params
        final LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) itemVH.nameText.getLayoutParams();
        textLp.height = nameHeight;
        textLp.bottomMargin = smallMarginSize;
        itemVH.nameText.setLayoutParams(textLp);

        //preview image params
        final RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) itemVH.previewImage.getLayoutParams();
        // The preview is square, itemWidth on each side, so every tile gets the same image size.
        imgLp.height = imgLp.width = itemWidth;

        itemVH.previewImage.setLayoutParams(imgLp);
    }

    /**
     * Styles and sizes the trailing tile with the same side and bottom margins as the background
     * tiles and itemWidth as its width.
     */
    public final void bindAddItem(AddItemViewHolder holder) {
        ThemeHelper.applyTheme(ThemeColors.addItemDrawable, holder.root);

        final int imgSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 29.0F);
        final int marginSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 4.0F);
        final int marginBigSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 10.0F);
        final int marginSmallSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 8.0F);
        final int marginFourSize = DeviceUtils.getCachedScaledPx(density, screenDpi, 12.0F);
        DeviceUtils.getCachedScaledPx(density, screenDpi, 28.0F);
        final int marginBigSizeX = DeviceUtils.getCachedScaledPx(density, screenDpi, 36.0F);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                // The label may use the tile width less the scaled 8 margin; fitTextSize starts
                // from the size for the current setting and steps down from there.
                fitTextSize(holder.label, itemWidth - marginSmallSize, smallTextSize);
                break;
            case LARGE:
                fitTextSize(holder.label, itemWidth - marginSmallSize, largeTextSize);
                break;
            case MAX:
                fitTextSize(holder.label, itemWidth - marginSmallSize, maxTextSize);
                break;
        }
        //container margin & padding
        final RecyclerView.LayoutParams rootLp = (RecyclerView.LayoutParams) holder.root.getLayoutParams();
        rootLp.leftMargin = rootLp.rightMargin = marginSize;
        rootLp.bottomMargin = marginSmallSize;
        holder.root.setLayoutParams(rootLp);

        holder.root.setPadding(marginBigSize, marginBigSize, marginBigSize, marginBigSize);
        //background layout params
        final RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
        // The icon is itemWidth wide and taller by the scaled 29; for example with itemWidth 270
        // and a scaled 29 of 58 px it becomes 270 by 328.
        bgLp.height = imgSize + itemWidth;
        bgLp.width = itemWidth;
        holder.icon.setLayoutParams(bgLp);

        //preview image params
        final LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) holder.previewImage.getLayoutParams();
        imgLp.width = imgLp.height = marginBigSizeX;
        holder.previewImage.setLayoutParams(imgLp);

        final LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) holder.label.getLayoutParams();
        textLp.topMargin = marginFourSize;
        holder.label.setLayoutParams(textLp);
    }

    /**
     * Holds the trailing tile's views; icon uses the bg_imgView id that the background tile layout
     * gives to its preview image, but here it belongs to the other layout.
     */
    public static class AddItemViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public AshionRoundImageView previewImage;
        public TextView label;
        public ImageView icon;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.bg_root_ll);
            icon = (ImageView) itemView.findViewById(R.id.bg_imgView);
            previewImage = (AshionRoundImageView) itemView.findViewById(R.id.bg_img_iv);
            label = (TextView) itemView.findViewById(R.id.bg_img_tv);
            itemView.findViewById(R.id.bg_imgView);
        }
    }

    // shrinks the text size step by step until the label text fits into max
    public static void fitTextSize(final TextView textView, final int max, final int size) {
        // Measures a fixed string literal, not the view's current text, with
        // DeviceUtils.getTextWidth at each size and recurses with size - 1 until it fits max. For
        // example with max 250, if size 16 measures 270 and 15 measures 253 but 14 measures 236,
        // the label is set to 14. When size reaches 0 or measuring throws, nothing is set and the
        // label keeps its previous size.
        if (textView == null || size <= 0) {
            return;
        }
        try {
            if (DeviceUtils.getTextWidth(BaseApplication.getAppContext(),
                    "\u66f4\u591a\u5929\u6c14\u80cc\u666f", size) > max) {
                fitTextSize(textView, max, size - 1);
            } else {
                TextSizeUtils.setTextSize(size, textView);
            }
        } catch (Exception e) {
            // just ignore it
        }
    }
}
