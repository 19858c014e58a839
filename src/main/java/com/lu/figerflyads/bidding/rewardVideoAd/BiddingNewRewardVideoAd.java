/*
 * Runs a price competition among reward-video and full-screen-video ads from the com.qq.e (GDT),
 * com.bytedance (Toutiao/CSJ) and Honor SDKs, then shows the winner. These overrides plug into the
 * base bidding class. initLink fills the candidate ids and price floor. requestAd sends each
 * candidate by adType to a load method, and onAdRequestResult sets each bidding id's discounted
 * ecpm. updateBidState reports win or loss back to the SDK, and showAd sends the winner to a show
 * method. Load methods use a fresh bidding AdParameter and a BiddingCallback to this object. Show
 * methods write into the shared adParameter and rebuild the same loader with no callback.
 */
package com.lu.figerflyads.bidding.rewardVideoAd;

import android.app.Activity;

import com.hihonor.adsdk.base.api.BaseExpressAd;
import com.hihonor.adsdk.base.api.reward.RewardExpressAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.bean.ReforceAdBean;
import com.lu.figerflyads.bidding.AdEntity;
import com.lu.figerflyads.bidding.AdIdEntity;
import com.lu.figerflyads.bidding.base.NewBaseBiddingAd;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import java.lang.ref.SoftReference;
import java.util.Map;

import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import app.util.Logger;
import app.util.MapUtils;
import app.bidding.BiddingLogger;
import app.bidding.BiddingHelper;
import ad.callback.BiddingCallback;
import ads.fullscreen.GdtInterstitialLoader;
import ads.fullscreen.RewardVideoGdtLoader;
import ads.fullscreen.HonorRewardVideoLoader;
import ads.fullscreen.TouTiaoFullScreenLoader;
import ads.fullscreen.TouTiaoFullMdLoader;
import ads.fullscreen.TouTiaoRewardLoader;
import ads.fullscreen.TouTiaoCodeLoader;
import app.ads.callback.ResultCallback;
import app.ads.callback.VideoAdListener;
import ads.control.AdHelper;
import app.stat.AnalyticsUtil;
import ads.toutiao.ToutiaoAdPolicy;
import ad.tablescreen.RewardAdLoadingDialog;

/**
 * 激励视频竞价广告实现
 */
public class BiddingNewRewardVideoAd extends NewBaseBiddingAd<Void> {

	/**
	 * Passed unchanged to every loader on both the load path and the show path.
	 */
	public VideoAdListener listener;

	public BiddingNewRewardVideoAd(SoftReference<Activity> activityRef, MediaInfo mediaInfo, AdParameter adParameter,
								   NativeAdsInfo adsInfo, ResultCallback<Void> callback, VideoAdListener listener){
		super(activityRef, mediaInfo, adParameter, adsInfo, callback);
		this.listener = listener;
	}


	/**
	 * Builds a separate parameter per candidate load, so concurrent candidate loads never write
	 * their position ids into the shared adParameter that the show path uses. Only showType is
	 * copied, and isBiding marks the request as a bidding one.
	 */
	public final AdParameter createParameter() {
		AdParameter adParameter = new AdParameter();
		adParameter.showType = this.adParameter.showType;//复用showType标识
		adParameter.isBiding = true;        //标记竞价实例
		return adParameter;
	}

