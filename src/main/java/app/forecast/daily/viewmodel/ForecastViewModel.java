package app.forecast.daily.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ForecastViewModel extends ViewModel {
    /**
     * selectedPageLiveData is the same object, exposed only as read-only LiveData.
     */
    public final MutableLiveData<Integer> selectedPage = new MutableLiveData<>();
    public LiveData<Integer> selectedPageLiveData = selectedPage;

    /**
     * How far the news panel is pulled up over the weather page, in px.
     */
    public final MutableLiveData<Integer> offset = new MutableLiveData<>();

    public void setOffset(int offset) {
        this.offset.setValue(offset);
    }

    public void selectPage(int pageIndex) {
        // setValue must run on the main thread.
        selectedPage.setValue(pageIndex);
    }
}
