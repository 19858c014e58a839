/*
 * Keeps values in an ArrayMap and records each key once, in the order it was first inserted, in a
 * list that forEach walks. Nothing removes keys, so the list and the map always hold the same
 * keys.
 */
package app.util;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 保证插入顺序的 Map
 * @param <K> Key
 * @param <V> Value
 */
public class OrderedMap<K, V> {

    public final ArrayMap<K, V> map = new ArrayMap<>();
    public final List<K> keys = new ArrayList<>();

    public void forEach(EntryVisitor<K, V> visitor) {
        for (K key : keys) {
            visitor.accept(key, map.get(key));
        }
    }

    public interface EntryVisitor<K, V> {
        void accept(K key, V value);
    }

    public void put(K key, V value) {
        // Re-putting a key updates its value but keeps its first position. After put(a,1),
        // put(b,2), put(a,3), forEach visits a=3 and then b=2.
        if (!map.containsKey(key)) { //存在的话不需要重复添加到keys
            keys.add(key);
        }
        map.put(key, value);
    }

    public int size() {
        return map.size();
    }
}
