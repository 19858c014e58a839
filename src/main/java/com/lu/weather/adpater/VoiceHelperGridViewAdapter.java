/*
 * Grid adapter that lists ten fixed speakers, using parallel arrays of internal voice name, icon
 * and display name indexed by position. Each cell shows whether it is the saved default, read
 * through Utils, and whether it is the one being auditioned, held in auditionPositon. Clicking
 * audition starts or stops playback through the shared VoiceUtil instance. Clicking apply writes
 * the default index and name. Both clicks end with notifyDataSetChanged, which redraws every cell.
 */
package com.lu.weather.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.VoiceUtil;

public class VoiceHelperGridViewAdapter extends BaseAdapter {

    private Context context;
    private String[] userNames; // 发音人名字
    private String[] voiceNames; // 发音人标识

    private int[] icons; // 发音人头像
    /**
     * Position of the speaker being auditioned, or -1 when none. auditionOnClick sets it; it is
     * cleared when playback completes or when the same cell is clicked again.
     */
    private int auditionPositon = -1;

    /**
     * 语音 助手 适配器 构建
     * 
     * @param context
     */
    public VoiceHelperGridViewAdapter(Context context) {
        super();
        // The three arrays must keep the same length and order, because getCount uses
        // voiceNames.length and every position indexes all three.
        voiceNames = new String[] { "xiaoqi", "vinn", "xiaofeng",
                "xiaoqian", "aisxrong", "dalong", "xiaomei", "aisxqiang",
                "aisxying", "xiaokun" };

        icons = new int[] { R.drawable.voice_icon_xiaoqi,
                R.drawable.voice_icon_nannan, R.drawable.voice_icon_xiaofeng,
                R.drawable.voice_icon_xiaoqian, R.drawable.voice_icon_xiaorong,
                R.drawable.voice_icon_dalong, R.drawable.voice_icon_xiaomei,
                R.drawable.voice_icon_xiaoqiang, R.drawable.voice_icon_xiaoying,
                R.drawable.voice_icon_xiaokun };

        this.context = context;

        userNames = new String[] {
                context.getString(R.string.voice_helper_name_xiaoqi),
                context.getString(R.string.voice_helper_name_nannan),
                context.getString(R.string.voice_helper_name_xiaofeng),
                context.getString(R.string.voice_helper_name_xiaoqian),
                context.getString(R.string.voice_helper_name_xiaorong),
                context.getString(R.string.voice_helper_name_dalong),
                context.getString(R.string.voice_helper_name_xiaomei),
                context.getString(R.string.voice_helper_name_xiaoqiang),
                context.getString(R.string.voice_helper_name_xiaoying),
                context.getString(R.string.voice_helper_name_xiaokun) };
    }

