/*
 * Collects the names of AppState.recommendApps into a keyword list and hands it to every
 * registered listener. The listeners are one-shot: load takes a copy of them and empties the list
 * in one locked step, then calls each one with the same list. A caller must register again before
 * each requestKeywords or load if it wants the next result. The singleton is created lazily under
 * the class lock.
 */
package app.weather.ui;

import com.lu.downloadapp.entity.RecommendAppEntity;

import java.util.ArrayList;
import java.util.List;

import app.config.AppState;

/**
 * The names of the recommended apps (AppState.recommendApps), handed to the tool and welfare lists
 * as the keywords their entries must match.
 */
public class RecommendManager {

    public interface KeywordListener {
        void onKeywordsChanged(List<String> keywords);
    }

    private static RecommendManager instance;

    private final List<KeywordListener> listeners = new ArrayList<>();

    public static synchronized RecommendManager getInstance() {
        if (instance == null) {
            instance = new RecommendManager();
        }
        return instance;
    }

    public synchronized void addListener(KeywordListener listener) {
        // Null listeners are ignored, and so are ones already present by equals, so registering
        // twice still gives one callback.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Drops every waiting listener and keeps only this one; passing null leaves none.
     */
    public synchronized void setKeywordListener(KeywordListener listener) {
        listeners.clear();
        addListener(listener);
    }

    public void requestKeywords() {
        load();
    }

    public void load() {
        // Null entries and entries with a null name are skipped. A null recommendApps still sends
        // an empty list to the listeners. Names are not deduplicated.
        List<String> keywords = new ArrayList<>();
        if (AppState.recommendApps != null) {
            for (RecommendAppEntity app : AppState.recommendApps) {
                if (app != null && app.getName() != null) {
                    keywords.add(app.getName());
                }
            }
        }
        List<KeywordListener> current;
        // Callbacks run after the lock is released, so other threads are not blocked while they
        // run. A listener added during the callbacks stays for the next load.
        synchronized (this) {
            current = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (KeywordListener listener : current) {
            listener.onKeywordsChanged(keywords);
        }
    }

    public synchronized void reset() {
        listeners.clear();
    }
}
