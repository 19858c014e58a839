/*
 * Result contract for ad loads: the ad plus its posId, or just the posId.
 */
package ad.callback;

public interface ResultCallback<T> {
    //成功时返回T：具体广告
    public void onSuccess(T ad,String posId);
    //失败时返回广告位id
    public void onFail(String posId);

}
