package app.channel.callback;

import com.uc.application.infoflow.model.bean.dataitem.Data;

/**
 * Callback for a request error and for received Data.
 */
public interface DataListener {
    void onError(String errorInfo);

    void onDataReceived(Data data);
}
