/*
 * Maps keys to int values and keeps a fallback entry: any lookup of a key that was never put
 * returns whatever is stored under the string key "999".
 */
package app.weather.ui;

import app.util.MapUtils;

import java.util.HashMap;
import java.util.Map;

public class IntegerCache<K, V> {
    public Map<K, Integer> map = new HashMap<>();

    // Missing keys fall back to the value stored under "999".
    public int get(Object key) {
        Integer integer = this.map.get(key);
        // The fallback needs a "999" entry to be put beforehand; without it, unboxing the null
        // from the map throws a NullPointerException for any unknown key.
        return integer != null ? integer.intValue() : this.map.get("999").intValue();
    }

    public void put(K k, Integer num) {
        // The map field is public, so put rebuilds it if a caller has set it to null.
        if (this.map == null) {
            this.map = MapUtils.createHashMap(1);
        }
        this.map.put(k, num);
    }

    // the names callers use for get
    public int getIconRes(Object key) { return get(key); }
    public int getIconResId(Object key) { return get(key); }
    public int getIcon(Object key) { return get(key); }
    public int getResId(Object key) { return get(key); }
    public int getResource(Object key) { return get(key); }
    public int lookup(Object key) { return get(key); }
}
