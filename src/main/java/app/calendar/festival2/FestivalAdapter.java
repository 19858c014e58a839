/*
 * Shows at most four festival entries in a RecyclerView and picks one of two row kinds for each.
 * An entry whose date bean reports a time difference of zero gets an image card, and every other
 * entry gets a dated countdown row. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills the text, sizes views from the text-size setting
 * and screen ratio, and applies theme colors. Those sizes come from fields that updateLayoutSizes
 * sets, so it should run before rows are bound; until then scale and screen size are zero. Taps go
 * to the listener given to setOnItemClickListener.
 */
package app.calendar.festival2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.bean.FestivalDataBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.almanac.FestivalImageResolver;
import app.weather.common.ThemeColors;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;

public class FestivalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public ArrayList<FestivalDataBean> festivals;
    public OnItemClickListener itemClickListener;
    /**
     * Display scale and screen size in pixels, stored by updateLayoutSizes and passed to every
     * DeviceUtils sizing call and to the isSmallRatio checks during binding; all three stay 0
     * until that method runs.
     */
    public float scale;
    public int screenHeight, screenWidth;
    /**
     * Starting values come from dpToPx, and updateLayoutSizes replaces both with screen-scaled
     * values. itemMargin is the gap below each row and the horizontal padding of the card's name,
     * and cardWidth is the date-block width on screens that are not small ratio.
     */
    public int itemMargin = DeviceUtils.dpToPx(10f);
    public int cardWidth = DeviceUtils.dpToPx(50f);
    /**
     * One text size per step of the size settings. Until updateLayoutSizes runs they hold the raw
     * numbers 14 to 26, and afterwards the getScaledDp results for those same numbers. Binding
     * chooses among them by TextSizeManager.textSizeType.
     */
    public int textSizeXs = 14, textSizeS = 16, textSizeM = 18, textSizeL = 20, textSizeXl = 22, textSizeXxl = 24, textSizeXxxl = 26;

    /**
     * Receives the tapped row's root view and the position that row was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the given list reference, so later changes the caller makes to it appear once the
     * adapter is notified; a null list yields zero rows.
     */
    public FestivalAdapter(Context context, ArrayList<FestivalDataBean> festivals) {
        this.inflater = LayoutInflater.from(context);
        this.festivals = festivals;
    }

    /**
     * Recomputes every pixel and text size from scale and screen height. Rows already bound keep
     * their old sizes until they are bound again, because nothing here notifies the adapter.
     */
    public void updateLayoutSizes(float scale, int screenHeight, int screenWidth) {
        this.scale = scale;
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
        this.itemMargin = DeviceUtils.getCachedScaledPx(scale, screenHeight, 10f);
        this.cardWidth = DeviceUtils.getCachedScaledPx(scale, screenHeight, 50f);
        this.textSizeXs = DeviceUtils.getScaledDp(scale, screenHeight, 14);
        this.textSizeS = DeviceUtils.getScaledDp(scale, screenHeight, 16);
        this.textSizeM = DeviceUtils.getScaledDp(scale, screenHeight, 18);
        this.textSizeL = DeviceUtils.getScaledDp(scale, screenHeight, 20);
        this.textSizeXl = DeviceUtils.getScaledDp(scale, screenHeight, 22);
        this.textSizeXxl = DeviceUtils.getScaledDp(scale, screenHeight, 24);
        this.textSizeXxxl = DeviceUtils.getScaledDp(scale, screenHeight, 26);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The holder's type, fixed by getItemViewType and onCreateViewHolder, selects which bind
        // path runs; a holder of any other type is left untouched.
        if (holder instanceof TodayViewHolder) {
            TodayViewHolder todayViewHolder = (TodayViewHolder) holder;
            FestivalDataBean festivalDataBean = festivals.get(position);
            CalendarDateBean calendarDateBean = festivalDataBean.getCalendarDateBean();

            todayViewHolder.description.setText(festivalDataBean.getFestivalDesc());
            todayViewHolder.lunarDate.setText("农历"+calendarDateBean.getLunarMonth()+"月"+calendarDateBean.getLunarDay());
            // One festival name is shown with a suffix added, and every other name is shown as
            // stored; the countdown row below applies the same rule.
            if ("清明".equals(festivalDataBean.getFestivalName())) {
                todayViewHolder.festivalName.setText("清明节");
            } else {
                todayViewHolder.festivalName.setText(festivalDataBean.getFestivalName());
            }

            // Reports the position passed to this bind call. Taps for which
            // FastClickUtil.isFastDoubleClick returns true are dropped, and when no listener is
            // set a tap does nothing.
            TodayViewHolder.getRootLayout(todayViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastDoubleClick()) {
                        if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                    }
                }
            });

            // The cast holds because onCreateViewHolder inflates with the RecyclerView as parent,
            // which gives the row root RecyclerView.LayoutParams. The card gets its gap as a
            // bottom margin outside the row.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) TodayViewHolder.getRootLayout(todayViewHolder).getLayoutParams();
            rootParams.bottomMargin = itemMargin;
            // Setting the params back makes the view request a new layout, so the changed margin
            // takes effect.
            TodayViewHolder.getRootLayout(todayViewHolder).setLayoutParams(rootParams);

            // Small-ratio screens keep the layout's own orientation, size the name to a share of
            // screen width and use the fit-XY image variant. Other screens get a taller image and
            // the center-crop variant. For example, a 1080 px wide screen gives a name width of
            // (int) 237.6 = 237 px.
            if (DeviceUtils.isSmallRatio(scale)) {
                todayViewHolder.festivalName.getLayoutParams().width = (int) (screenWidth * 0.22);
                TodayViewHolder.getImageView(todayViewHolder).getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 137f);
                int imageRes = FestivalImageResolver.getInstance().getFitXyImageRes(festivalDataBean.getFestivalName());
                TodayViewHolder.getImageView(todayViewHolder).setScaleType(ImageView.ScaleType.FIT_XY);
                ThemeHelper.setImageResource(imageRes, TodayViewHolder.getImageView(todayViewHolder));
            } else {
                TodayViewHolder.getContentLayout(todayViewHolder).setOrientation(LinearLayout.HORIZONTAL);

                // Replaces the name's params with new LinearLayout ones instead of editing them,
                // so the name wraps its text, fills the row height and loses any width set before.
                todayViewHolder.festivalName.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                todayViewHolder.festivalName.setPadding(itemMargin,0,itemMargin,0);

                TodayViewHolder.getImageView(todayViewHolder).getLayoutParams().height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 167f);
                int imageRes = FestivalImageResolver.getInstance().getCenterCropImageRes(festivalDataBean.getFestivalName());
                TodayViewHolder.getImageView(todayViewHolder).setScaleType(ImageView.ScaleType.CENTER_CROP);
                ThemeHelper.setImageResource(imageRes, TodayViewHolder.getImageView(todayViewHolder));
            }

            int dividerHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 30f);
            TodayViewHolder.getDividerView(todayViewHolder).getLayoutParams().height = dividerHeight;

            // The cast requires the content layout's parent to be a RelativeLayout. Content height
            // rises by 10 scaled units per step (56, 66, 76). SMALL has no case here, so under it
            // the height and text sizes keep their previous values.
            RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) TodayViewHolder.getContentLayout(todayViewHolder).getLayoutParams();
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    contentLayoutParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 56f);
                    TextSizeUtils.setTextSize(textSizeXs, todayViewHolder.description);
                    TextSizeUtils.setTextSize(textSizeS, todayViewHolder.lunarDate);
                    TextSizeUtils.setTextSize(textSizeL, todayViewHolder.festivalName, todayViewHolder.subtitle);
                    break;
                case LARGE:
                    contentLayoutParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 66f);
                    TextSizeUtils.setTextSize(textSizeS, todayViewHolder.description);
                    TextSizeUtils.setTextSize(textSizeM, todayViewHolder.lunarDate);
                    TextSizeUtils.setTextSize(textSizeXl, todayViewHolder.festivalName, todayViewHolder.subtitle);
                    break;
                case MAX:
                    contentLayoutParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 76f);
                    TextSizeUtils.setTextSize(textSizeM, todayViewHolder.description);
                    TextSizeUtils.setTextSize(textSizeL, todayViewHolder.lunarDate);
                    TextSizeUtils.setTextSize(textSizeXxl, todayViewHolder.festivalName, todayViewHolder.subtitle);
                    break;
            }
            TodayViewHolder.getContentLayout(todayViewHolder).setLayoutParams(contentLayoutParams);

            // The title color is used for all three text views, including the description.
            ThemeHelper.setTextColor(ReadModeTheme.titleColor, todayViewHolder.festivalName, todayViewHolder.description, todayViewHolder.lunarDate);
            ThemeHelper.setBackground(ThemeColors.contentBackground, TodayViewHolder.getContentLayout(todayViewHolder));
            ThemeHelper.setBackground(ThemeColors.dividerBackground, TodayViewHolder.getDividerView(todayViewHolder));

        } else if (holder instanceof FestivalViewHolder) {
            FestivalViewHolder festivalViewHolder = (FestivalViewHolder) holder;
            FestivalDataBean festivalDataBean = festivals.get(position);
            CalendarDateBean calendarDateBean = festivalDataBean.getCalendarDateBean();

            // Concatenating with an empty string passes a String, so the CharSequence overload of
            // setText runs rather than the one that treats a number as a string resource id; the
            // day text is built the same way.
            festivalViewHolder.countdownText.setText(""+calendarDateBean.getTimeDifference());
            festivalViewHolder.dayText.setText(""+calendarDateBean.getDay());
            festivalViewHolder.monthText.setText(calendarDateBean.getMonth()+"月");
            if ("清明".equals(festivalDataBean.getFestivalName())) {
                festivalViewHolder.festivalName.setText("清明节");
            } else {
                festivalViewHolder.festivalName.setText(festivalDataBean.getFestivalName());
            }
            festivalViewHolder.description.setText(festivalDataBean.getFestivalDesc());

            FestivalViewHolder.getRootLayout(festivalViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FastClickUtil.isFastDoubleClick()) {
                        if (itemClickListener != null) itemClickListener.onItemClick(v, position);
                    }
                }
            });

            // All four child casts require ConstraintLayout parents in the countdown layout. The
            // params are edited in the switch and written back after it.
            RecyclerView.LayoutParams rootParams = (RecyclerView.LayoutParams) FestivalViewHolder.getRootLayout(festivalViewHolder).getLayoutParams();
            ConstraintLayout.LayoutParams dayParams = (ConstraintLayout.LayoutParams) festivalViewHolder.dayText.getLayoutParams();
            ConstraintLayout.LayoutParams monthParams = (ConstraintLayout.LayoutParams) festivalViewHolder.monthText.getLayoutParams();
            ConstraintLayout.LayoutParams festivalNameParams = (ConstraintLayout.LayoutParams) festivalViewHolder.festivalName.getLayoutParams();
            ConstraintLayout.LayoutParams descParams = (ConstraintLayout.LayoutParams) festivalViewHolder.description.getLayoutParams();
            // Heights grow with the setting for root, day and name, month, and description: MIDDLE
            // 64/38/32/28, LARGE 68/40/34/30, MAX 72/42/36/32, each scaled by getCachedScaledPx.
            // SMALL has no case, so under it these heights and the description size stay as they
            // were.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    // textHeight is declared in the MIDDLE case but is scoped to the whole switch;
                    // LARGE and MAX assign it before reading it, which the compiler requires.
                    int textHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 38f);
                    rootParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 64f);
                    dayParams.height = textHeight;
                    monthParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
                    festivalNameParams.height = textHeight;
                    descParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 28f);
                    TextSizeUtils.setTextSize(textSizeXs, festivalViewHolder.description);
                    break;
                case LARGE:
                    textHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 40f);
                    rootParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 68f);
                    dayParams.height = textHeight;
                    monthParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 34f);
                    festivalNameParams.height = textHeight;
                    descParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 30f);
                    TextSizeUtils.setTextSize(textSizeXs, festivalViewHolder.description);
                    break;
                case MAX:
                    textHeight = DeviceUtils.getCachedScaledPx(scale, screenHeight, 42f);
                    rootParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 72f);
                    dayParams.height = textHeight;
                    monthParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 36f);
                    festivalNameParams.height = textHeight;
                    descParams.height = DeviceUtils.getCachedScaledPx(scale, screenHeight, 32f);
                    TextSizeUtils.setTextSize(textSizeS, festivalViewHolder.description);
                    break;
            }
            FestivalViewHolder.getRootLayout(festivalViewHolder).setLayoutParams(rootParams);
            // The countdown row's gap is bottom padding inside the fixed root height, unlike the
            // margin used for the card.
            FestivalViewHolder.getRootLayout(festivalViewHolder).setPadding(0,0,0,itemMargin);

            // Date block width is a share of screen width on small-ratio screens (1080 px gives
            // (int) 149.04 = 149 px); otherwise it is the fixed cardWidth.
            if (DeviceUtils.isSmallRatio(scale)) {
                FestivalViewHolder.getDateLayout(festivalViewHolder).getLayoutParams().width = (int) (screenWidth * 0.138);
            } else {
                FestivalViewHolder.getDateLayout(festivalViewHolder).getLayoutParams().width = cardWidth;
            }
            // Writing the edited params back requests a relayout, so the new heights take effect.
            festivalViewHolder.dayText.setLayoutParams(dayParams);
            festivalViewHolder.monthText.setLayoutParams(monthParams);
            festivalViewHolder.festivalName.setLayoutParams(festivalNameParams);
            festivalViewHolder.description.setLayoutParams(descParams);

            ThemeHelper.setTextColor(ReadModeTheme.titleColor, festivalViewHolder.festivalName);
            ThemeHelper.setTextColor(ThemeColors.secondaryTextColor, festivalViewHolder.description, festivalViewHolder.subtitle);
            // Unlike the switch above, this one treats SMALL like MIDDLE. Under SMALL the
            // subtitle, month, name, day and countdown get sizes, while heights and the
            // description size stay untouched.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                case SMALL:
                    TextSizeUtils.setTextSize(textSizeXs, festivalViewHolder.subtitle, festivalViewHolder.monthText);
                    TextSizeUtils.setTextSize(textSizeL, festivalViewHolder.festivalName, festivalViewHolder.dayText);
                    TextSizeUtils.setTextSize(textSizeXl, festivalViewHolder.countdownText);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(textSizeS, festivalViewHolder.subtitle, festivalViewHolder.monthText);
                    TextSizeUtils.setTextSize(textSizeXl, festivalViewHolder.festivalName, festivalViewHolder.dayText);
                    TextSizeUtils.setTextSize(textSizeXxl, festivalViewHolder.countdownText);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(textSizeM, festivalViewHolder.subtitle, festivalViewHolder.monthText);
                    TextSizeUtils.setTextSize(textSizeXxl, festivalViewHolder.festivalName, festivalViewHolder.dayText);
                    TextSizeUtils.setTextSize(textSizeXxxl, festivalViewHolder.countdownText);
                    break;
            }
            ThemeHelper.setBackground(ThemeColors.infoBackground, FestivalViewHolder.getInfoLayout(festivalViewHolder));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only viewType 1 from getItemViewType gets the card layout; every other value falls
        // through to the countdown layout.
        if (viewType == 1) {
            // Passing the parent with attachToRoot false gives the root RecyclerView.LayoutParams
            // without adding it to the list, and the casts in onBindViewHolder depend on that.
            View view = inflater.inflate(R.layout.item_festival_today, parent, false);
            return new TodayViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_festival, parent, false);
            return new FestivalViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The list must hold an entry at this position with a date bean. A time difference of
        // exactly zero marks the card, and any other value, negative included, marks the countdown
        // row.
        FestivalDataBean festivalDataBean = festivals.get(position);
        CalendarDateBean calendarDateBean = festivalDataBean.getCalendarDateBean();
        if (calendarDateBean.getTimeDifference() == 0) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Caps the list at four rows. With seven entries only positions 0 to 3 are ever typed and
        // bound.
        return festivals == null ? 0 : Math.min(4, festivals.size());
    }

    /**
     * May be set after binding, since the tap handlers read this field only when a tap arrives;
     * passing null turns taps into no-ops.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Holds one countdown row's views, looked up once by id; an id missing from the inflated
     * layout leaves its field null.
     */
    public class FestivalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rootLayout;
        public ConstraintLayout dateLayout;
        public ConstraintLayout infoLayout;
        public TextView dayText;
        public TextView monthText;
        public TextView festivalName;
        public TextView subtitle;
        public TextView description;
        public TextView countdownText;

        public FestivalViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            dayText = itemView.findViewById(R.id.dayText);
            monthText = itemView.findViewById(R.id.monthText);
            dateLayout = itemView.findViewById(R.id.dateLayout);
            infoLayout = itemView.findViewById(R.id.infoLayout);
            festivalName = itemView.findViewById(R.id.festivalName);
            description = itemView.findViewById(R.id.description);
            countdownText = itemView.findViewById(R.id.countdownText);
            subtitle = itemView.findViewById(R.id.subtitle);
        }

        /**
         * The static accessors return the holder's own fields unchanged.
         */
        public static LinearLayout getRootLayout(FestivalViewHolder festivalViewHolder){
            return festivalViewHolder.rootLayout;
        }

        public static ConstraintLayout getInfoLayout(FestivalViewHolder festivalViewHolder){
            return festivalViewHolder.infoLayout;
        }

        public static ConstraintLayout getDateLayout(FestivalViewHolder festivalViewHolder){
            return festivalViewHolder.dateLayout;
        }
    }

    /**
     * 今天节日
    * */
    public class TodayViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rootLayout;
        public LinearLayout contentLayout;
        public ImageView image;
        public TextView festivalName;
        public TextView description;
        public TextView lunarDate;
        public TextView subtitle;
        public View divider;

        /**
         * subtitle is looked up by the countdownText id and description by todayDescription, so
         * their ids differ from those of the same-named fields in FestivalViewHolder.
         */
        public TodayViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rootLayout);
            contentLayout = itemView.findViewById(R.id.contentLayout);
            image = itemView.findViewById(R.id.image);
            festivalName = itemView.findViewById(R.id.festivalName);
            divider = itemView.findViewById(R.id.divider);
            description = itemView.findViewById(R.id.todayDescription);
            lunarDate = itemView.findViewById(R.id.lunarDate);
            subtitle = itemView.findViewById(R.id.countdownText);
        }

        /**
         * The static accessors return the holder's own fields unchanged.
         */
        public static ImageView getImageView(TodayViewHolder todayViewHolder){
            return todayViewHolder.image;
        }

        public static RelativeLayout getRootLayout(TodayViewHolder todayViewHolder){
            return todayViewHolder.rootLayout;
        }

        public static View getDividerView(TodayViewHolder todayViewHolder){
            return todayViewHolder.divider;
        }

        public static LinearLayout getContentLayout(TodayViewHolder todayViewHolder){
            return todayViewHolder.contentLayout;
        }
    }
}
