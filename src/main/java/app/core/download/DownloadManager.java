/*
 * Runs downloads keyed by url. start creates or updates the url's record and queues a task on a
 * pool of maxTasks threads. download streams the response body into the record's file, and each
 * step goes through publish, which updates the record, pushes an event to the url's
 * BehaviorSubject and saves every record to the "download_manager" preferences when the flag
 * changes. setContext must run before anything that saves or loads, since prefs() needs the
 * context. The three maps are shared between callers and download threads and are touched under
 * the instance lock.
 */
package app.core.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.rxdownload.entity.DownloadEvent;
import com.lu.rxdownload.entity.DownloadRecord;
import com.lu.rxdownload.entity.DownloadStatus;
import com.lu.rxdownload.function.DownloadApi;
import com.lu.rxdownload.function.RetrofitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.config.CacheDirHolder;
import app.receiver.ValueListener;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The app's file downloads: each url is one DownloadRecord, kept across runs in preferences,
 * downloaded (resuming with a Range header) by at most maxTasks at a time, and reported as
 * DownloadEvents (flags 9990 waiting, 9992 downloading, 9993 paused, 9994 cancelled, 9995
 * complete, 8889 failed).
 */
public class DownloadManager {

    /**
     * Created lazily by getInstance.
     */
    public static DownloadManager instance;

