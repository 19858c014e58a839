/*
 * Drives a grid of voice choices, where each cell shows a speaker name, an avatar, an audition
 * button and an apply button. getView recycles cells through a ViewHolder and passes each one to
 * updateViewDatas, which restyles the cell from three things: the voice name saved through Utils,
 * the `type` flag with UserInfo.IS_USE_MORE_VOICE, and auditionPositon. Clicks go either to
 * auditionOnClick, which plays a sample through the VoiceUtil singleton, or to userVoice, which
 * saves the choice or opens the membership page. Both the audition and apply paths cast the
 * context to VoiceHelperActivity1, so the adapter must be built with that activity.
 */
package com.lu.ashionweather.adpater;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import app.login.dialog.LoginLauncher;
import com.lu.ashionweather.activity.VoiceHelperActivity1;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.weather.service.VoicePlayService;
import com.lu.weather.utils.MediaPlayerUtil;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.VoiceUtil;
import com.lu.autoupdate.utils.UmengUtils;

public class VoiceHelperGridViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Voice identifiers, index-aligned with userNames, icons and grayIcons. They are compared with
     * the saved default voice name, and their length sets getCount, so the other arrays must be at
     * least this long.
     */
    private String[] voiceNames;
    private String[] userNames;
    private int[] icons;
    /**
     * Avatar resources used for VIP cells that are locked for non-members.
     */
    private int[] grayIcons;
    /**
     * Index of the cell whose audition is playing, or -1 for none. Only that cell shows the stop
     * label.
     */
    private int auditionPositon = -1;
    /**
     * The value "vip_type" turns on membership gating; any other value treats every voice as free.
     */
    private String type;

    public VoiceHelperGridViewAdapter(Context context, String[] voiceNames,
                                      String[] userNames, int[] icons, int[] grayIcons, String type) {
        this.context = context;
        this.voiceNames = voiceNames;
        this.userNames = userNames;
        this.icons = icons;
        this.grayIcons = grayIcons;
        this.type = type;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.voice_helper_adapter_item, null);
            viewHolder.voiceUserName = (TextView) convertView.findViewById(R.id.tv_voice_user_name);
            viewHolder.voiceAudition = (TextView) convertView.findViewById(R.id.tv_voice_audition);
            viewHolder.voiceApply = (TextView) convertView.findViewById(R.id.tv_voice_apply);
            viewHolder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
            viewHolder.voiceUserIcon = (ImageView) convertView.findViewById(R.id.iv_voice_user_icon);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind restyles the whole cell, because a recycled view still carries the previous
        // item's labels, colours and listeners.
        updateViewDatas(viewHolder, position);
        return convertView;
    }

    private void updateViewDatas(final ViewHolder viewHolder, final int position) {
        // 设置名字
        viewHolder.voiceUserName.setText(userNames[position]);
        // 设置试听/停止
        if(TextUtils.equals(viewHolder.voiceAudition.getText(), context.getString(R.string.voice_helper_state_stop))){
            viewHolder.voiceAudition.setText(context.getString(R.string.voice_helper_state_audition));
        }
        // 设置状态
        if(Utils.readDefaultVoiceName(context).equals(voiceNames[position])){//用户选择的发音人
            viewHolder.voiceApply.setText(context.getString(R.string.voice_helper_state_using));
            viewHolder.voiceApply.setTextColor(Color.parseColor("#aaaaaa"));
            viewHolder.voiceApply.setBackgroundResource(R.drawable.round_voice_item_selected_bg);
            // 设置头像
            viewHolder.voiceUserIcon.setImageResource(R.drawable.voice_helper_item_person_selected_bg);
        }else{
            viewHolder.voiceApply.setText(context.getString(R.string.voice_helper_state_use));
            viewHolder.voiceApply.setTextColor(Color.parseColor("#03a9f4"));
            viewHolder.voiceApply.setBackgroundResource(R.drawable.round_voice_item_normal_bg);
            // 设置头像
            viewHolder.voiceUserIcon.setImageResource(R.drawable.voice_helper_item_person_normal_bg);
        }
        // 设置vip标签
        if("vip_type".equals(type)){
            viewHolder.tag.setText(R.string.vip);
            if(UserInfo.IS_USE_MORE_VOICE){
                setLayoutParams(viewHolder, 50, 20, 20);
                viewHolder.tag.setBackgroundColor(Color.parseColor("#ffb505"));
                viewHolder.voiceUserIcon.setBackgroundResource(icons[position]);
            }else{
                if(Utils.readDefaultVoiceName(context).equals(voiceNames[position])){
                    setLayoutParams(viewHolder, 50, 20, 20);
                    viewHolder.voiceApply.setText(R.string.voice_helper_state_using);
                    // 设置头像
                    viewHolder.voiceUserIcon.setBackgroundResource(icons[position]);
                }else{
                    setLayoutParams(viewHolder, 70, 10, 10);
                    viewHolder.voiceApply.setText(R.string.opened_membership);
                    // 设置头像
                    viewHolder.voiceUserIcon.setBackgroundResource(grayIcons[position]);
                }
                viewHolder.tag.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }else{
            viewHolder.voiceUserIcon.setBackgroundResource(icons[position]);
        }
        // Cells whose position is not auditionPositon read audition. The one playing cell reads
        // stop.
        if(auditionPositon != position){
         // 设置试听/停止
            viewHolder.voiceAudition.setText(context.getString(R.string.voice_helper_state_audition));
        }else{
            viewHolder.voiceAudition.setText(context.getString(R.string.voice_helper_state_stop));
        }

        // 设置试听词
        viewHolder.voiceAudition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                auditionOnClick(viewHolder.voiceAudition, position);
            }
        });
        viewHolder.voiceApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userVoice(viewHolder, position);
            }
        });
    }

    private void setLayoutParams(ViewHolder viewHolder, int width, int marginRight, int marginLeft) {
        // This cast only works because voiceApply sits inside a RelativeLayout. Width and right
        // margin are given in dp and converted to pixels with Utils.dip2px.
        RelativeLayout.LayoutParams voiceApplyParams = (RelativeLayout.LayoutParams) viewHolder.voiceApply.getLayoutParams();
        voiceApplyParams.setMargins(0,0, Utils.dip2px(context, marginRight), 0);
        voiceApplyParams.width = Utils.dip2px(context, width);
        viewHolder.voiceApply.setLayoutParams(voiceApplyParams);
    }

    private void auditionOnClick(final TextView view, int position) {
        // 设置发音人名字
        final VoiceUtil voiceUtil = VoiceUtil.getInstance();
        // The speaker is set and any running playback is stopped before anything else, so a second
        // tap on a playing cell just ends it.
        voiceUtil.setPlayPersonName(voiceNames[position]);
        voiceUtil.stopPlay();
        // 听语音完毕回调
        voiceUtil.setOnPlayListener(new VoiceUtil.PlayListener() {
            @Override
            public void onCompleted() {
                auditionPositon = -1;
                notifyDataSetChanged();
                voiceUtil.setOnPlayListener(null);
            }
        });
        // The adapter's own auditionPositon changes only here and in the completion callback. For
        // a new cell, the activity is told the position and type instead.
        if(position == auditionPositon){// 当前播放是语音的 停止播放
            auditionPositon = -1;
            notifyDataSetChanged();
        } else{// 反之开始播放
            // Marks the coming playback as an audition and stops other media, then speaks the
            // fixed sample phrase.
            VoicePlayService.isPlayVoice = true;// 标注此时播放的是听音
            MediaPlayerUtil.onStop();// 听音时，其他声音停止
            ((VoiceHelperActivity1)context).setAuditionPositon(position, type);
            voiceUtil.doPlay(context.getString(R.string.voice_helper_audition_word));
        }
    }

    /**
     * In the VIP list, only members can apply a voice; non-members are sent to the membership
     * page. In other lists, any voice can be applied.
     */
    private void userVoice(ViewHolder viewHolder, int position) {
        // vip发音人需开通会员才能使用
        if("vip_type".equals(type)){
            if(UserInfo.IS_USE_MORE_VOICE){
                applyOnClick(viewHolder.voiceApply, position);
            }else{
                openMember();
            }
        }else{
            applyOnClick(viewHolder.voiceApply, position);
        }
    }

    protected void applyOnClick(TextView view, int position) {
        // Does nothing when both the saved index and the saved name already match this cell.
        // Otherwise it saves index, voice name and display name, then asks the activity to
        // refresh.
        if(position == Utils.readDefaultVoiceIndex(context) && TextUtils.equals(voiceNames[position], Utils.readDefaultVoiceName(context))){
            return;
        }
        Utils.writeDefaultVoiceIndex(context, position);
        Utils.writeDefaultVoiceName(context, voiceNames[position]);
        Utils.writeDefaultUserName(context, userNames[position]);
        // 更新UI
        ((VoiceHelperActivity1)context).notifyDataSetChanged();
    }

    /**
     * Public way to set the playing cell; -1 clears it. Every call redraws the grid.
     */
    public void setAuditionPositon(int position){
        this.auditionPositon = position;
        notifyDataSetChanged();
    }

    private void openMember() {
        // Records a "Voice_vip" count event before opening the membership page with its source
        // label.
        UmengUtils.addUmengCountListener(MyApplication.getContextObject(), "Voice_vip");
        LoginLauncher.openAssociatorPage(context, "我_语音助手_开通会员", null);
    }

    public class ViewHolder{
        TextView voiceUserName;
        TextView voiceAudition;
        TextView voiceApply;
        TextView tag;
        ImageView voiceUserIcon;
    }

    @Override
    public int getViewTypeCount() {
        // Returns the base value, so all cells share one layout type.
        return super.getViewTypeCount();
    }
}
