/*
 * Shows a lucky-sign record as a list of label/content rows in a RecyclerView. setLuckSign
 * flattens the bean's thirteen fields into the items list in a fixed order and refreshes the
 * adapter. onCreateViewHolder inflates one row, and its holder sets colours, text sizes and
 * background once, from the current text-size and read-mode settings. onBindViewHolder then passes
 * each pair to bind, which reformats only the 签词 entry.
 */
package app.calendar.adapter;

import com.lu.ashionweather.R;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.db.lucky.LuckSignBean;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class LuckSignAdapter extends RecyclerView.Adapter<LuckSignAdapter.LuckSignViewHolder> {

    public Context context;
    /**
     * Each pair holds a fixed label in first and the bean's text for it in second; the index in
     * this list is the row position.
     */
    public ArrayList<Pair<String, String>> items;  // 存储每个项的数据


    public LuckSignAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    public void setLuckSign(LuckSignBean luckSignBean) {
        // Clearing first means a second call replaces the rows instead of appending to them;
        // notifyDataSetChanged then rebinds every visible row.
        items.clear();
        items.add(new Pair<>("签题", luckSignBean.getSignTitle()));
        items.add(new Pair<>("签词", luckSignBean.getSignContent()));
        items.add(new Pair<>("签解", luckSignBean.getBackgroundContent()));
        items.add(new Pair<>("运势", luckSignBean.getFortuneContent()));
        items.add(new Pair<>("事业", luckSignBean.getCareerContent()));
        items.add(new Pair<>("财富", luckSignBean.getWealthContent()));
        items.add(new Pair<>("自身", luckSignBean.getSelfStatusContent()));
        items.add(new Pair<>("家庭", luckSignBean.getFamilyContent()));
        items.add(new Pair<>("姻缘", luckSignBean.getMarriageContent()));
        items.add(new Pair<>("移居", luckSignBean.getMigrateContent()));
        items.add(new Pair<>("命运", luckSignBean.getFateContent()));
        items.add(new Pair<>("健康", luckSignBean.getHealthContent()));
        items.add(new Pair<>("友谊", luckSignBean.getFriendshipContent()));

        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull LuckSignViewHolder holder, int position) {
        // 获取当前位置的数据
        Pair pair = items.get(position);
        if (pair != null) {
            // 使用 bind 方法绑定数据
            holder.bind((String) pair.first, (String) pair.second);
        }
    }

    @NonNull
    @Override
    public LuckSignViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_luck_sign, parent, false);
        return new LuckSignViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class LuckSignViewHolder extends RecyclerView.ViewHolder {
        public TextView labelTextView;
        public TextView contentTextView;

        public LuckSignViewHolder(@NonNull View itemView) {
            super(itemView);
            labelTextView = itemView.findViewById(R.id.label);
            contentTextView = itemView.findViewById(R.id.content);
            // Styling is done here, not in bind, so a recycled holder keeps the sizes and colours
            // chosen when it was created; a later change to the text size or read mode reaches
            // only newly created holders.
            labelTextView.setTextColor(0xFFE84C3D);

            ThemeHelper.setTextColor(ReadModeTheme.titleColor, contentTextView);
            // The label is always two sp larger than the content; a text-size type that matches no
            // case, such as SMALL, keeps the sizes from the layout.
            switch (TextSizeManager.textSizeType) {
                case MIDDLE: {
                    labelTextView.setTextSize(18);
                    contentTextView.setTextSize(16);
                }
                break;
                case LARGE: {
                    labelTextView.setTextSize(20);
                    contentTextView.setTextSize(18);
                }
                break;
                case MAX: {
                    labelTextView.setTextSize(22);
                    contentTextView.setTextSize(20);
                }
                break;
            }
            // DAY uses a fixed background colour, while NIGHT and PRODUCT take the theme's
            // background resource; any other mode keeps the layout's background.
            switch (ReadModeManager.readMode) {
                case DAY:
                    itemView.setBackgroundColor(0xFFFFFAF4);
                    break;
                case NIGHT:
                case PRODUCT:
                    ThemeHelper.setBackgroundColor(ReadModeTheme.bgColor, itemView);
                    break;
            }
        }


        // 绑定数据并设置标题和内容；签词在第三项前换行
        public void bind(String label, String content) {
            if (label.equals("签词")) {
                String[] split = content.split("、");
                StringBuilder builder = new StringBuilder();
                // Example: "a、b、c、d" splits into four parts and is rebuilt with a line break
                // before c; with fewer than three parts no break is added, and because split drops
                // trailing empty parts, a trailing 、 is lost.
                for (int i = 0; i < split.length; i++) {
                    if (i == 2) {
                        builder.append("\n");
                    }
                    builder.append(split[i]);
                    if (i != split.length - 1) {
                        builder.append("、");
                    }
                }
                content = builder.toString();
            }
            labelTextView.setText(label);
            contentTextView.setText(content);
        }

    }

}
