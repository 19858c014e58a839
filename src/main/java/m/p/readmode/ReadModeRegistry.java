/*
 * A process-wide registry that maps string keys to ReadModeView lists, plus a map from each key to
 * related keys whose views are gathered along with it. getViews returns a new list each time, so
 * callers can iterate it without touching the stored lists. unregister drops a key's list and
 * empties it.
 */
package m.p.readmode;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Map;

public class ReadModeRegistry {
    public static ReadModeRegistry sInstance;
    public Map<String, ArrayList<ReadModeView>> viewsByKey = new ArrayMap<>();
    public Map<String, ArrayList<String>> relatedKeys = new ArrayMap<>();

    public static ReadModeRegistry getInstance(){
        if (sInstance == null){
            synchronized (ReadModeRegistry.class){
                if (sInstance == null){
                    sInstance = new ReadModeRegistry();
                }
            }
        }

        return sInstance;
    }

    /**
     * The key's own views come first, then each related key's views in list order. A view
     * registered under two of these keys appears twice.
     */
    public ArrayList<ReadModeView> getViews(String key){
        ArrayList<ReadModeView> all = new ArrayList<>();
        collectViews(all, key);

        ArrayList<String> relatedList = relatedKeys.get(key);
        if (relatedList != null && relatedList.size() > 0){
            for (String relatedKey : relatedList){
                collectViews(all, relatedKey);
            }
        }
        return all;
    }

    public final void collectViews(ArrayList<ReadModeView> all, String key){
        ArrayList<ReadModeView> viewList = viewsByKey.get(key);

        if (viewList != null){
            all.addAll(viewList);
        }
    }

    public void unregister(String targetKey){
        removeViews(targetKey);
    }

    public final void removeViews(String key){
        // Only this key's list is removed; entries in relatedKeys that name it stay.
        ArrayList<ReadModeView> removed = viewsByKey.remove(key);

        if (removed != null){
            removed.clear();
        }
    }
}
