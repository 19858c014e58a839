/*
 * Implements the feed-ad interface by forwarding everything to one invoker function. The
 * constructor makes a single request for a SparseArray of values and caches it in values. Plain
 * getters such as getTitle or getIcon then read that cache by integer key and do not call the
 * invoker again. Action methods and setters instead build a fresh SparseArray and pass it to the
 * invoker. That array holds a call id under -99999987, an expected result type under -99999985 and
 * positional arguments under keys 0, 1, 2 and so on. Listeners and nested objects cross the
 * boundary wrapped in bridge classes.
 */
package com.velmetro.proxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DislikeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.bytedance.sdk.openadsdk.TTImage;
import ads.sdk.open.api.AdInteractionListener;
import app.util.Logger;
import ads.sdk.open.api.CustomDislikeDialog;
import ads.sdk.open.api.DownloadListener;
import ads.sdk.open.api.DownloadStatusController;
import ads.sdk.open.api.TouTiaoFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import ads.sdk.open.api.mediation.ad.DrawInteraction;
import ads.sdk.open.api.mediation.ad.MediationExpressRenderListener;
import app.ui.tags.Token;
import com.velmetro.core.BridgeDefaults;
import com.velmetro.customvideo.CustomVideoBridge;
import com.velmetro.dislike.DislikeCallbackBridge;
import com.velmetro.express.DrawInteractionWrapper;
import com.velmetro.express.ExpressRenderBridge;
import com.velmetro.interaction.EasyPlayListenerBridge;
import com.velmetro.interaction.ExpressRenderListenerBridge;
import com.velmetro.interaction.InteractionListenerBridge;
import com.velmetro.listener.AdInteractionListenerBridge;
import com.velmetro.listener.DownloadListenerBridge;
import com.velmetro.mediation.MediationManagerBridge;
import com.velmetro.meta.ApiIds;
import com.velmetro.video.VideoAdListenerBridge;
import com.velmetro.video.VideoRewardListenerBridge;

@ApiIds(ids = {0, 1, 718, 93})
public class NativeVelmeTro implements TouTiaoFeedAd {

    // Getters read whatever this holds. Within this class only the constructor replaces it, and
    // when the invoker does not answer with a SparseArray it keeps BridgeDefaults.DEFAULT_VALUES.
    public ValueSet values = BridgeDefaults.DEFAULT_VALUES;
    // Every action call goes through this function, and its return value is used only where the
    // type token is not Void.class.
    public final Function<SparseArray<Object>, Object> invoker;

    @SuppressWarnings("unchecked")
    public NativeVelmeTro(Function<SparseArray<Object>, Object> invoker) {
        // A null invoker is replaced by the default, so the request below and later calls never
        // dereference null.
        if (invoker == null) invoker = BridgeDefaults.DEFAULT_INVOKER;
        this.invoker = invoker;
        // Key -99999987 carries the call id, -99999985 the expected result type
        SparseArray<Object> params = new SparseArray<>();
        // This constructor-only call id, paired with a SparseArray type token, requests the data
        // that fills values.
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        final Object result = invoker.apply(params);
        // Any other result, including null, leaves the default value set in place.
        if (result instanceof SparseArray)
            this.values = BridgeDefaults.from((SparseArray) result).build();
    }

    public int getAppCommentNum() {
        // Like every scalar getter here, this reads the cached set by key without calling the
        // invoker.
        return values.intValue(140006);
    }

    public int getAppScore() {
        return values.intValue(140005);
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        // The raw stored object, whatever its type, is wrapped into an invoker-style function so
        // ComplianceInfoBridge can forward its own calls to it; a new bridge is built on every
        // call.
        final Object result = values.objectValue(140014, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new ComplianceInfoBridge(bridge);
    }

    @Override
    public String getDescription() {
        return values.stringValue(140004);
    }

    public Logger getDislikeDialog(Activity activity) {
        // Capacity 3 fits the call id, the type token and the single activity argument.
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140101);
        // Object.class asks for the raw dialog object, which is then wrapped into a
        // DislikeDialogBridge.
        params.put(-99999985, Object.class);
        params.put(0, activity);
        final Object result = invoker.apply(params);
        return new DislikeDialogBridge(ObjectBridge.toInvoker(result));
    }

    public String getSource() {
        return values.stringValue(140008);
    }