    public Context context;
    /**
     * Read only when start first builds the scheduler, so a later setMaxTasks does not resize the
     * pool.
     */
    public int maxTasks = 3;
    /**
     * retry(n) resubscribes up to n times after an error, so a download runs at most n + 1 times,
     * each attempt resuming from the file's current length.
     */
    public int maxRetryCount = 3;
    public Scheduler scheduler;
    /**
     * Insertion-ordered, so getDownloadRecords and the saved JSON list records in the order they
     * were loaded or first started.
     */
    public final Map<String, DownloadRecord> records = new LinkedHashMap<>();
    /**
     * One subject per url, made on demand by subject().
     */
    public final Map<String, BehaviorSubject<DownloadEvent>> events = new HashMap<>();
    /**
     * The running task per url; start skips a url found here, and stop and finish remove it.
     */
    public final Map<String, Disposable> tasks = new HashMap<>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Only the first call takes effect; it keeps the application context and loads the saved
     * records, a url saved twice keeping the later one.
     */
    public synchronized void setContext(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            List<DownloadRecord> saved = new Gson().fromJson(prefs().getString("records", "[]"),
                    new TypeToken<List<DownloadRecord>>() {}.getType());
            for (DownloadRecord record : saved) {
                records.put(record.getUrl(), record);
            }
        }
    }

    public void init(Context context) {
        setContext(context);
    }

    public void bindActivity(Context context) {
        setContext(context);
    }

    public void setMaxTasks(int maxTasks) {
        this.maxTasks = maxTasks;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public Observable<List<DownloadRecord>> getDownloadRecords() {
        synchronized (this) {
            // A snapshot copied under the lock; later changes do not reach it.
            return Observable.just((List<DownloadRecord>) new ArrayList<>(records.values()));
        }
    }

    /** The record of url, null when it was never downloaded. */
    public synchronized DownloadRecord getDownloadRecord(String url) {
        return records.get(url);
    }

    /**
     * The events of url on the main thread, starting with its last one; the stream completes after
     * the complete event (9995), which is how a download's row learns that it has ended.
     */
    public Observable<DownloadEvent> observe(String url) {
        // takeUntil still passes the complete event on, then ends the stream.
        return subject(url).takeUntil(new Predicate<DownloadEvent>() {
            @Override
            public boolean test(DownloadEvent event) {
                return event.getFlag() == 9995;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public File[] getFiles(String fileName, String filePath) {
        return new File[]{new File(directory(filePath), fileName)};
    }

    public File[] getRealFiles(String fileName, String filePath) {
        return getFiles(fileName, filePath);
    }

    /**
     * Each upstream item calls start and emits the url; for a url already running, start only
     * updates the record's names.
     */
    public <U> ObservableTransformer<U, Object> createStartTransformer(final String url, final String showName,
                                                                      final String fileName, final String filePath) {
        return new ObservableTransformer<U, Object>() {
            @Override
            public ObservableSource<Object> apply(Observable<U> upstream) {
                return upstream.map(new Function<U, Object>() {
                    @Override
                    public Object apply(U u) {
                        start(url, showName, fileName, filePath);
                        return url;
                    }
                });
            }
        };
    }

    public <U> ObservableTransformer<U, Object> downloadTransformer(String url, String showName, String fileName,
                                                                   String filePath) {
        return createStartTransformer(url, showName, fileName, filePath);
    }

    public Observable<Object> pause(String url) {
        stop(url, 9993);
        return Observable.just((Object) url);
    }

    public Observable<Object> cancel(String url) {
        stop(url, 9994);
        return Observable.just((Object) url);
    }

    /**
     * Drops the records of the comma-joined urls (ids are the matching record ids) and tells the
     * callback; their files stay.
     */
    public Observable<Object> delete(String ids, String urls, final ValueListener<Boolean> callback) {
        synchronized (this) {
            // Only urls matter here; ids is just passed on as the emitted value. stop publishes
            // the cancel flag while the record still exists, so current observers see it before
            // the subject is dropped.
            for (String url : urls.split(",")) {
                stop(url, 9994);
                records.remove(url);
                events.remove(url);
            }
            prefs().edit().putString("records", new Gson().toJson(new ArrayList<>(records.values()))).apply();
        }
        // The records are dropped at call time; the callback runs only once the returned
        // Observable is subscribed, and on the main thread.
        return Observable.just((Object) ids).observeOn(AndroidSchedulers.mainThread()).doOnNext(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                if (callback != null) {
                    callback.onValue(true);
                }
            }
        });
    }

    public synchronized void start(final String url, String showName, String fileName, String filePath) {
        DownloadRecord record = records.get(url);
        if (record == null) {
            record = new DownloadRecord();
            // The creation time in milliseconds.
            record.setId(System.currentTimeMillis());
            record.setUrl(url);
            records.put(url, record);
        }
        record.setShowName(showName);
        record.setFileName(TextUtils.isEmpty(fileName) ? String.valueOf(url.hashCode()) : fileName);
        // The resolved directory is stored, so download and finish read a full path.
        record.setFilePath(directory(filePath));
        if (tasks.containsKey(url)) {
            return;
        }
        final DownloadRecord target = record;
        // The waiting event goes out before the task is queued, so an observer sees it even while
        // all threads are busy.
        publish(target, 9990, 0, 0);
        if (scheduler == null) {
            scheduler = Schedulers.from(Executors.newFixedThreadPool(maxTasks));
        }
        // download runs on a pool thread; success publishes complete and an error left after all
        // retries publishes failed, both through finish.
        tasks.put(url, Observable.fromCallable(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                download(target);
                return true;
            }
        }).retry(maxRetryCount).subscribeOn(scheduler).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean done) {
                finish(target, 9995);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                finish(target, 8889);
            }
        }));
    }

    public final void download(DownloadRecord record) throws Exception {
        File file = getFiles(record.getFileName(), record.getFilePath())[0];
        file.getParentFile().mkdirs();
        // The bytes already on disk become the start of the Range header, for example
        // "bytes=1000-" for a 1000-byte file.
        long done = file.length();
        // blockingLast, not blockingFirst: taking the first item disposes the call, which closes
        // the streamed body's socket while it is still being read.
        Response<ResponseBody> response = RetrofitProvider.getInstance().create(DownloadApi.class)
                .download("bytes=" + done + "-", record.getUrl()).blockingLast();
        // Any other status throws, which sends the task into retry and finally to the failed flag.
        if (!response.isSuccessful() && response.code() != 416) {
            throw new IllegalStateException("HTTP " + response.code());
        }
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        // Only a 206 means the server honoured the range: the bytes are appended. Any other status
        // rewrites the file from zero. With 1000 bytes on disk and a 206 of 4000 bytes, total is
        // 5000 and progress starts at 1000.
        boolean append = response.code() == 206;
        if (!append) {
            done = 0;
        }
        // An unknown length gives -1, which publish turns into the first DownloadStatus argument
        // being true.
        long total = body.contentLength() < 0 ? -1 : done + body.contentLength();
        InputStream in = body.byteStream();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // An interrupted thread stops after the current read and keeps the bytes written
                // so far, which a later start resumes from.
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                // One event per buffer of up to 8 KB; preferences are written only when the flag
                // changes, so only the first progress event of a run saves.
                publish(record, 9992, done, total);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
        }
    }

    /**
     * The record stays and keeps its last sizes; an unknown url does nothing.
     */
    public synchronized void stop(String url, int flag) {
        Disposable task = tasks.remove(url);
        if (task != null) {
            task.dispose();
        }
        DownloadRecord record = records.get(url);
        if (record != null) {
            publish(record, flag, record.getStatus().getDownloadSize(), record.getStatus().getTotalSize());
        }
    }

    public synchronized void finish(DownloadRecord record, int flag) {
        tasks.remove(record.getUrl());
        File file = getFiles(record.getFileName(), record.getFilePath())[0];
        // On completion total is set to the file's length, so done equals total; a failure keeps
        // the last known total.
        long total = flag == 9995 ? file.length() : record.getStatus().getTotalSize();
        publish(record, flag, file.length(), total);
    }

    public synchronized void publish(DownloadRecord record, int flag, long done, long total) {
        // Checked before the flag is overwritten: a progress event that repeats the same flag does
        // not rewrite preferences.
        boolean changed = record.getFlag() != flag;
        record.setFlag(flag);
        record.setStatus(new DownloadStatus(total < 0, done, total));
        subject(record.getUrl()).onNext(new DownloadEvent(flag, record.getStatus()));
        if (changed) {
            prefs().edit().putString("records", new Gson().toJson(new ArrayList<>(records.values()))).apply();
        }
    }

    /**
     * A new subject is seeded with the stored record's last flag and status, so an observer
     * arriving late still gets the current state.
     */
    public synchronized BehaviorSubject<DownloadEvent> subject(String url) {
        BehaviorSubject<DownloadEvent> subject = events.get(url);
        if (subject == null) {
            subject = BehaviorSubject.create();
            DownloadRecord record = records.get(url);
            if (record != null) {
                subject.onNext(new DownloadEvent(record.getFlag(), record.getStatus()));
            }
            events.put(url, subject);
        }
        return subject;
    }

    public final String directory(String filePath) {
        // An empty path falls back to a fixed folder under the cache path.
        return TextUtils.isEmpty(filePath) ? CacheDirHolder.getInstance().getCachePath() + "fingerFly/app/downloads/" : filePath;
    }

    public final SharedPreferences prefs() {
        // Fails until setContext has stored a context.
        return context.getSharedPreferences("download_manager", Context.MODE_PRIVATE);
    }
}
