package app.weather.ui;

public class ArrayUtils {

    /**
     * 对数组元素进行交换，下标越界时不做处理
     * @param p1  下标1
     * @param p2 下标2
     */
    public static <T> void swapElements(T[] ts, int p1, int p2) {

        // Out-of-range indices make this a silent no-op; a null array throws.
        if (p1 >= 0 && p1 < ts.length && p2 >= 0 && p2 < ts.length) {
            T t = ts[p1];
            ts[p1] = ts[p2];
            ts[p2] = t;
        }
    }
}
