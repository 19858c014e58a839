/*
 * Shows count buttons, each labelled with a range of 20 out of total, counting up from 1 or down
 * from total depending on ascending. The caller supplies count, so it should cover total; with
 * total 45 that is 3 buttons. A tap passes the button's position to clickListener after
 * FastClickUtil has filtered out rapid repeat taps. setAscending flips the direction and rebinds
 * every button. PageRangeHolder sets the text size, background and colour once when it is built,
 * from the text-size type and the read mode.
 */
package app.list.adapter;

import com.lu.ashionweather.R;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.callback.IndexSelectListener;
import com.lu.textsize.TextSizeUtils;

public class PageRangeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public boolean ascending;
    public IndexSelectListener clickListener;
    public int total;
    /**
     * count sets how many buttons exist, and total is the highest number any label can show.
     */
    public int count;

    public PageRangeAdapter(int count,int total,boolean isAscending){
        this.count = count;
        this.total = total;
        ascending = isAscending;
    }

    /**
     * A static accessor that returns the adapter's current listener, which may be null.
     */
    public static IndexSelectListener getClickListener(PageRangeAdapter adapter){
        return adapter.clickListener;
    }

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
        // Every label changes when the direction flips, so all buttons are rebound.
        notifyDataSetChanged();
    }

    public void setClickListener(IndexSelectListener listener){
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int i) {
        PageRangeHolder holder = (PageRangeHolder) viewHolder;
        if (ascending){
            StringBuffer buffer = new StringBuffer();
            // In ascending order, button i starts at i*20+1. With total 45, i=0 gives "1~20", and
            // i=2 starts at 41 with an end of 60, which is capped at total to give "41~45".
            StringBuffer stringBuffer = buffer.append(i * 20 + 1)
                    .append("~");
            long end = 20 * (i + 1);
            StringBuffer stringBuffer1 = stringBuffer.append(end >total?total:end);
            PageRangeHolder.getRangeText(holder).setText(stringBuffer1.toString());
        }else {
            // In descending order, button i runs from total - i*20 to total - (i+1)*20 + 1, floored at
            // 1. With total 45, i=0 gives "45~26" and i=2 gives "5~1".
            StringBuffer buffer = new StringBuffer();
            StringBuffer stringBuffer = buffer.append(total - i * 20)
                    .append("~");
            long end = total - (i + 1) * 20 + 1;
            StringBuffer stringBuffer1 = stringBuffer.append(end >1?end:1);
            PageRangeHolder.getRangeText(holder).setText(stringBuffer1.toString());
        }
        // Under the MIDDLE size, a label of nine or more characters such as "1001~1020" is shrunk
        // to 14.5 dip. The else branch sets shorter labels back to the small size, which a
        // recycled holder needs after showing a long label.
        if (PageRangeHolder.getRangeText(holder).getText().length() >= 9
                && TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MIDDLE){
            PageRangeHolder.getRangeText(holder).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.5f);
        } else if (TextSizeManager.textSizeType == TextSizeManager.TextSizeType.MIDDLE){
            TextSizeUtils.applyTextSizeSmall(PageRangeHolder.getRangeText(holder));
        }
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_album_page_range_item,
                viewGroup,false);
        final PageRangeHolder holder = new PageRangeHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap soon after the previous one returns here without reaching the listener.
                if (FastClickUtil.isFastDoubleClick()){
                    return;
                }
                if (clickListener != null){
                    // The position sent is the button index i that binding used, so the listener
                    // can rebuild the same range from it.
                    clickListener.onIndexSelected(holder.getAdapterPosition());
                }
            }
        });
        return holder;
    }

    public static class PageRangeHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder{

        public TextView rangeText;

        public PageRangeHolder(View itemView) {
            super(itemView);
            rangeText = itemView.findViewById(R.id.tv_range);
            // SMALL and MIDDLE share the small size, and any other type keeps the size from the
            // layout.
            switch (TextSizeManager.textSizeType){
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.applyTextSizeSmall( rangeText);
                    break;
                case LARGE:
                    TextSizeUtils.applyTextSizeLarge( rangeText);
                    break;
                case MAX:
                    TextSizeUtils.applyTextSizeMax( rangeText);
                    break;
            }
            // The background and text colour follow the read mode at creation time, so a later
            // mode change only styles holders made after it.
            switch (ReadModeManager.readMode){
                case DAY:
                    rangeText.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),R.drawable.shape_round_rect_solid_f2f3f4_7));
                    rangeText.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_5e6976));
                    break;
                case NIGHT:
                    rangeText.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),R.drawable.shape_round_rect_solid_2e3136_7));
                    rangeText.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.item_more_text_night_color));
                    break;
                case PRODUCT:
                    rangeText.setBackground(ContextCompat.getDrawable(BaseApplication.getAppContext(),R.drawable.shape_round_solid_yellow_7));
                    rangeText.setTextColor(ContextCompat.getColor(BaseApplication.getAppContext(), R.color.color_5e6976));
                    break;
            }
        }

        /**
         * A static accessor for the range label, used by binding.
         */
        public static TextView getRangeText(PageRangeHolder holder)
        {
            return holder.rangeText;
        }

    }

}
