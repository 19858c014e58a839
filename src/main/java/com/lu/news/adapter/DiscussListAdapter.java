/*
 * Fills a list with comment rows that all show the same built-in sample text. The adapter starts
 * with zero rows, and a runnable posted from the constructor sets the row count to 30 one second
 * later and refreshes the list. Each bind resets the like icon and count colour, then sets the
 * comment text. Text wider than three lines is cut and ends with a coloured "...全文" label, and
 * tapping it shows the full text. The owner should call onDestroy so the pending runnable is
 * dropped.
 */
package com.lu.news.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.news.R;
import com.lu.utils.DeviceUtil;

/**
 * 评论列表适配器
 */
public class DiscussListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row count returned by getCount; stays 0 until the delayed runnable sets it.
     */
    int count = 0;
    private Handler mhandler;

    private int threLinWidth ;

    public DiscussListAdapter(Context context) {
        this.context = context;
        // Approximate pixel width of three text lines: the screen width minus a 65 dip margin,
        // times three. For example, a 1080 px screen with a 195 px margin gives (1080 - 195) * 3 =
        // 2655.
        threLinWidth = (DeviceUtil.getScreenWidth(context)- DeviceUtil.dip2px(context,65))*3;
        mhandler = new Handler();
        // The runnable holds a reference to this adapter until it runs or onDestroy removes it.
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count = 30;
                notifyDataSetChanged();
            }
        }, 1000);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_discuss, null);
            viewHolder = new ViewHolder();
            viewHolder.header = (ImageView) convertView.findViewById(R.id.iv_header);
            viewHolder.like = (ImageView) convertView.findViewById(R.id.iv_is_like);
            viewHolder.auther = (TextView) convertView.findViewById(R.id.tv_author);
            viewHolder.timer = (TextView) convertView.findViewById(R.id.tv_timer);
            viewHolder.count = (TextView) convertView.findViewById(R.id.tv_count);
            viewHolder.content = (TextView) convertView.findViewById(R.id.tv_discuss_content);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both setters run on every bind because a recycled row may still show the liked state or
        // the text from its last use.
        setLikeAndText(viewHolder);
        setContent(viewHolder);
        return convertView;
    }


    /**
     * 设置评论内容
     */
    private void setContent(final ViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        String content = "这车舒服度就和五菱宏光一样，噪音还大我劝大家就不要考虑了，买这破车，还不如买个宝马随便开开，就凑合凑合这车舒服度就和五菱宏光一样，噪音还大我劝大家就不要考虑了，买这破车，还不如买个宝马随便开开，就凑合凑合这车舒服度就和五菱宏光一样，噪音还大我劝大家就不要考虑了，买这破车，还不如买个宝马随便开开，就凑合凑合";
        if (TextUtils.isEmpty(content)) {
            return;
        }
        //判断文字是否超过三行的宽度
        if (DeviceUtil.getTextWidth(context, content, 16) > threLinWidth) {
            //逐字追加，直到达到三行的宽度
            char[] textChar = content.toCharArray();
            StringBuffer stringBuffer = new StringBuffer();
            // The scan starts at index 45 because the fixed prefix appended below already covers
            // the characters before it.
            int count = 45;
            if (textChar.length > 45) {
                stringBuffer.append("这车舒服度就和五菱宏光一样，噪音还大我劝大家就不要考虑了，买这破车，还不如买个宝马随便开开");
                for (int i = count; i < textChar.length; i++) {
                    stringBuffer.append(textChar[i]);
                    // Characters are added one at a time until the measured width at text size 16
                    // reaches the three-line limit.
                    if (DeviceUtil.getTextWidth(context, stringBuffer.toString(), 16) >= threLinWidth) {
                        //超过三行时截断并添加省略号
                        count = i - 4;
                        // The cut backs off four characters from the one that hit the limit to
                        // leave room for the suffix. If the limit is hit at i = 120, the kept text
                        // is content.substring(0, 116).
                        String lastConent = content.substring(0, count);
                        String text = lastConent + "...全文";
                        SpannableString spannableString = new SpannableString(text);
                        ForegroundColorSpan style = new ForegroundColorSpan(Color.parseColor("#03a9f4"));
                        // Only the last two characters, the "全文" label, are coloured.
                        spannableString.setSpan(style, text.length() - 2, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        viewHolder.content.setText(spannableString);
                        break;
                    }

                }


            }
        } else {
            //没有超过三行时显示全部内容
            viewHolder.content.setText(content);
        }
        // The full text is kept in the tag so a tap can restore it even when the view shows the
        // cut version.
        viewHolder.content.setTag(content);
        viewHolder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = (String) v.getTag();
                ((TextView) v).setText(text);

            }
        });
    }

    /**
     * 设置点赞事件与文字
     */
    private void setLikeAndText(final ViewHolder viewHolder) {
        // Puts the row back to the not-liked look before a new click listener is attached.
        viewHolder.count.setTextColor(Color.parseColor("#afb1b4"));
        viewHolder.like.setImageResource(R.drawable.discuss_default);
        viewHolder.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like state is kept only in the views, so the next bind resets it.
                viewHolder.count.setTextColor(Color.parseColor("#03a9f4"));
                viewHolder.like.setImageResource(R.drawable.discuss_like);
            }
        });


    }

    /**
     * Caches the row's child views; it is stored as the convertView tag.
     */
    class ViewHolder {
        TextView auther, timer, count, content;
        ImageView like, header;

    }

    /**
     * Removes any pending callbacks, including the delayed row-count update, so they cannot run
     * after the screen is gone.
     */
    public void onDestroy() {
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
        mhandler = null;
    }
}
