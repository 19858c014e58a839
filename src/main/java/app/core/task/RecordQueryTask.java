package app.core.task;

import android.content.Context;

import com.lu.rxdownload.entity.DownloadRecord;

import app.core.download.DownloadManager;
import app.receiver.ValueListener;

/**
 * Looks up the download record of a url; the callback gets null when the url was never
 * downloaded.
 */
public class RecordQueryTask extends BaseTask<DownloadRecord> {

    public String url;

    public RecordQueryTask(Context context, String url, ValueListener<DownloadRecord> callback) {
        super(context, callback);
        this.url = url;
    }

    @Override
    public DownloadRecord doInBackground(Void... voids) {
        DownloadManager manager = DownloadManager.getInstance();
        manager.setContext(context);
        return manager.getDownloadRecord(url);
    }
}