    @Override
    public int getCount() {
        return voiceNames.length;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context,
                    R.layout.voice_helper_adapter_item, null);
            viewHolder.voiceUserName = (TextView) convertView
                    .findViewById(R.id.tv_voice_user_name);
            viewHolder.voiceAudition = (TextView) convertView
                    .findViewById(R.id.tv_voice_audition);
            viewHolder.voiceApply = (TextView) convertView
                    .findViewById(R.id.tv_voice_apply);
            viewHolder.voiceUserIcon = (ImageView) convertView
                    .findViewById(R.id.iv_voice_user_icon);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for both new and recycled cells, so every label, colour and listener is
        // reset each time.
        updateViewDatas(viewHolder, position);
        return convertView;
    }

    /**
     * 
     * 更新数据
     * 
     * @param viewHolder
     *            - 赋值对象
     * @param position
     *            - position
     */
    private void updateViewDatas(final ViewHolder viewHolder,
            final int position) {
        viewHolder.voiceUserName.setText(userNames[position]);
        viewHolder.voiceUserIcon.setBackgroundResource(icons[position]);

        if (TextUtils.equals(viewHolder.voiceAudition.getText(),
                context.getString(R.string.voice_helper_state_stop))) {
            viewHolder.voiceAudition
                    .setText(context
                            .getString(R.string.voice_helper_state_audition));
        }

        // The saved default index is read on every bind. With 3 stored, cell 3 shows the in-use
        // label with grey text and the selected backgrounds, and every other cell shows the use
        // label in blue.
        if (position == Utils.readDefaultVoiceIndex(context)) {
            viewHolder.voiceApply.setText(context
                    .getString(R.string.voice_helper_state_using));
            viewHolder.voiceApply.setTextColor(Color.parseColor("#aaaaaa"));

            viewHolder.voiceApply
                    .setBackgroundResource(R.drawable.round_voice_item_selected_bg);
            viewHolder.voiceUserIcon
                    .setImageResource(R.drawable.voice_helper_item_person_selected_bg);
        } else {
            viewHolder.voiceApply.setText(context
                    .getString(R.string.voice_helper_state_use));
            viewHolder.voiceApply.setTextColor(Color.parseColor("#03a9f4"));

            viewHolder.voiceApply
                    .setBackgroundResource(R.drawable.round_voice_item_normal_bg);
            viewHolder.voiceUserIcon
                    .setImageResource(R.drawable.voice_helper_item_person_normal_bg);
        }

        // Only the cell at auditionPositon shows the stop label; every other cell shows audition.
        if (auditionPositon != position) {
            viewHolder.voiceAudition.setText(context
                    .getString(R.string.voice_helper_state_audition));
        } else {
            viewHolder.voiceAudition.setText(context
                    .getString(R.string.voice_helper_state_stop));
        }

        // Listeners capture this bind's position and holder, so a recycled cell acts for the
        // speaker it shows now.
        viewHolder.voiceAudition.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                auditionOnClick(viewHolder.voiceAudition, position);
            }
        });

        viewHolder.voiceApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                applyOnClick(viewHolder.voiceApply, position);
            }
        });
    }

    /**
     * 试听 点击事件
     * 
     * @param view
     *            - view
     * @param position
     *            - 位置
     */
    private void auditionOnClick(TextView view, int position) {

        // The speaker name is set and any current playback is stopped before the toggle is
        // decided, so clicking any cell first cuts off the sample already playing.
        final VoiceUtil voiceUtil = VoiceUtil.getInstance();

        voiceUtil.setPlayPersonName(voiceNames[position]);
        voiceUtil.stopPlay();
        // The completion listener is installed before playback starts. It resets auditionPositon,
        // redraws, then removes itself, so the stop label turns back to audition when the sample
        // ends.
        voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {

            @Override
            public void onCompleted() {
                auditionPositon = -1;
                notifyDataSetChanged();

                voiceUtil.setOnPlayListener(null);
            }
        });

        // Clicking the cell already playing only clears auditionPositon, since playback was
        // stopped above. Clicking another cell marks it and plays the audition text.
        if (position == auditionPositon) {
            auditionPositon = -1;
        } else {
            auditionPositon = position;
            voiceUtil.doPlay(context
                    .getString(R.string.voice_helper_audition_word));
        }
        notifyDataSetChanged();
    }

    /**
     * 应用发音人点击事件
     * 
     * @param view
     * @param position
     */
    protected void applyOnClick(TextView view, int position) {
        // Applying the speaker already in use resets the default to position 0. With 4 in use,
        // clicking apply on 4 stores 0 and voiceNames[0], while clicking 2 stores 2 and
        // voiceNames[2].
        if (position == Utils.readDefaultVoiceIndex(context)) {
            Utils.writeDefaultVoiceIndex(context, 0);
            Utils.writeDefaultVoiceName(context, voiceNames[0]);
        } else {
            Utils.writeDefaultVoiceIndex(context, position);
            Utils.writeDefaultVoiceName(context, voiceNames[position]);
        }
        notifyDataSetChanged();
    }

    /**
     * 
     * ViewHolder 内部类
     * 
     */
    public class ViewHolder {
        /** 语音-用户名 */
        TextView voiceUserName;
        /** 语音-试听按钮 */
        TextView voiceAudition;
        /** 语音-应用按钮 */
        TextView voiceApply;
        /** 语音-用户头像 */
        ImageView voiceUserIcon;
    }

}
