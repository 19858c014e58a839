/*
 * Holds the phase list in a lifecycle-aware ViewModel: producers hand a list to postPhases, which
 * may be called from any thread, and observers read it through getPhases on the main thread.
 */
package weather.phase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lu.ashionweather.phase.bean.PhaseForGsonBean;

import java.util.ArrayList;

public class PhaseViewModel extends ViewModel {
    public final MutableLiveData<ArrayList<PhaseForGsonBean.Phase>> phases = new MutableLiveData<>();

    // 获取 LiveData 对象
    public LiveData<ArrayList<PhaseForGsonBean.Phase>> getPhases() {
        return phases;
    }

    // 更新数据
    public void postPhases(ArrayList<PhaseForGsonBean.Phase> data) {
        phases.postValue(data);
    }
}
