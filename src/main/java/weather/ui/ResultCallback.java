package weather.ui;

/**
 * Weather结果回调
 */
public interface ResultCallback {
    /**
     * 请求成功
     *
     * @param result 结果
     */
    void onSuccess(Object result);

    /**
     * 请求失败
     *
     * @param result 结果
     */
    void onFail(Object result);
}