	/**
	 * Each load method follows the same four steps: log, build a fresh parameter, set the one
	 * position-id field its loader reads, and load. The BiddingCallback reports the loaded ad to
	 * this object under the given label, and the last argument is null because no adParamListener
	 * is wanted while bidding.
	 */
	public final void loadGdtFullScreen(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "广点通全屏视频");
		AdParameter adParameter = createParameter();
		adParameter.GDTFullScreenposId = idEntity.adId;
		GdtInterstitialLoader gdtInterstitialLoader = new GdtInterstitialLoader(activityRef, adParameter,
				adsInfo);
		BiddingCallback<UnifiedInterstitialAD> biddingCallback = new BiddingCallback<UnifiedInterstitialAD>(this, "广点通全屏视频");
		gdtInterstitialLoader.loadInterstitial(mediaInfo, biddingCallback, listener, null);
	}



	public final void loadGdtRewardVideo(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "广点通激励视频");
		AdParameter adParameter = createParameter();
		adParameter.GDTposId = idEntity.adId;
		RewardVideoGdtLoader rewardVideoGdtLoader = new RewardVideoGdtLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<RewardVideoAD> biddingCallback = new BiddingCallback<RewardVideoAD>(this, "广点通激励视频");
		rewardVideoGdtLoader.loadRewardVideo(mediaInfo, biddingCallback, listener, null);
	}


	public final void loadHonorRewardVideo(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "荣耀激励视频");
		AdParameter adParameter = createParameter();
		adParameter.honorRewardVideoPosId = idEntity.adId;
		HonorRewardVideoLoader honorRewardVideoLoader = new HonorRewardVideoLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<RewardExpressAd> biddingCallback = new BiddingCallback<RewardExpressAd>(this, "荣耀激励视频");
		honorRewardVideoLoader.loadHonorRewardVideo(mediaInfo, biddingCallback, listener, null);
	}


	/** 头条全屏视频广告*/
	public final void loadTouTiaoFullScreen(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "头条全屏视频");
		AdParameter adParameter = createParameter();
		adParameter.touTiaofullScreenVideoCodeId = idEntity.adId;
		TouTiaoFullScreenLoader toutiaoVideoLoader = new TouTiaoFullScreenLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<TTFullScreenVideoAd> biddingCallback = new BiddingCallback<TTFullScreenVideoAd>(this, "头条全屏视频");
		toutiaoVideoLoader.loadFullScreenVideo(mediaInfo, biddingCallback, listener, null);
	}

	public final void loadTouTiaoFullTemplate(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "头条模板全屏视频");
		AdParameter adParameter = createParameter();
		adParameter.touTiaoFullMdId = idEntity.adId;
		TouTiaoFullMdLoader toutiaoVideoLoader = new TouTiaoFullMdLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<TTFullScreenVideoAd> biddingCallback = new BiddingCallback<TTFullScreenVideoAd>(this, "头条模板全屏视频");
		toutiaoVideoLoader.loadFullScreenMd(mediaInfo, biddingCallback, listener, null);
	}

	public final void loadTouTiaoRewardTemplate(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "头条模板激励视频");
		AdParameter adParameter = createParameter();
		adParameter.touTiaoRewardMdId = idEntity.adId;
		TouTiaoRewardLoader toutiaoVideoLoader = new TouTiaoRewardLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<TTRewardVideoAd> biddingCallback = new BiddingCallback<TTRewardVideoAd>(this, "头条模板激励视频");
		toutiaoVideoLoader.loadReward(mediaInfo, biddingCallback, listener, null);
	}

	public final void loadTouTiaoReward(AdIdEntity idEntity) {
		BiddingLogger.logLoadStart(idEntity, "头条激励视频");
		AdParameter adParameter = createParameter();
		adParameter.touTiaoCodeId = idEntity.adId;
		TouTiaoCodeLoader toutiaoVideoLoader = new TouTiaoCodeLoader(activityRef, adParameter, adsInfo);
		BiddingCallback<TTRewardVideoAd> biddingCallback = new BiddingCallback<TTRewardVideoAd>(this, "头条激励视频");
		toutiaoVideoLoader.loadCode(mediaInfo, biddingCallback, listener, null);
	}


	/**
	 * Replaces any earlier ReforceAdBean on the shared adParameter. The show methods call it
	 * before they construct the loader, so that loader is built with a parameter that already
	 * carries the loaded ad object and its mediaInfo.
	 */
	public final void saveReforceAd(Object ad) {
		adParameter.reforceAdBean = new ReforceAdBean();
		adParameter.reforceAdBean.objectAd = ad;
		adParameter.reforceAdBean.mediaInfo = mediaInfo;
	}

	/**
	 * Each show method runs on the winner. It logs the win, writes the winning id into the shared
	 * adParameter (not a fresh one), saves the loaded ad, and reruns the loader with a null
	 * callback and adParamListener. It then reports success with a label followed by the ad id.
	 */
	public final void showGdtFullScreen(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "广点通全屏视频");
		adParameter.GDTFullScreenposId = adEntity.idEntity.adId;
		saveReforceAd(adEntity.ad);
		GdtInterstitialLoader gdtInterstitialLoader = new GdtInterstitialLoader(activityRef, adParameter, adsInfo);
		gdtInterstitialLoader.loadInterstitial(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess( "广点通全屏视频 "+ adEntity.idEntity.adId);
	}

	public final void showGdtRewardVideo(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "广点通激励视频");
		adParameter.GDTposId = adEntity.idEntity.adId;
		saveReforceAd(adEntity.ad);
		RewardVideoGdtLoader rewardVideoGdtLoader = new RewardVideoGdtLoader(activityRef, adParameter, adsInfo);
		rewardVideoGdtLoader.loadRewardVideo(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess( "广点通激励视频 "+ adEntity.idEntity.adId);
	}

	public final void showHonorRewardVideo(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "荣耀激励视频");
		adParameter.honorRewardVideoPosId = adEntity.idEntity.adId;
		saveReforceAd(adEntity.ad);
		HonorRewardVideoLoader honorRewardVideoLoader = new HonorRewardVideoLoader(activityRef, adParameter, adsInfo);
		honorRewardVideoLoader.loadHonorRewardVideo(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess("荣耀激励视频 "+ adEntity.idEntity.adId);
	}

	public final void showTouTiaoFullScreen(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "头条全屏视频");
		adParameter.touTiaofullScreenVideoCodeId = adEntity.idEntity.adId;
		// The price clear runs only for bidding ids. The cast means an ad of any other class here
		// would throw ClassCastException before anything is shown.
		if (adEntity.idEntity.isBiddingId) {
			BiddingHelper.clearPrice((TTFullScreenVideoAd) adEntity.ad);
		}
		saveReforceAd(adEntity.ad);
		TouTiaoFullScreenLoader toutiaoVideoLoader = new TouTiaoFullScreenLoader(activityRef, adParameter, adsInfo);
		toutiaoVideoLoader.loadFullScreenVideo(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess("头条全屏视频 "+ adEntity.idEntity.adId);
	}

	public final void showTouTiaoFullTemplate(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "头条模板全屏视频");
		adParameter.touTiaoFullMdId = adEntity.idEntity.adId;
		// Same rule as the full screen path: only bidding ids are cleared, and the ad must be a
		// TTFullScreenVideoAd.
		if (adEntity.idEntity.isBiddingId) {
			BiddingHelper.clearPrice((TTFullScreenVideoAd) adEntity.ad);
		}
		saveReforceAd(adEntity.ad);
		TouTiaoFullMdLoader toutiaoVideoLoader = new TouTiaoFullMdLoader(activityRef, adParameter, adsInfo);
		toutiaoVideoLoader.loadFullScreenMd(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess("头条模板全屏视频 "+ adEntity.idEntity.adId);


	}

	public final void showTouTiaoRewardTemplate(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "头条模板激励视频");
		adParameter.touTiaoRewardMdId = adEntity.idEntity.adId;
		// Here the ad must be a TTRewardVideoAd for the cast to succeed.
		if (adEntity.idEntity.isBiddingId) {
			BiddingHelper.clearPrice((TTRewardVideoAd) adEntity.ad);
		}
		saveReforceAd(adEntity.ad);
		TouTiaoRewardLoader toutiaoVideoLoader = new TouTiaoRewardLoader(activityRef, adParameter, adsInfo);
		toutiaoVideoLoader.loadReward(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess("头条模板激励视频 "+ adEntity.idEntity.adId);
	}

	public final void showTouTiaoReward(AdEntity adEntity) {
		BiddingLogger.logWin(adEntity, "头条激励视频");
		adParameter.touTiaoCodeId = adEntity.idEntity.adId;
		if (adEntity.idEntity.isBiddingId) {
			BiddingHelper.clearPrice((TTRewardVideoAd) adEntity.ad);
		}
		saveReforceAd(adEntity.ad);
		TouTiaoCodeLoader toutiaoVideoLoader = new TouTiaoCodeLoader(activityRef, adParameter, adsInfo);
		toutiaoVideoLoader.loadCode(mediaInfo, null, listener, adParamListener);
		BiddingHelper.reportIncentiveVideoSuccess("头条激励视频 "+ adEntity.idEntity.adId);
	}


	/**
	 * Loads the full-video candidates for this client id into bidReporter, then takes both the
	 * floor price and the pending id list from it.
	 */
	@Override
	public void initLink(String clientId) {
		bidReporter.loadFullVideoAds(clientId);
		lowestEcpm = bidReporter.getLowestEcpm();
		pendingIdEntities = bidReporter.getFullVideoAdList();
	}

	/**
	 * Returns true once bidding should stop. That happens when the user has cancelled, a result
	 * already exists, the activity is no longer alive, or adParameter is null.
	 */
	@Override
	public boolean isComparisonFinished() {
		if(!isCanceled) {
			// The dialog flag is read only while not yet cancelled. Once isCanceled is true it
			// stays true for this instance.
			isCanceled = RewardAdLoadingDialog.consumeClosedFlag();
			Logger.info("激励视频广告 用户是否取消显示激励视频广告");
		}

		return isCanceled || hasResult || !AdHelper.isActivityAlive(activityRef) || adParameter == null;
	}

	/**
	 * Checks for a stop first, so a cancelled or finished comparison never starts the base
	 * bidding.
	 */
	@Override
	public void startBidding() {
		if(isComparisonFinished()) {
			return;
		}
		super.startBidding();
	}

	/**
	 * Each test asks whether the literal begins with adType, and the first matching branch wins.
	 * For an exact value such as "csjFullVideon_", only its own branch matches: it differs from
	 * "csjFullVideoMbn_" at the letter after "csjFullVideo". An adType that matches no literal
	 * loads nothing.
	 */
	@Override
	public void requestAd(AdIdEntity adIdEntity) {
		if ("gdtRewardVideon_".startsWith(adIdEntity.adType)) {
			// 广点通激励视频
			loadGdtRewardVideo(adIdEntity);
		} else if ("gdtFullVideon_".startsWith(adIdEntity.adType)) {
			// 广点通全屏视频
			loadGdtFullScreen(adIdEntity);
		} else if ("csjFullVideoMbn_".startsWith(adIdEntity.adType)) {
			//头条全屏视频-模板
			loadTouTiaoFullTemplate(adIdEntity);
		} else if ("csjFullVideon_".startsWith(adIdEntity.adType)) {
			//头条全屏视频
			loadTouTiaoFullScreen(adIdEntity);
		}else if ("csjRewardVideoMbn_".startsWith(adIdEntity.adType)) {
			//头条激励视频-模板
			loadTouTiaoRewardTemplate(adIdEntity);
		} else if ("csjRewardVideon_".startsWith(adIdEntity.adType)) {
			//头条激励视频
			loadTouTiaoReward(adIdEntity);
		} else if ("honorRewardVideon_".startsWith(adIdEntity.adType)) {
			// 荣耀激励视频
			loadHonorRewardVideo(adIdEntity);
		}
	}

	/**
	 * Nothing is reported when the entry or its loaded ad is null. In each SDK branch a win is
	 * always reported, but a loss is reported only when idEntity.errorIsReport is set, and
	 * otherwise it is just logged.
	 */
	@Override
	public void updateBidState(AdEntity adEntity, boolean isWin, int enterPrice, boolean isTimeout) {
		if (adEntity == null || adEntity.ad == null) {
			return;
		}
		// 上报竞价结果
		if (adEntity.ad instanceof LiteAbstractAD) {
			// GDT ads report a win at the ad's own getECPM(). A loss is reported with the caller's
			// enterPrice and the timeout flag.
			LiteAbstractAD gdtAdObj = (LiteAbstractAD) adEntity.ad;
			if (isWin) {
				BiddingHelper.reportGdtWin(gdtAdObj, gdtAdObj.getECPM());
			}else if (adEntity.idEntity.errorIsReport){
				BiddingHelper.reportGdtLoss(gdtAdObj, enterPrice, isTimeout);
			} else {
				Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
			}
		}else if(adEntity.ad instanceof RewardVideoAD){
			LiteAbstractAD gdtAdObj = (RewardVideoAD) adEntity.ad;
			if (isWin) {
				BiddingHelper.reportGdtWin(gdtAdObj, gdtAdObj.getECPM());
			}else if (adEntity.idEntity.errorIsReport){
				BiddingHelper.reportGdtLoss(gdtAdObj, enterPrice, isTimeout);
			} else {
				Logger.info("bidding模式 广点通竞价广告位 竞价失败   不上报 ");
			}
		}else if(adEntity.ad instanceof TTClientBidding){
			//头条全屏视频、激励视频
			TTClientBidding biddingAd = (TTClientBidding) adEntity.ad;
			if (isWin) {
				// Toutiao wins are reported at the discounted ecpm stored by onAdRequestResult,
				// passed through randomizePrice. Losses are reported at enterPrice.
				BiddingHelper.reportBannerWin(biddingAd, BiddingHelper.randomizePrice(adEntity.idEntity.ecpm));
			}else if (adEntity.idEntity.errorIsReport){
				BiddingHelper.reportBannerLoss(biddingAd, enterPrice);
			} else {
				Logger.info("bidding模式 头条竞价广告位 竞价失败   不上报 ");
			}
		}else if(adEntity.ad instanceof RewardExpressAd){
			RewardExpressAd mRewardExpressAd = (RewardExpressAd) adEntity.ad;
			if (isWin) {
				Logger.info("bidding模式 荣耀激励视频广告 竞价成功上报 ");
				// Honor win notice: the ad's own getEcpm() is the price, and the second argument
				// is 0L.
				mRewardExpressAd.sendWinNotification(mRewardExpressAd.getEcpm(),0L);
			}else if (adEntity.idEntity.errorIsReport){
				Logger.info("bidding模式 荣耀激励视频广告 竞价失败上报 ");
				if(isTimeout){
					// A timeout loss sends code 10001, and any other loss sends code 1. Both use
					// price 0L and reason "others".
					mRewardExpressAd.sendLossNotification(0L, 10001, "others", "");
				}else{
					mRewardExpressAd.sendLossNotification(0L, 1, "others", "");
				}
			} else {
				Logger.info("bidding模式 荣耀激励视频广告 竞价失败   不上报 ");
			}
		}
	}

	/**
	 * A null result means the load failed and nothing is recorded. Only bidding ids get a price.
	 * For each SDK type, the raw price is scaled by discount percent with integer math. Example:
	 * ePrice 999, discount 85 gives 999*85/100 = 84915/100 = 849.
	 */
	@Override
	public void onAdRequestResult(AdIdEntity idEntity, Object result) {
		if (result == null) {
			return;
		}
		// 竞价广告按折扣计算价格
		if (idEntity.isBiddingId) {
			if (result instanceof TTRewardVideoAd) {
				TTRewardVideoAd bAdObj = (TTRewardVideoAd) result;
				// Toutiao ads carry their price in getMediaExtraInfo(), so ToutiaoAdPolicy reads
				// it from there instead of from a getter on the ad.
				int ePrice = ToutiaoAdPolicy.getPrice(bAdObj.getMediaExtraInfo());
				idEntity.ecpm = ePrice * idEntity.discount / 100;
				BiddingHelper.logPrices(ePrice, idEntity.ecpm, "头条激励视频 or 头条模板激励视频");
			} else if(result instanceof TTFullScreenVideoAd){
				TTFullScreenVideoAd bAdObj = (TTFullScreenVideoAd) result;
				int ePrice = ToutiaoAdPolicy.getPrice(bAdObj.getMediaExtraInfo());
				idEntity.ecpm = ePrice * idEntity.discount / 100;
				BiddingHelper.logPrices(ePrice, idEntity.ecpm, "头条全屏视频 or 头条模板全屏视频");
			}  else if (result instanceof RewardVideoAD) {
				RewardVideoAD gdtAdObj = (RewardVideoAD) result;
				int ePrice = gdtAdObj.getECPM();
				idEntity.ecpm = ePrice * idEntity.discount / 100;
				BiddingHelper.logPrices(ePrice, idEntity.ecpm, "广点通激励视频");
			}else if (result instanceof UnifiedInterstitialAD) {
				UnifiedInterstitialAD gdtAdObj = (UnifiedInterstitialAD) result;
				int ePrice = gdtAdObj.getECPM();
				idEntity.ecpm = ePrice * idEntity.discount / 100;
				BiddingHelper.logPrices(ePrice, idEntity.ecpm, "广点通全屏视频");
			} else if (result instanceof RewardExpressAd) {
				BaseExpressAd mAdObj = (RewardExpressAd) result;
				float iPrice = 0;
				// The Honor price stays 0 when getMediaBidMode() is 0. Otherwise it is the float
				// getEcpm().
				if (mAdObj.getMediaBidMode() != 0) {
					iPrice = mAdObj.getEcpm();
				}
				// The float product is truncated to int. Example: iPrice 12.5 with discount 80
				// gives 12.5*80/100 = 10.0, so 10.
				idEntity.ecpm = (int) (iPrice * idEntity.discount / 100);
				BiddingHelper.logPrices(iPrice, idEntity.ecpm, "荣耀激励视频");
			}
			// This runs for every bidding id, including a result of a class none of the branches
			// match. In that case ecpm keeps whatever value it had before.
			BiddingHelper.reportBiddingPrice(idEntity);
		}
	}

	/**
	 * Uses the same prefix tests in the same order as requestAd, so a winner is shown by the
	 * loader family that loaded it.
	 */
	@Override
	public void showAd(AdEntity adEntity) {
		if ("gdtRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			// 广点通激励视频
			showGdtRewardVideo(adEntity);
		} else if ("gdtFullVideon_".startsWith(adEntity.idEntity.adType)) {
			// 广点通全屏视频
			showGdtFullScreen(adEntity);
		} else if ("csjFullVideoMbn_".startsWith(adEntity.idEntity.adType)) {
			//头条全屏视频-模板
			showTouTiaoFullTemplate(adEntity);
		} else if ("csjFullVideon_".startsWith(adEntity.idEntity.adType)) {
			//头条全屏视频
			showTouTiaoFullScreen(adEntity);
		} else if ("csjRewardVideoMbn_".startsWith(adEntity.idEntity.adType)) {
			//头条激励视频-模板
			showTouTiaoRewardTemplate(adEntity);
		} else if ("csjRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			//头条激励视频
			showTouTiaoReward(adEntity);
		}else if ("honorRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			// 荣耀激励视频
			showHonorRewardVideo(adEntity);
		}
	}

	/**
	 * Records an analytics event with the winner's discounted price and type name when the winning
	 * price is under the floor.
	 */
	@Override
	public void onBelowLowestEcpm(AdEntity adEntity) {
		// Any exception from building or sending the event is swallowed, so analytics failures
		// cannot break the show path.
		try {
			Map map = MapUtils.createHashMap(2);
			map.put("Price", "" + adEntity.idEntity.ecpm);
			map.put("ADType", getAdTypeName(adEntity));
			AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "Bidding_Successful_BelowPrice_IncentiveVideo", map);
		} catch (Exception e) {
		}
	}

	/**
	 * Uses the same test order as requestAd. These labels are only used for analytics and can
	 * differ from the load and show log labels.
	 */
	public final String getAdTypeName(AdEntity adEntity) {
		if ("gdtRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			return "广点通激励视频";
		} else if ("gdtFullVideon_".startsWith(adEntity.idEntity.adType)) {
			return "广点通全屏视频";
		} else if ("csjFullVideoMbn_".startsWith(adEntity.idEntity.adType)) {
			return "头条全屏模板视频";
		} else if ("csjFullVideon_".startsWith(adEntity.idEntity.adType)) {
			return "头条全屏视频";
		} else if ("csjRewardVideoMbn_".startsWith(adEntity.idEntity.adType)) {
			return "头条激励视频模板";
		} else if ("csjRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			return "头条激励视频";
		}else if ("honorRewardVideon_".startsWith(adEntity.idEntity.adType)) {
			return "荣耀激励视频";
		}
		// Returned when adType matches none of the seven literals.
		return "未知";
	}
}
