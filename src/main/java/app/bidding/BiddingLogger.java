/*
 * Static helpers that log bidding progress (request result, load start, winner, show result)
 * through Logger, each writing nothing until BaseApplication is initialized.
 */
package app.bidding;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bidding.AdEntity;
import com.lu.figerflyads.bidding.AdIdEntity;

import app.util.Logger;

/**
 * Bidding 模式日志工具类
 * 统一管理广告竞价相关的日志输出
 */
public class BiddingLogger {

    /**
     * 请求失败
     */
    public static void logRequestFail(String adType, String posId) {
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 " + adType + "广告 请求失败 广告位id " + posId);
        }
    }

    /**
     * 请求成功
     */
    public static void logRequestSuccess(String adType, String posId) {
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 " + adType + "广告 请求成功 广告位id " + posId);
        }
    }

    /**
     * 开始加载
     */
    public static void logLoadStart(AdIdEntity entity, String adType) {
        if (BaseApplication.isInitialized()) {
            // The entity must be non-null whenever the application is initialized, since its
            // fields are read directly.
            Logger.info("bidding模式 开始加载 " + adType + "广告  id : " + entity.adId
                    + "  价格：" + entity.ecpm + "  adType: " + entity.adType);
        }
    }

    /**
     * 胜出
     */
    public static void logWin(AdEntity adEntity, String adType) {
        if (BaseApplication.isInitialized()) {
            // Reads the winner through adEntity.idEntity, so both must be non-null whenever
            // logging is active.
            Logger.info("bidding模式 " + adType + "广告 胜出 id : " + adEntity.idEntity.adId
                    + "  价格：" + adEntity.idEntity.ecpm);
        }
    }

    /**
     * 显示成功
     */
    public static void logShowSuccess(String adType) {
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 " + adType + "广告 显示成功");
        }
    }

    /**
     * 显示失败
     */
    public static void logShowFail(String adType) {
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 " + adType + "广告 显示失败");
        }
    }
}
