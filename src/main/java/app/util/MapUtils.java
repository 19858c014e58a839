package app.util;

import java.util.HashMap;

public class MapUtils {

    /**
     * 创建预设大小的 HashMap
     *
     * @param mappings 键值对数量
     * @return HashMap
     */
    public static <K, V> HashMap<K, V> createHashMap(int mappings) {
        return new HashMap<K, V>(capacityFor(mappings));
    }

    /**
     * 计算预设大小
     *
     * @param mappings 键值对数量
     * @return int 预设大小
     */
    public static int capacityFor(int mappings) {
        // Below 3 the result is mappings + 1. Otherwise it is mappings / 0.75 + 1, truncated; for
        // example, 10 gives 14, so the default load factor never forces a resize.
        if (mappings < 3) {
            return mappings + 1;
        } else {
            return (int) (mappings / 0.75F + 1.0F);
        }
    }
}
