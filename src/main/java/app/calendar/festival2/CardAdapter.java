/*
 * Shows a list of festival and mark cards in a RecyclerView, with every row inflated from one
 * layout and filled according to the card's class. getItemViewType picks a type for each card, and
 * onCreateViewHolder records the context, inflater and the two toggle labels on its first call.
 * CardViewHolder then binds the card through three renderers that the adapter holds and every
 * holder shares, so each bind sets sizes and colours on them before rendering. applyScale may
 * replace the default dimensions and text sizes, and it records the density that later picks the
 * card backgrounds. A mark card with more than one content line starts collapsed to its first line
 * and toggles when its more area is clicked.
 */
package app.calendar.festival2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.festival.entity.BaseCard;
import com.lu.ashionweather.almanac.festival.entity.FestivalCard;
import com.lu.ashionweather.almanac.festival.entity.MarkCard;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

import app.util.DeviceUtils;
import app.util.OrderedMap;
import app.calendar.render.bold.BoldRenderer;
import app.calendar.render.bold.BoldTextRenderer;
import app.calendar.render.pair.PairRenderer;
import app.calendar.render.pair.PairRendererBase;
import app.calendar.render.text.TextRenderer;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.textsize.TextSizeUtils;

public class CardAdapter
        extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Returned by getItemViewType. The festival and mark values equal VIEW_TYPE_FESTIVAL and
     * VIEW_TYPE_CARD, which are what onBindViewHolder switches on, while -1 matches none of its
     * cases, so such rows get no card content bound.
     */
    private static final int CARD_TYPE_NONE = -1;
    private static final int CARD_TYPE_FESTIVAL = 1;
    private static final int CARD_TYPE_MARKCARD = 2;

    public int gapSmall, gapMedium, gapLarge;
    /**
     * Text sizes form a fixed ladder: 14 to 28 in steps of 2 by default, or the same base values
     * passed through DeviceUtils.getScaledDp once applyScale runs.
     */
    public int tinyTextSize, smallTextSize, middleTextSize, largeTextSize, bigTextSize, hugeTextSize, maxTextSize, superTextSize;
    public int bottomSpace;
    private static final int VIEW_TYPE_NONE = 0, VIEW_TYPE_FESTIVAL = 1, VIEW_TYPE_CARD = 2;
    /**
     * When true, the last row gets bottomSpace as its bottom margin.
     */
    public boolean lastItemPadding = true;
    /**
     * Filled from the constructor argument, so indexes here are adapter positions; bindMark reads
     * the entry just before its own.
     */
    public List<BaseCard> cards = new ArrayList<BaseCard>();
    public Context context;
    public LayoutInflater inflater;
    //applyScale 时记录，用于判断屏幕比例
    public float density;

    /**
     * Shared by every holder; created in initHelpers and reconfigured by each bind before use.
     */
    public PairRendererBase titleStyler;
    public TextRenderer tagFactory;
    public BoldRenderer textStyler;

    /**
     * Filled from resources on the first onCreateViewHolder; foldLabel is shown while a mark card
     * shows one content line, and unfoldLabel while it shows all of them.
     */
    public String foldLabel = "";
    public String unfoldLabel = "";

    /**
     * Copies the given cards into the adapter's own list and sets defaults: gaps of 4, 8 and 16 dp
     * and an 80 dp bottom space converted to pixels, plus raw text sizes that applyScale can later
     * replace.
     */
    public CardAdapter(List<BaseCard> cards){
        this.cards.addAll(cards);
        gapSmall = DeviceUtils.dpToPx(4f);
        gapMedium = DeviceUtils.dpToPx(8f);
        gapLarge = DeviceUtils.dpToPx(16f);

        bottomSpace = DeviceUtils.dpToPx(80f);

        tinyTextSize = 14;
        smallTextSize = 16;
        middleTextSize = 18;
        largeTextSize = 20;
        bigTextSize = 22;
        hugeTextSize = 24;
        maxTextSize = 26;
        superTextSize = 28;

        initHelpers();
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cardTypeOf(cards.get(position), position);
    }

    /**
     * Returns the festival or mark type only for a position inside the list; an out-of-range
     * position or a card of another class gives CARD_TYPE_NONE.
     */
    public final int cardTypeOf(BaseCard cardBean, int pos){
        if(pos >=0 && pos < cards.size()) {
            if (cardBean instanceof FestivalCard) {
                return CARD_TYPE_FESTIVAL;
            } else if (cardBean instanceof MarkCard) {
                return CARD_TYPE_MARKCARD;
            }
        }
        return CARD_TYPE_NONE;
    }

    public final void initHelpers() {
        textStyler = new BoldTextRenderer();
        titleStyler = new PairRenderer();
        tagFactory = new TextRenderer();
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int pos) {
        // The holder keeps the type it was created with, and RecyclerView reuses a holder only for
        // the same view type, so the casts below match the card's class.
        switch (holder.getViewType()){
            case VIEW_TYPE_FESTIVAL:
                holder.bindFestival((FestivalCard) cards.get(pos));
                break;
            case VIEW_TYPE_CARD:
                holder.bindMark((MarkCard) cards.get(pos));
                break;
            case VIEW_TYPE_NONE:
                break;
        }
        // Set for every row, so a reused holder that once showed the last row loses the extra
        // margin; with 5 cards, only position 4 gets bottomSpace.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.rootView.getLayoutParams();
        params.bottomMargin = lastItemPadding && pos == getItemCount() - 1 ? bottomSpace: 0;
        holder.rootView.setLayoutParams(params);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Done once, from the first parent; every later bind uses this context for resources.
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
            context = parent.getContext();
            foldLabel = context.getResources().getString(R.string.card_unfold);
            unfoldLabel = context.getResources().getString(R.string.card_fold);
        }
        View view = inflater.inflate(R.layout.item_card_1, parent, false);
        return new CardViewHolder(view, viewType);
    }

    /**
     * Recomputes every gap and text size from the same base values through DeviceUtils, using the
     * screen density and height. Call it before rows are bound, since binds read these fields and
     * the density.
     */
    public void applyScale(float density, int screenHeight){
        this.density = density;

        gapSmall = DeviceUtils.getCachedScaledPx(density, screenHeight, 4f);
        gapMedium = DeviceUtils.getCachedScaledPx(density, screenHeight, 8f);
        gapLarge = DeviceUtils.getCachedScaledPx(density, screenHeight, 16f);

        bottomSpace = DeviceUtils.getCachedScaledPx(density, screenHeight, 80f);

        tinyTextSize = DeviceUtils.getScaledDp(density, screenHeight, 14);
        smallTextSize = DeviceUtils.getScaledDp(density, screenHeight, 16);
        middleTextSize = DeviceUtils.getScaledDp(density, screenHeight, 18);
        largeTextSize = DeviceUtils.getScaledDp(density, screenHeight, 20);
        bigTextSize = DeviceUtils.getScaledDp(density, screenHeight, 22);
        hugeTextSize = DeviceUtils.getScaledDp(density, screenHeight, 24);
        maxTextSize = DeviceUtils.getScaledDp(density, screenHeight, 26);
        superTextSize = DeviceUtils.getScaledDp(density, screenHeight, 28);
    }

    public void setLastItemPadding(boolean lastItemPadding) {
        this.lastItemPadding = lastItemPadding;
    }

    /**
     * Views are looked up once from item_card_1; the type passed from onCreateViewHolder decides
     * which bind method runs.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {
        public View clickArea;
        public View rootView;
        public TextView titleView;
        public LinearLayout dateLayout;
        public LinearLayout contentLayout;
        public TextView moreText;

        public int viewType;

        public CardViewHolder(View itemView, int viewType) {
            super(itemView);

            rootView = itemView.findViewById(R.id.card_root);
            titleView = itemView.findViewById(R.id.card_title);
            dateLayout = itemView.findViewById(R.id.card_remark_ll);
            contentLayout = itemView.findViewById(R.id.card_content_ll);
            moreText = itemView.findViewById(R.id.card_more_tv);
            clickArea = itemView.findViewById(R.id.card_more_area);

            // Starts with empty title and toggle text before any bind.
            moreText.setText("");
            titleView.setText("");
            this.viewType = viewType;
        }

        // For festival card
        public void bindFestival(FestivalCard card) {
            // Hides every part and drops the views added by the previous card bound to this
            // recycled holder.
            resetViews();

            // Each text size setting takes a rung of the ladder; a festival uses a larger heading
            // and a smaller date than a mark card. For example, LARGE with default sizes gives a
            // heading of 26 and a date of 16.
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(largeTextSize, moreText);
                    textStyler.setTextSize(hugeTextSize);
                    titleStyler.setTitleSize(tinyTextSize);
                    titleStyler.setContentSize(tinyTextSize);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(bigTextSize, moreText);
                    textStyler.setTextSize(maxTextSize);
                    titleStyler.setTitleSize(smallTextSize);
                    titleStyler.setContentSize(smallTextSize);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(hugeTextSize, moreText);
                    textStyler.setTextSize(superTextSize);
                    titleStyler.setTitleSize(middleTextSize);
                    titleStyler.setContentSize(middleTextSize);
                    break;
            }
            textStyler.setTextColor(context.getResources().getColor(ReadModeTheme.titleColor));
            textStyler.render(titleView, card.headName);
            // The date line is rendered only when the card has one.
            if (!TextUtils.isEmpty(card.date)) {
                //节日日期
                titleStyler.setContentColor(context.getResources().getColor(ReadModeTheme.calendarWeekColor));
                // The pair renderer takes a map, so the date is wrapped as its single entry.
                OrderedMap<String, String> titles = new OrderedMap<String, String>();
                titles.put("", card.date);
                titleStyler.render(dateLayout, titles);
            }

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            // The first row sits gapMedium from the top, while any later festival sits gapLarge
            // below the card above it.
            params.topMargin = getAdapterPosition() != 0 ? gapLarge : gapMedium;
            rootView.setLayoutParams(params);

            // With a small ratio the card gets a background rounded on top, which pairs with the
            // bottom background bindMark gives a mark card that follows a festival; otherwise it
            // gets a flat highlight colour.
            if (DeviceUtils.isSmallRatio(density)) {
                ThemeHelper.applyBackground(ReadModeTheme.roundedTopBgDrawable, rootView);

            }else{
                ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, rootView);
            }
        }

        // For mark card
        public void bindMark(MarkCard card) {
            resetViews();
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
            // Reads the previous card, so a mark card must not be first in the list. Right after a
            // festival it gets no top margin and sits directly under it; otherwise it gets
            // gapMedium.
            if(cards.get(getAdapterPosition() - 1) instanceof FestivalCard){
                params.topMargin = 0;
            }else {
                params.topMargin = gapMedium;
            }

            if (DeviceUtils.isSmallRatio(density)) {
                if(cards.get(getAdapterPosition() - 1) instanceof FestivalCard){
                    ThemeHelper.applyBackground(ReadModeTheme.cardBottomBgDrawable, rootView);
                }else {
                    ThemeHelper.applyBackground(ReadModeTheme.roundedBgDrawable, rootView);

                }
            }else{
                ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, rootView);
            }
            rootView.setLayoutParams(params);

            // Mark cards use a smaller heading than festivals, with remarks and content one rung
            // above the festival date. For example, MAX with default sizes gives a heading of 22
            // and content of 20.
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(largeTextSize, moreText);
                    textStyler.setTextSize(middleTextSize);
                    titleStyler.setTitleSize(smallTextSize);
                    titleStyler.setContentSize(smallTextSize);
                    tagFactory.setTextSize(smallTextSize);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(bigTextSize, moreText);
                    textStyler.setTextSize(largeTextSize);
                    titleStyler.setTitleSize(middleTextSize);
                    titleStyler.setContentSize(middleTextSize);
                    tagFactory.setTextSize(middleTextSize);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(hugeTextSize, moreText);
                    textStyler.setTextSize(bigTextSize);
                    titleStyler.setTitleSize(largeTextSize);
                    titleStyler.setContentSize(largeTextSize);
                    tagFactory.setTextSize(largeTextSize);
                    break;
            }

            textStyler.render(titleView, card.headName);
            textStyler.setTextColor(context.getResources().getColor(ReadModeTheme.titleColor));
            titleStyler.setTitleColor(context.getResources().getColor(ReadModeTheme.pickerTextColor));
            titleStyler.setContentColor(context.getResources().getColor(ReadModeTheme.titleColor));

            // 标签
            titleStyler.render(dateLayout, card.remarks);
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
            // Content sits gapMedium below the remarks only when there are remarks; with none it
            // starts flush.
            mlp.topMargin = card.remarks != null && card.remarks.size() > 0 ? gapMedium:0;
            contentLayout.setLayoutParams(mlp);

            List<String> content = card.content;
            // Without content the card ends here, with no content block or toggle.
            if (content == null){
                return;
            }

            // 第一段
            if (content.size() > 0) {
                // Only the first line is shown at first, which is the collapsed state.
                View v = tagFactory.createView(context, card.content.get(0));
                contentLayout.addView(v);
                contentLayout.setVisibility(View.VISIBLE);
            }

            // 更多
            if (card.content.size() > 1) {
                // The toggle appears only for two or more lines; it starts with foldLabel and the
                // unfold arrow to match the collapsed state.
                moreText.setText(foldLabel);
                moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.bg_card_unfold), null);
                switch (TextSizeManager.textSizeType){
                    case SMALL:
                    case MIDDLE:
                        TextSizeUtils.applyTextSize(largeTextSize, moreText);
                        break;
                    case LARGE:
                        TextSizeUtils.applyTextSize(bigTextSize, moreText);
                        break;
                    case MAX:
                        TextSizeUtils.applyTextSize(hugeTextSize, moreText);
                        break;
                }
                moreText.setTextColor(context.getResources().getColor(R.color.c_4b82ee));
                // The listener captures this card, so every bind of a multi-line card replaces it.
                clickArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores a click that FastClickUtil treats as a quick repeat.
                        if(FastClickUtil.isFastDoubleClick()){
                            return;
                        }

                        // The child count holds the state: one view means collapsed, so expand;
                        // more means expanded, so collapse. For example, a 3-line card switches
                        // between 1 and 3 children.
                        if (contentLayout.getChildCount() <= 1) {// 展开
                            bindMultipleContent(card);
                        } else {// 收起
                            bindSingleContent(card);
                        }
                    }
                });
                moreText.setVisibility(View.VISIBLE);
                clickArea.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Called at the start of both binds so the holder shows nothing from its previous card.
         */
        public final void resetViews() {
            hideAll();
            clearViews();
        }

        public final void hideAll() {
            titleView.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            moreText.setVisibility(View.GONE);
            clickArea.setVisibility(View.GONE);
        }

        public final void clearViews() {
            dateLayout.removeAllViews();
            contentLayout.removeAllViews();
        }

        public final void bindSingleContent(MarkCard card) {
            // Single-line cards have no toggle, so there is nothing to collapse.
            if (card.content.size() <= 1) {
                return;
            }

            // Drops the expanded lines and rebuilds only the first, then restores the collapsed
            // label, size and arrow.
            contentLayout.removeAllViews();
            View v1 = tagFactory.createView(context, card.content.get(0));
            contentLayout.addView(v1);
            contentLayout.setVisibility(View.VISIBLE);

            moreText.setText(foldLabel);
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSize(largeTextSize, moreText);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSize(bigTextSize, moreText);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSize(hugeTextSize, moreText);
                    break;
            }
            moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.bg_card_unfold), null);
        }

        public final void bindMultipleContent(MarkCard card) {
            if (card.content.size() <= 1) {
                return;
            }
            // Rebuilds every line, each padded gapSmall at the bottom to space them apart.
            contentLayout.removeAllViews();
            for (String text : card.content) {
                View v = tagFactory.createView(context, text);
                v.setPadding(0, 0, 0, gapSmall);
                contentLayout.addView(v);
            }
            contentLayout.setVisibility(View.VISIBLE);

            // Switches to the expanded label and the fold arrow.
            moreText.setText(unfoldLabel);
            moreText.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.bg_card_fold), null);
        }

        public int getViewType() {
            return viewType;
        }
    }
}
