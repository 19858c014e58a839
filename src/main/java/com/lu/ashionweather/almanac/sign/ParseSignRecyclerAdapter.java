/*
 * Shows a fortune-slip record as a list of labelled sections in a RecyclerView. inflateData turns
 * the bean into thirteen fixed (label, text) pairs in display order and refreshes the adapter.
 * Each ViewHolder styles its row once, when it is created, from the current read mode and
 * text-size setting. bindTo then only sets text, except for the slip-verse section, which it
 * splits across two lines.
 */
package com.lu.ashionweather.almanac.sign;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.db.lucky.LuckSignBean;
import com.lu.readmode.ReadModeManager;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

public class ParseSignRecyclerAdapter extends RecyclerView.Adapter<ParseSignRecyclerAdapter.ViewHolder> {

    private Context context;
    private ArrayList<Pair<String, String>> arrayList;

    public ParseSignRecyclerAdapter(Context context) {
        this.context = context;
        arrayList = new ArrayList<>();
    }

    /**
     * Same as the single-argument constructor, but fills the list from the bean straight away;
     * mLuckSign must be non-null.
     */
    public ParseSignRecyclerAdapter(Context context, LuckSignBean mLuckSign) {
        this.context = context;
        arrayList = new ArrayList<>();
        inflateData(mLuckSign);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_item_parse_sign_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions run from 0 to 12 after inflateData. A null pair leaves the recycled row
        // showing its old text.
        Pair<String, String> bean = arrayList.get(position);
        if (bean != null) {
            holder.bindTo(bean.first, bean.second);
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Styling happens here rather than in bindTo, so a holder keeps the read mode and text size
     * that were in force when it was created. Rows already created are not restyled when a setting
     * changes later.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView itemHead;
        private TextView itemContent;

        public ViewHolder(View itemView) {
            super(itemView);
            itemHead = (TextView) itemView.findViewById(R.id.item_head);
            itemContent = (TextView) itemView.findViewById(R.id.item_content);
            // The heading color is a fixed opaque red and does not follow read mode.
            itemHead.setTextColor(0xffe84c3d);
            ReadModeUtils.setTextColor(
                    ReadModeResource.READ_MODE_TEXT_COLOR,
                    itemContent);

            // DAY uses a fixed light background color. NIGHT and PRODUCT both use the read-mode
            // background resource.
            switch (ReadModeManager.readMode) {
                case DAY:
                    itemView.setBackgroundColor(0xfffffaf4);
                    break;
                case NIGHT:
                    ReadModeUtils.setBackgroundResource(
                            ReadModeResource.READ_MODE_BACKGROUND,
                            itemView);
                    break;
                case PRODUCT:
                    ReadModeUtils.setBackgroundResource(
                            ReadModeResource.READ_MODE_BACKGROUND,
                            itemView);
                    break;
            }
            // Any size type not listed, such as SMALL, keeps the sizes from the item layout.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE:
                    itemHead.setTextSize(18);
                    itemContent.setTextSize(16);
                    break;
                case LARGE:
                    itemHead.setTextSize(20);
                    itemContent.setTextSize(18);
                    break;
                case MAX:
                    itemHead.setTextSize(22);
                    itemContent.setTextSize(20);
                    break;
            }
        }

        /**
         * head must be non-null. For the verse row, content is split on the Chinese enumeration
         * comma and a line break is put before the third piece. For example, "A、B、C、D" becomes
         * "A、B、" and then "C、D" on the next line. With two or fewer pieces the text is unchanged.
         */
        public void bindTo(String head, String content) {
            if (head.equals("签词")) {
                String[] strings = content.split("、");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < strings.length; i++) {
                    if (i == 2) {
                        sb.append("\n");
                    }
                    sb.append(strings[i]);
                    // Puts the separator back after every piece except the last, so only the line
                    // break is new.
                    if (i != strings.length - 1) {
                        sb.append("、");
                    }
                }
                content = sb.toString();
            }
            itemHead.setText(head);
            itemContent.setText(content);
        }
    }

    /**
     * Replaces all current rows, so calling it again does not duplicate entries. The labels are
     * fixed, and the bean supplies only the text. The verse label must match the one checked in
     * bindTo.
     */
    public void inflateData(LuckSignBean mLuckSign) {
        arrayList.clear();
        arrayList.add(new Pair<String, String>("签题", mLuckSign.getSignTitle()));
        arrayList.add(new Pair<String, String>("签词", mLuckSign.getSignContent()));
        arrayList.add(new Pair<String, String>("签解", mLuckSign.getBackgroundContent()));
        arrayList.add(new Pair<String, String>("运势", mLuckSign.getFortuneContent()));
        arrayList.add(new Pair<String, String>("事业", mLuckSign.getCareerContent()));
        arrayList.add(new Pair<String, String>("财富", mLuckSign.getWealthContent()));
        arrayList.add(new Pair<String, String>("自身", mLuckSign.getSelfStatusContent()));
        arrayList.add(new Pair<String, String>("家庭", mLuckSign.getFamilyContent()));
        arrayList.add(new Pair<String, String>("姻缘", mLuckSign.getMarriageContent()));
        arrayList.add(new Pair<String, String>("移居", mLuckSign.getMigrateContent()));
        arrayList.add(new Pair<String, String>("命运", mLuckSign.getFateContent()));
        arrayList.add(new Pair<String, String>("健康", mLuckSign.getHealthContent()));
        arrayList.add(new Pair<String, String>("友谊", mLuckSign.getFriendshipContent()));
        // Redraws the whole list, because every row may have changed.
        notifyDataSetChanged();
    }
}
