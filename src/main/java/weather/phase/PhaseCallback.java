/*
 * Interface through which a loaded list of phases is handed to a consumer.
 */
package weather.phase;

import com.lu.ashionweather.phase.bean.PhaseForGsonBean;

import java.util.ArrayList;

/**
 * 数据回调
 *
 */
public interface PhaseCallback {
    void onPhasesLoaded(ArrayList<PhaseForGsonBean.Phase> list);
}
