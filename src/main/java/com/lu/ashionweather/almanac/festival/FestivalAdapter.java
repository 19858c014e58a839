/*
 * Shows festival data in a RecyclerView by flattening each FestivalCard into one header row
 * followed by one row for each MarkCard in its content. For example, two festival cards holding 2
 * and 3 mark cards give seven rows: header, 2 cards, header, 3 cards. Row type comes from each
 * item's class, and all rows share the item_mark_card layout. One set of title, remark and content
 * renderers serves every holder, so sizes and colours are set on them right before each use. A
 * mark card shows only its first content line until a tap on its show-more row toggles between all
 * lines and the first.
 */
package com.lu.ashionweather.almanac.festival;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.lu.ashionweather.almanac.festival.render.content.NormalContentRender;
import com.lu.ashionweather.almanac.festival.render.remark.IRemarkRender;
import com.lu.ashionweather.almanac.festival.render.remark.RemarkRender;
import com.lu.ashionweather.almanac.festival.render.title.ITitleRender;
import com.lu.ashionweather.almanac.festival.render.title.TitleRender;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class FestivalAdapter extends RecyclerView.Adapter<FestivalAdapter.ViewHolder> {
    /**
     * Flattened rows in display order; each MarkCard sits directly after its FestivalCard or after
     * another of its MarkCards.
     */
    private List<BaseCard> cardList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    private static final int TYPE_HEAD = 1;
    private static final int TYPE_CARD = 2;

    private ITitleRender titleRender;
    private IRemarkRender remarkRender;
    private NormalContentRender normalContentIRender;
    /**
     * Show-more and shrink labels, loaded once the first parent view provides a Context.
     */
    private String showAllDetailStr = "";
    private String shrinkDetailStr = "";

    public FestivalAdapter(FestivalCard card) {
        this.flatData(card);
        initRender();
    }

    public FestivalAdapter(List<FestivalCard> cards) {
        for (FestivalCard card : cards) {
            flatData(card);
        }
        initRender();
    }

    private void initRender() {
        titleRender = new TitleRender();
        remarkRender = new RemarkRender();
        normalContentIRender = new NormalContentRender();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructors receive no Context, so the inflater, context and labels come from the
        // first parent. Every bind uses them, which relies on a holder having been created first.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
            context = parent.getContext();
            showAllDetailStr = context.getResources().getString(R.string.show_all_detail_str);
            shrinkDetailStr = context.getResources().getString(R.string.shrink_detail_str);
        }
        View view = inflater.inflate(R.layout.item_mark_card, parent, false);
        // viewType is stored in the holder so binding can pick the bindTo overload without
        // checking the item's class again.
        ViewHolder holder = new ViewHolder(view, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int type = holder.getDataType();
        switch (type) {
            case TYPE_HEAD:
                // The cast matches because the holder's type was derived from this item's class in
                // getItemViewType; a type of -1 binds nothing.
                holder.bindTo((FestivalCard) cardList.get(position));
                break;
            case TYPE_CARD:
                holder.bindTo((MarkCard) cardList.get(position));
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        BaseCard card = cardList.get(position);
        return getViewType(card, position);
    }

    private int getViewType(BaseCard card, int position) {

        // Returns -1 for a position outside the list or an item that is neither card class.
        if (position < 0 || position >= cardList.size()) {
            return -1;
        }

        if (card instanceof FestivalCard) {
            return TYPE_HEAD;
        } else if (card instanceof MarkCard) {
            return TYPE_CARD;
        } else {
            return -1;
        }
    }

    /**
     * A null content list adds only the header row.
     */
    private void flatData(FestivalCard card) {
        cardList.add(card);
        if (card.content != null) {
            cardList.addAll(card.content);
        }
    }


    protected class ViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView textHeadTv;
        LinearLayout remarkLayout;
        LinearLayout contentLayout;
        TextView showMoreTv;
        View showMoreLayout;

        int viewType;

        ViewHolder(View itemView, int viewType) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_root);
            // The background is set once, when the row is created, not on each bind.
            ReadModeUtils.setBackgroundResource(ReadModeResource.BACKGROUND_ff_1c_d3, root);

            this.textHeadTv = itemView.findViewById(R.id.tv_text_head);
            this.remarkLayout = itemView.findViewById(R.id.ll_remark_container);
            this.contentLayout = itemView.findViewById(R.id.ll_text_container);
            this.showMoreTv = itemView.findViewById(R.id.tv_show_more);
            this.showMoreLayout = itemView.findViewById(R.id.layout_show_more);

            // Labels start empty; the show-more text is filled only for cards with more than one
            // content line.
            showMoreTv.setText("");
            textHeadTv.setText("");

            TextSizeManager.setTextSize_20_20_22_24(showMoreTv);

            this.viewType = viewType;
        }

        void bindTo(FestivalCard card) {
            // Holders are reused for other items, so anything left from the previous bind is
            // hidden and removed first.
            this.reset();

            // Only MIDDLE, LARGE and MAX set sizes here: title 24, 26 and 28, and remarks 14, 16
            // and 18.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    titleRender.setTitleTextSize(24);
                    remarkRender.setKeyTextSize(14);
                    remarkRender.setValueTextSize(14);
                    break;

                case LARGE:
                    titleRender.setTitleTextSize(26);
                    remarkRender.setKeyTextSize(16);
                    remarkRender.setValueTextSize(16);
                    break;

                case MAX:
                    titleRender.setTitleTextSize(28);
                    remarkRender.setKeyTextSize(18);
                    remarkRender.setValueTextSize(18);
                    break;
            }

            titleRender.setTitleTextColor(context.getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR));
            titleRender.start(textHeadTv, card.headName);
            remarkRender.start(remarkLayout, card.remarks);
            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) root.getLayoutParams());
            // The first header sits 8dp from the top, and later headers get 16dp to separate
            // festival groups.
            mlp.topMargin = DeviceUtil.dip2px(getAdapterPosition() == 0 ? 8 : 16);
            root.setLayoutParams(mlp);
        }

        void bindTo(final MarkCard card) {
            this.reset();

            ViewGroup.MarginLayoutParams mlp = ((ViewGroup.MarginLayoutParams) root.getLayoutParams());
            // getAdapterPosition() - 1 is at least 0 because a MarkCard always follows its header
            // in cardList. A card directly after its header gets no top margin so the two join;
            // later cards are spaced 8dp apart.
            if (cardList.get(getAdapterPosition() - 1) instanceof FestivalCard) {
                mlp.topMargin = 0;
            } else {
                mlp.topMargin = DeviceUtil.dip2px(8);
            }
            root.setLayoutParams(mlp);

            // Card sizes for MIDDLE, LARGE and MAX: title 18, 20 and 22, and remarks and content
            // 16, 18 and 20.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    titleRender.setTitleTextSize(18);
                    remarkRender.setKeyTextSize(16);
                    remarkRender.setValueTextSize(16);
                    normalContentIRender.setTextSize(16);
                    break;

                case LARGE:
                    titleRender.setTitleTextSize(20);
                    remarkRender.setKeyTextSize(18);
                    remarkRender.setValueTextSize(18);
                    normalContentIRender.setTextSize(18);
                    break;

                case MAX:
                    titleRender.setTitleTextSize(22);
                    remarkRender.setKeyTextSize(20);
                    remarkRender.setValueTextSize(20);
                    normalContentIRender.setTextSize(20);
                    break;
            }

            titleRender.setTitleTextColor(context.getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR));
            titleRender.start(textHeadTv, card.headName);

            // Remark keys use the secondary read-mode colour and values the main one.
            remarkRender.setKeyTextColor(context.getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR_AA));
            remarkRender.setValueTextColor(context.getResources().getColor(ReadModeResource.READ_MODE_TEXT_COLOR));

            remarkRender.start(remarkLayout, card.remarks);

            if (card.content == null) {
                return;
            }

            // Only the first content line is shown at first.
            if (card.content.size() > 0) {
                View view = normalContentIRender.start(context, card.content.get(0));
                contentLayout.addView(view);
                contentLayout.setVisibility(View.VISIBLE);
            }


            // With more lines the show-more row offers to expand. The click listener is replaced
            // on each bind, so it captures the current card.
            if (card.content.size() > 1) {
                showMoreTv.setText(showAllDetailStr);
                Drawable spreadDrawable = context.getResources().getDrawable(R.drawable.show_spread);
                showMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, spreadDrawable, null);
                showMoreTv.setTextColor(context.getResources().getColor(R.color.color_03a9f4));
                showMoreLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FastClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // One child or fewer means the card is collapsed, so the tap expands it;
                        // otherwise it collapses back.
                        if (contentLayout.getChildCount() <= 1) {
                            contentSpread(card);
                        } else {
                            contentShrink(card);
                        }
                    }
                });
                showMoreTv.setVisibility(View.VISIBLE);
                showMoreLayout.setVisibility(View.VISIBLE);
            }
        }

        int getDataType() {
            return viewType;
        }

        /**
         * Hiding first and then emptying the containers leaves the row blank for the bindTo that
         * follows.
         */
        private void reset() {
            goneAllView();
            cleanLayout();
        }

        private void cleanLayout() {
            remarkLayout.removeAllViews();
            contentLayout.removeAllViews();
        }

        private void goneAllView() {
            textHeadTv.setVisibility(View.GONE);
            remarkLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            showMoreTv.setVisibility(View.GONE);
            showMoreLayout.setVisibility(View.GONE);
        }

        private void contentSpread(MarkCard card) {
            // A single line has nothing to expand.
            if (card.content.size() <= 1) {
                return;
            }

            contentLayout.removeAllViews();
            for (String str : card.content) {
                View view = normalContentIRender.start(context, str);
                // A bottom padding of 4 separates the expanded lines; setPadding takes pixels, not
                // dp.
                view.setPadding(0, 0, 0, 4);
                contentLayout.addView(view);
            }

            contentLayout.setVisibility(View.VISIBLE);
            showMoreTv.setText(shrinkDetailStr);
            Drawable drawable = context.getResources().getDrawable(R.drawable.show_shrink);
            showMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }

        private void contentShrink(MarkCard card) {
            // Rebuilds the collapsed state the way bindTo first draws it: only the first line,
            // with the expand label and arrow.
            if (card.content.size() <= 1) {
                return;
            }
            contentLayout.removeAllViews();
            View view = normalContentIRender.start(context, card.content.get(0));
            contentLayout.addView(view);
            contentLayout.setVisibility(View.VISIBLE);
            showMoreTv.setText(showAllDetailStr);
            Drawable drawable = context.getResources().getDrawable(R.drawable.show_spread);
            showMoreTv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }
}
