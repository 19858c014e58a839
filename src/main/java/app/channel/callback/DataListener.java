package app.channel.callback;

import com.uc.application.infoflow.model.bean.dataitem.Data;

/**
 * Callback for a selected item's URL and for received Data.
 */
public interface DataListener {
    void onItemSelected(String url);

    void onDataReceived(Data data);
}