    @Override
    public String getTitle() {
        return values.stringValue(140003);
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140108);
        params.put(-99999985, Void.class);
        // The caller's listener is wrapped so the invoker side can call it through the bridge; a
        // new wrapper is created on each call.
        params.put(0, new DownloadListenerBridge(listener));
        invoker.apply(params);
    }

    public DownloadStatusController getDownloadStatusController() {
        final Object result = values.objectValue(140015, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new DownloadStatusBridge(bridge);
    }

    public void render() {
        // There are no arguments, so only the call id and type token are sent and capacity 2
        // matches.
        final SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 140110);
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    @Override
    public int getInteractionType() {
        return values.intValue(140011);
    }

    public void setDislikeCallback(Activity activity, Logger.DislikeCallback callback) {
        final SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140112);
        params.put(-99999985, Void.class);
        // The activity goes at index 0 and the wrapped callback at index 1; the receiving side
        // gets arguments by these positions, so their order matters.
        params.put(0, activity);
        params.put(1, new DislikeCallbackBridge(callback));
        invoker.apply(params);
    }

    @Override
    public int getAdViewWidth() {
        return values.intValue(160003);
    }

    @Override
    public View getAdView() {
        // Unlike the image getters, the View is returned as stored, with no bridge wrapper.
        return values.objectValue(140016, View.class);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 210104);
        params.put(-99999985, Void.class);
        params.put(0, new AdInteractionListenerBridge(listener));
        invoker.apply(params);
    }

    public int getAppSize() {
        return values.intValue(140007);
    }

    public TTImage getVideoCoverImage() {
        final Object result = values.objectValue(140001, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new ImageWrapper(bridge);
    }

    @Override
    public TTImage getIcon() {
        final Object result = values.objectValue(140009, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new ImageWrapper(bridge);
    }

    public void setEasyPlayWidgetListener(TTNativeAd.EasyPlayWidgetListener listener) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140119);
        // Here the argument is put before the type token; SparseArray keeps its keys sorted, so
        // insertion order does not change the request.
        params.put(0, new EasyPlayListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public String getButtonText() {
        return values.stringValue(140018);
    }

    @Override
    public int getAdViewHeight() {
        return values.intValue(160004);
    }

    public void setExpressRenderListener(TTNativeAd.ExpressRenderListener listener) {
        final SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140111);
        params.put(-99999985, Void.class);
        // Index 1 marks which kind of listener is wrapped at index 0
        if (listener instanceof MediationExpressRenderListener) {
            // Example: a MediationExpressRenderListener is sent as an ExpressRenderBridge with 1
            // at index 1, while any other listener, including null, goes through
            // ExpressRenderListenerBridge with 0.
            MediationExpressRenderListener mediationListener = (MediationExpressRenderListener) listener;
            params.put(0, new ExpressRenderBridge(mediationListener));
            params.put(1, 1);
        } else {
            final ExpressRenderListenerBridge listenerBridge = new ExpressRenderListenerBridge(listener);
            params.put(0, listenerBridge);
            params.put(1, 0);
        }
        invoker.apply(params);
    }

    public void setDislikeDialog(CustomDislikeDialog dislikeDialog) {
        final SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140113);
        params.put(-99999985, Void.class);
        // dislikeDialog must be non-null, since getDelegate is called on it; the dialog itself
        // goes at index 0 and its delegate, wrapped as an invoker, at index 1.
        params.put(0, dislikeDialog);
        params.put(1, ObjectBridge.toInvoker(dislikeDialog.getDelegate()));
        invoker.apply(params);
    }

    public void uploadDislikeEvent(String event) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140118);
        params.put(-99999985, Void.class);
        params.put(0, event);
        invoker.apply(params);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        // The map is returned as stored; the raw Map.class token means its keys are not checked to
        // be Strings.
        return values.objectValue(140017, Map.class);
    }

    public DislikeInfo getDislikeInfo() {
        // Reuses DislikeInfoBridge, whose constructor immediately asks the wrapped object for its
        // own value set, so each call here triggers one request on that nested invoker.
        final Object result = values.objectValue(140013, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new DislikeInfoBridge(bridge);
    }

    @Override
    public void loss(Double price, String reason, String winner) {
        // Capacity 5 covers the call id, the type token, then price, reason and winner at indexes
        // 0 to 2; null arguments are put as they are.
        final SparseArray<Object> params = new SparseArray<>(5);
        params.put(-99999987, 210102);
        params.put(-99999985, Void.class);
        params.put(0, price);
        params.put(1, reason);
        params.put(2, winner);
        invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, View view, TTNativeAd.InteractionListener listener) {
        // Each registerViewForInteraction overload sends its own call id, 140103 through 140107 or
        // 140117, with arguments at consecutive indexes in parameter order and the listener
        // wrapped in InteractionListenerBridge.
        final SparseArray<Object> params = new SparseArray<>(5);
        params.put(-99999987, 140103);
        params.put(0, container);
        params.put(1, view);
        params.put(2, new InteractionListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, View dislikeView, TTNativeAd.InteractionListener listener) {
        // Capacity 7 covers five positional arguments plus the call id and the type token.
        final SparseArray<Object> params = new SparseArray<>(7);
        params.put(-99999987, 140105);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, dislikeView);
        params.put(4, new InteractionListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public void showInteractionExpressAd(Activity activity) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140115);
        params.put(-99999985, Void.class);
        params.put(0, activity);
        invoker.apply(params);
    }

    public Token getMediationManager() {
        SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 140116);
        // Function.class is the type token; the result, whatever it is, is wrapped with
        // ObjectBridge.toInvoker before MediationManagerBridge is built.
        params.put(-99999985, Function.class);
        final Object result = invoker.apply(params);
        return new MediationManagerBridge(ObjectBridge.toInvoker(result));
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 140109);
        params.put(-99999985, Void.class);
        params.put(0, activity);
        invoker.apply(params);
    }

    public Logger getDislikeDialog(CustomDislikeDialog dislikeDialog) {
        // Uses the same dialog and delegate layout as setDislikeDialog, but with call id 140102
        // and an Object.class token, because a dialog object is expected back and wrapped in
        // DislikeDialogBridge.
        final SparseArray<Object> params = new SparseArray<>(4);
        params.put(-99999987, 140102);
        params.put(-99999985, Object.class);
        params.put(0, dislikeDialog);
        params.put(1, ObjectBridge.toInvoker(dislikeDialog.getDelegate()));
        final Object result = invoker.apply(params);
        return new DislikeDialogBridge(ObjectBridge.toInvoker(result));
    }

    @Override
    public void win(Double price) {
        // The Double price may be null and is passed at index 0 without checks.
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 210101);
        params.put(-99999985, Void.class);
        params.put(0, price);
        invoker.apply(params);
    }

    public void setVideoRewardListener(TouTiaoFeedAd.VideoRewardListener listener) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 160102);
        params.put(0, new VideoRewardListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    @Override
    public void setPrice(Double price) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 210103);
        params.put(-99999985, Void.class);
        params.put(0, price);
        invoker.apply(params);
    }

    @Override
    public void setVideoAdListener(TouTiaoFeedAd.VideoAdListener listener) {
        final SparseArray<Object> params = new SparseArray<>(3);
        params.put(-99999987, 160101);
        params.put(0, new VideoAdListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    @Override
    public void destroy() {
        // Only notifies the invoker side; values and invoker are kept, so getters still return
        // cached data afterwards.
        final SparseArray<Object> params = new SparseArray<>(2);
        params.put(-99999987, 140114);
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    @Override
    public Bitmap getAdLogo() {
        return values.objectValue(140002, Bitmap.class);
    }

    public TouTiaoFeedAd.CustomVideo getCustomVideo() {
        // A new CustomVideoBridge wrapping the stored object is made on each call.
        final Object result = values.objectValue(160002, Object.class);
        final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(result);
        return new CustomVideoBridge(bridge);
    }

    @Override
    public List<TTImage> getImageList() {
        List images = values.objectValue(140010, List.class);
        // A missing list yields an empty result; otherwise each element becomes its own
        // ImageWrapper, so three stored images give a new three-element list.
        if (images == null) images = new ArrayList<>(0);
        List<TTImage> result = new ArrayList<>();
        for (Object o : images) {
            final Function<SparseArray<Object>, Object> bridge = ObjectBridge.toInvoker(o);
            result.add(new ImageWrapper(bridge));
        }
        return  result;
    }

    @Override
    public int getImageMode() {
        return values.intValue(140012);
    }

    public double getVideoDuration() {
        return values.doubleValue(160001);
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTNativeAd.InteractionListener listener) {
        // Capacity 6 fits four arguments plus the call id and the type token; this overload has no
        // dislike view.
        final SparseArray<Object> params = new SparseArray<>(6);
        params.put(-99999987, 140104);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, new InteractionListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> imageViews, List<View> directDownloadViews, View dislikeView, TTNativeAd.InteractionListener listener) {
        // Capacity 9 holds seven arguments at indexes 0 to 6 plus the two control keys.
        final SparseArray<Object> params = new SparseArray<>(9);
        params.put(-99999987, 140107);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, imageViews);
        params.put(4, directDownloadViews);
        params.put(5, dislikeView);
        params.put(6, new InteractionListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> imageViews, View dislikeView, TTNativeAd.InteractionListener listener) {
        // Same as the 140107 overload without directDownloadViews, so dislikeView moves to index 4
        // and the listener to 5.
        final SparseArray<Object> params = new SparseArray<>(8);
        params.put(-99999987, 140106);
        params.put(0, container);
        params.put(1, clickViews);
        params.put(2, creativeViews);
        params.put(3, imageViews);
        params.put(4, dislikeView);
        params.put(5, new InteractionListenerBridge(listener));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, List<View> directDownloadViews, TTNativeAd.InteractionListener listener, DrawInteraction drawInteraction) {
        // The activity comes first at index 0, shifting the rest by one, and the DrawInteraction
        // is wrapped in a DrawInteractionWrapper at index 6.
        final SparseArray<Object> params = new SparseArray<>(9);
        params.put(-99999987, 140117);
        params.put(0, activity);
        params.put(1, container);
        params.put(2, clickViews);
        params.put(3, creativeViews);
        params.put(4, directDownloadViews);
        params.put(5, new InteractionListenerBridge(listener));
        params.put(6, new DrawInteractionWrapper(drawInteraction));
        params.put(-99999985, Void.class);
        invoker.apply(params);
    }
}
