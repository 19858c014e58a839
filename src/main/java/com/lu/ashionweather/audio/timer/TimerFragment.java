/*
 * Lists the sleep-timer choices and turns a tap into an AnnouncerManager timer. A tap sets or
 * cancels the timer according to the row position and signals the parent dialog through the shared
 * TimerViewModel. It then posts the position to AnnouncerManager's buffer LiveData, which this
 * fragment observes, so the checked row follows the posted index. The fragment expects a parent
 * fragment, from which onCreate obtains the view model.
 */
package com.lu.ashionweather.audio.timer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.audio.timer.bean.TimerBean;
import com.lu.recommendapp.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.player.AnnouncerManager;
import app.timer.adapter.TimerAdapter;
import app.timer.viewmodel.TimerViewModel;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;

public class TimerFragment extends BaseFragment {

    public final TimerAdapter adapter = new TimerAdapter(this);
    public final List<TimerBean> timerBeans = new ArrayList<>();
    public View rootView;
    public TimerViewModel timerViewModel;

    /**
     * Row order matters: onTimerSelected and setCheckedIndex work by list index, not by bean, so
     * reordering or inserting rows here means changing the switch too. Only the first row starts
     * checked.
     */
    public TimerFragment() {
        timerBeans.add(new TimerBean(true, "不开启", ""));
        timerBeans.add(new TimerBean(false, "播放当前声音", ""));
        timerBeans.add(new TimerBean(false, "播完2集声音", ""));
        timerBeans.add(new TimerBean(false, "播完3集声音", ""));
        timerBeans.add(new TimerBean(false, "10分钟后", ""));
        timerBeans.add(new TimerBean(false, "20分钟后", ""));
        timerBeans.add(new TimerBean(false, "30分钟后", ""));
        timerBeans.add(new TimerBean(false, "60分钟后", ""));
        timerBeans.add(new TimerBean(false, "90分钟后", ""));
        adapter.setItems(timerBeans);
        adapter.setOnItemClickListener(this::onTimerSelected);
    }

    private void onTimerSelected(TimerBean timerBean, int position) {
        AnnouncerManager announcerManager = AnnouncerManager.getInstance();
        Context context = getContext();
        // 4354: stop after a number of tracks, 4353: stop after a number of seconds
        switch (position) {
            case 0:
                announcerManager.cancelTimer(context);
                break;
            case 1:
                announcerManager.setTimer(context, 4354, 1);
                break;
            case 2:
                announcerManager.setTimer(context, 4354, 2);
                break;
            case 3:
                announcerManager.setTimer(context, 4354, 3);
                break;
            // The minute rows pass seconds: rows 4 to 8 send 600, 1200, 1800, 3600 and 5400, that
            // is 10, 20, 30, 60 and 90 times 60.
            case 4:
                announcerManager.setTimer(context, 4353, 600);
                break;
            case 5:
                announcerManager.setTimer(context, 4353, 1200);
                break;
            case 6:
                announcerManager.setTimer(context, 4353, 1800);
                break;
            case 7:
                announcerManager.setTimer(context, 4353, 3600);
                break;
            case 8:
                announcerManager.setTimer(context, 4353, 5400);
                break;
            // A position past 8 sets no timer but still fires the trigger and posts the index
            // below.
            default:
                break;
        }
        // timerViewModel is null until onCreate runs. Firing the trigger makes the parent dialog
        // dismiss itself.
        if (null != timerViewModel) {
            timerViewModel.triggerEvent();
        }
        // Posting the index feeds the buffer LiveData observed in onCreate, and that moves the
        // check mark to this row.
        AnnouncerManager.getInstance().postBuffer(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getParentFragment() scopes the model to the hosting dialog, so both fragments share one
        // instance.
        timerViewModel = ViewModelProviders.of(getParentFragment()).get(TimerViewModel.class);
        // The observer is tied to this fragment's lifecycle, so updates stop once the fragment is
        // destroyed.
        AnnouncerManager.getInstance().getBufferLiveData().observe(this, this::setCheckedIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_voice_source_list_big_bottom, container, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_timer);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        applyBgColor();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Explicitly re-applies the last posted index on each resume, so the check marks match
        // AnnouncerManager whenever the page comes back.
        setCheckedIndex(AnnouncerManager.getInstance().getBufferLiveData().getValue());
    }

    /**
     * Checks exactly the row whose index equals value and clears the rest. For example, value 4
     * leaves only the 600-second row checked. A value outside 0 to 8 unchecks every row, and null
     * changes nothing.
     */
    public final void setCheckedIndex(Integer value) {
        if (null == value) return;
        for (int i = 0; i < timerBeans.size(); i++) {
            TimerBean timerBean = timerBeans.get(i);
            timerBean.checked = i == value;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Needs rootView to be inflated already; onCreateView calls it right after inflation.
     */
    public final void applyBgColor() {
        ThemeHelper.setBackgroundColor(ReadModeTheme.bgColor, rootView);
    }
}
