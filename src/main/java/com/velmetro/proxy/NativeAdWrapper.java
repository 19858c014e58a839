/*
 * Implements TTFeedAd by forwarding everything to a Function that takes a SparseArray request.
 * Read-only getters come from a ValueSet snapshot fetched once in the constructor. Actions and
 * listener setters each build a fresh request and apply it: the call id goes at -99999987, the
 * expected return class at -99999985, and positional arguments at keys 0 upward. Nested objects
 * returned either way are turned into invokers with ObjectBridge.toInvoker and wrapped in bridge
 * types, and caller listeners are wrapped in bridge classes before being sent.
 */
package com.velmetro.proxy;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bridge.core.BridgeDefaults;
import com.bridge.custom.CustomVideoBridge;
import com.bridge.dislike.DislikeCallbackBridge;
import com.bridge.draw.DrawVideoListenerBridge;
import com.bridge.express.DrawInteractionWrapper;
import com.bridge.express.ExpressRenderBridge;
import com.bridge.interaction.EasyPlayListenerBridge;
import com.bridge.interaction.ExpressRenderListenerBridge;
import com.bridge.interaction.InteractionListenerBridge;
import com.bridge.listener.AdInteractionListenerBridge;
import com.bridge.listener.DownloadListenerBridge;
import com.bridge.mediation.MediationManagerBridge;
import com.bridge.meta.ApiIds;
import com.bridge.video.VideoAdListenerBridge;
import com.bridge.video.VideoRewardListenerBridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.ComplianceInfo;
import com.bytedance.sdk.openadsdk.DislikeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.DownloadStatusController;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;

@ApiIds(ids = {0, 1, 718, 83})
public class NativeAdWrapper implements TTFeedAd {

    // Receiver of every request built below; the constructor's fallback keeps it non-null.
    public final Function<SparseArray<Object>, Object> invoker;
    // Public and mutable; the getters read whatever set is here when they run, which after
    // construction is either the default or the snapshot.
    public ValueSet valueSet = BridgeDefaults.DEFAULT_VALUE_SET;

    public NativeAdWrapper(Function<SparseArray<Object>, Object> function) {
        // Falls back to BridgeDefaults.DEFAULT_INVOKER on null, so every later invoker.apply call
        // has a target.
        this.invoker = function != null ? function : BridgeDefaults.DEFAULT_INVOKER;
        // Key -99999987 carries the call id, key -99999985 the expected return type
        SparseArray<Object> map = new SparseArray<>();
        map.put(-99999987, -99999986);
        map.put(-99999985, SparseArray.class);
        Object result = this.invoker.apply(map);
        // If the snapshot request returns anything but a SparseArray, valueSet stays the shared
        // default set and every getter reads from it.
        if (result instanceof SparseArray) {
            this.valueSet = BridgeDefaults.from((SparseArray<Object>) result).build();
        }
    }

    @Override
    public String getTitle() {
        // Getters like this read straight from valueSet and send no request, so they return what
        // the snapshot held when it was built.
        return valueSet.stringValue(140003);
    }

    @Override
    public String getDescription() {
        return valueSet.stringValue(140004);
    }

    public int getAppScore() {
        return valueSet.intValue(140005);
    }

    public int getAppCommentNum() {
        return valueSet.intValue(140006);
    }

    public int getAppSize() {
        return valueSet.intValue(140007);
    }

    public String getSource() {
        return valueSet.stringValue(140008);
    }

    @Override
    public Bitmap getAdLogo() {
        return valueSet.objectValue(140002, Bitmap.class);
    }

    @Override
    public TTImage getIcon() {
        // A new ImageWrapper is built on every call, and its constructor sends its own snapshot
        // request through the invoker made from the value at 140009.
        Object result = valueSet.objectValue(140009, Object.class);
        return new ImageWrapper(ObjectBridge.toInvoker(result));
    }

    @Override
    public List<TTImage> getImageList() {
        List<Object> objects = valueSet.objectValue(140010, List.class);
        // A missing list becomes an empty one so forEach has something to walk.
        objects = objects == null ? new ArrayList<>(0) : objects;
        ArrayList<TTImage> images = new ArrayList<>();
        // Each element gets its own ImageWrapper; a two-element list yields two wrappers and so
        // two snapshot requests.
        objects.forEach(o -> images.add(new ImageWrapper(ObjectBridge.toInvoker(o))));
        return images;
    }

    @Override
    public int getInteractionType() {
        //noinspection MagicConstant
        return valueSet.intValue(140011);
    }

    @Override
    public int getImageMode() {
        //noinspection MagicConstant
        return valueSet.intValue(140012);
    }

    public DislikeInfo getDislikeInfo() {
        // Same pattern as getIcon: the raw value is converted by toInvoker and wrapped in a fresh
        // bridge on each call.
        Object result = valueSet.objectValue(140013, Object.class);
        return new DislikeInfoBridge(ObjectBridge.toInvoker(result));
    }

    @Override
    public ComplianceInfo getComplianceInfo() {
        Object result = valueSet.objectValue(140014, Object.class);
        return new ComplianceInfoBridge(ObjectBridge.toInvoker(result));
    }

    public DownloadStatusController getDownloadStatusController() {
        Object result = valueSet.objectValue(140015, Object.class);
        return new DownloadStatusBridge(ObjectBridge.toInvoker(result));
    }

    public TTFeedAd.CustomizeVideo getCustomVideo() {
        // Read from the 1600xx key range rather than the 1400xx range used by most getters here.
        Object result = valueSet.objectValue(160002, Object.class);
        return new CustomVideoBridge(ObjectBridge.toInvoker(result));
    }

    public TTImage getVideoCoverImage() {
        Object result = valueSet.objectValue(140001, Object.class);
        return new ImageWrapper(ObjectBridge.toInvoker(result));
    }

    public double getVideoDuration() {
        return valueSet.doubleValue(160001);
    }

    @Override
    public View getAdView() {
        return valueSet.objectValue(140016, View.class);
    }

    @Override
    public int getAdViewWidth() {
        return valueSet.intValue(160003);
    }

    @Override
    public int getAdViewHeight() {
        return valueSet.intValue(160004);
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return valueSet.objectValue(140017, Map.class);
    }

    @Override
    public void setPrice(Double price) {
        // The capacity of 3 matches the entries put: call id, Void.class as return type, and the
        // price in argument slot 0; the result of apply is discarded.
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 210103);
        map.put(-99999985, Void.class);
        map.put(0, price);
        invoker.apply(map);
    }

    @Override
    public void setActivityForDownloadApp(Activity activity) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140109);
        map.put(-99999985, Void.class);
        map.put(0, activity);
        invoker.apply(map);
    }

    @Override
    public void destroy() {
        SparseArray<Object> map = new SparseArray<>(2);
        map.put(-99999987, 140114);
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    @Override
    public void win(Double price) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 210101);
        map.put(-99999985, Void.class);
        map.put(0, price);
        invoker.apply(map);
    }

    @Override
    public void loss(Double price, String s, String adnId) {
        // Slots follow parameter order: price at 0, s at 1, adnId at 2.
        SparseArray<Object> map = new SparseArray<>(5);
        map.put(-99999987, 210102);
        map.put(-99999985, Void.class);
        map.put(0, price);
        map.put(1, s);
        map.put(2, adnId);
        invoker.apply(map);
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140108);
        map.put(-99999985, Void.class);
        // The receiver gets a DownloadListenerBridge, not the caller's object; a bridge is created
        // even when listener is null.
        map.put(0, new DownloadListenerBridge(listener));
        invoker.apply(map);
    }

    @Override
    public void setVideoAdListener(TTFeedAd.VideoAdListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 160101);
        map.put(-99999985, Void.class);
        map.put(0, new VideoAdListenerBridge(listener));
        invoker.apply(map);
    }

    public void setVideoRewardListener(TTFeedAd.VideoRewardListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 160102);
        map.put(-99999985, Void.class);
        map.put(0, new VideoRewardListenerBridge(listener));
        invoker.apply(map);
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 210104);
        map.put(-99999985, Void.class);
        map.put(0, new AdInteractionListenerBridge(listener));
        invoker.apply(map);
    }

    public void setCanInterruptVideoPlay(boolean canInterrupt) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 170101);
        // Putting the argument before the return-type key makes no difference, since SparseArray
        // keeps its keys sorted.
        map.put(0, canInterrupt);
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void setDrawVideoListener(TTDrawFeedAd.DrawVideoListener callback) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 170103);
        map.put(-99999985, Void.class);
        map.put(0, new DrawVideoListenerBridge(callback));
        invoker.apply(map);
    }

    public void setPauseIcon(Bitmap bitmap, int size) {
        SparseArray<Object> map = new SparseArray<>(4);
        map.put(-99999987, 170102);
        map.put(-99999985, Void.class);
        map.put(0, bitmap);
        map.put(1, size);
        invoker.apply(map);
    }

    // Each registerViewForInteraction overload sends its own call id (140103 to 140107, and
    // 140117), so the receiver can tell overloads apart by id as well as by slot count.
    public void registerViewForInteraction(ViewGroup viewGroup, View view, TTNativeAd.AdInteractionListener listener) {
        SparseArray<Object> map = new SparseArray<>(5);
        map.put(-99999987, 140103);
        map.put(-99999985, Void.class);
        map.put(0, viewGroup);
        map.put(1, view);
        map.put(2, new InteractionListenerBridge(listener));
        invoker.apply(map);
    }

    @Override
    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickable, List<View> creative, TTNativeAd.AdInteractionListener listener) {
        // Capacity 6 covers the call id, the return type and four argument slots; the listener
        // always goes in the last slot.
        SparseArray<Object> map = new SparseArray<>(6);
        map.put(-99999987, 140104);
        map.put(0, viewGroup);
        map.put(1, clickable);
        map.put(2, creative);
        map.put(3, new InteractionListenerBridge(listener));
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickable, List<View> creative, View disliked, TTNativeAd.AdInteractionListener listener) {
        // Adds the single view at slot 3, which pushes the listener bridge to slot 4.
        SparseArray<Object> map = new SparseArray<>(7);
        map.put(-99999987, 140105);
        map.put(0, viewGroup);
        map.put(1, clickable);
        map.put(2, creative);
        map.put(3, disliked);
        map.put(4, new InteractionListenerBridge(listener));
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickable, List<View> creative, List<View> dislike, View disliked, TTNativeAd.AdInteractionListener listener) {
        // Both the dislike list and the single view are sent, moving the listener bridge to slot
        // 5.
        SparseArray<Object> map = new SparseArray<>(8);
        map.put(-99999987, 140106);
        map.put(0, viewGroup);
        map.put(1, clickable);
        map.put(2, creative);
        map.put(3, dislike);
        map.put(4, disliked);
        map.put(5, new InteractionListenerBridge(listener));
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void registerViewForInteraction(ViewGroup viewGroup, List<View> clickable, List<View> creative, List<View> dislike, List<View> disliked, View view, TTNativeAd.AdInteractionListener listener) {
        // Seven arguments: the lone View is at slot 5 and the listener bridge at slot 6.
        SparseArray<Object> map = new SparseArray<>(9);
        map.put(-99999987, 140107);
        map.put(0, viewGroup);
        map.put(1, clickable);
        map.put(2, creative);
        map.put(3, dislike);
        map.put(4, disliked);
        map.put(5, view);
        map.put(6, new InteractionListenerBridge(listener));
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void registerViewForInteraction(Activity activity, ViewGroup viewGroup, List<View> clickable, List<View> creative, List<View> dislike, TTNativeAd.AdInteractionListener listener, MediationViewBinder callback) {
        SparseArray<Object> map = new SparseArray<>(9);
        // Differs from the other overloads: the activity is slot 0, which shifts the views down by
        // one, and the MediationViewBinder is wrapped in DrawInteractionWrapper at slot 6.
        map.put(-99999987, 140117);
        map.put(-99999985, Void.class);
        map.put(0, activity);
        map.put(1, viewGroup);
        map.put(2, clickable);
        map.put(3, creative);
        map.put(4, dislike);
        map.put(5, new InteractionListenerBridge(listener));
        map.put(6, new DrawInteractionWrapper(callback));
        invoker.apply(map);
    }

    public TTAdDislike getDislikeDialog(Activity activity) {
        // Asks for Object.class rather than Void.class because the reply is used: it is converted
        // with toInvoker and wrapped in a new DislikeDialogBridge on each call.
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140101);
        map.put(0, activity);
        map.put(-99999985, Object.class);
        return new DislikeDialogBridge(ObjectBridge.toInvoker(invoker.apply(map)));
    }

    public TTAdDislike getDislikeDialog(TTDislikeDialogAbstract dialog) {
        SparseArray<Object> map = new SparseArray<>(4);
        map.put(-99999987, 140102);
        // Expects a Function back, which toInvoker turns into the invoker for the returned
        // DislikeDialogBridge.
        map.put(-99999985, Function.class);
        map.put(0, dialog);
        // Sends both the dialog and an invoker built from dialog.a(); a null dialog throws
        // NullPointerException here, before any request is sent.
        map.put(1, ObjectBridge.toInvoker(dialog.a()));
        return new DislikeDialogBridge(ObjectBridge.toInvoker(invoker.apply(map)));
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        SparseArray<Object> map = new SparseArray<>(4);
        map.put(-99999987, 140112);
        map.put(-99999985, Void.class);
        map.put(0, activity);
        map.put(1, new DislikeCallbackBridge(callback));
        invoker.apply(map);
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        SparseArray<Object> map = new SparseArray<>(6);
        map.put(-99999987, 140113);
        map.put(-99999985, Void.class);
        map.put(0, dialog);
        // As in getDislikeDialog(TTDislikeDialogAbstract), dialog must be non-null because a() is
        // called on it.
        map.put(1, ObjectBridge.toInvoker(dialog.a()));
        invoker.apply(map);
    }

    public void uploadDislikeEvent(String event) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140118);
        map.put(-99999985, Void.class);
        map.put(0, event);
        invoker.apply(map);
    }

    public String getButtonText() {
        // Read from the construction-time snapshot like the other string getters; no request is
        // sent.
        return valueSet.stringValue(140018);
    }

    // Key 1 tells the receiver which bridge sits at key 0. It is 1 when the listener is also an
    // instance of com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener and is wrapped in ExpressRenderBridge, and 0 otherwise.
    public void setExpressRenderListener(TTNativeAd.ExpressRenderListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140111);
        map.put(-99999985, Void.class);
        // A null listener fails this instanceof test and goes to the else branch, where
        // ExpressRenderListenerBridge receives null.
        if (listener instanceof com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener) {
            com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener DrawFeedBack = (com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener) listener;
            map.put(0, new ExpressRenderBridge(DrawFeedBack));
            map.put(1, 1);
        } else {
            map.put(0, new ExpressRenderListenerBridge(listener));
            map.put(1, 0);
        }
        invoker.apply(map);
    }

    public void render() {
        // No arguments, so the request holds only the call id and the return type.
        SparseArray<Object> map = new SparseArray<>(2);
        map.put(-99999987, 140110);
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public void setEasyPlayWidgetListener(TTNativeAd.EasyPlayInteractionListener listener) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140119);
        // The caller's listener is sent wrapped in EasyPlayListenerBridge at slot 0.
        map.put(0, new EasyPlayListenerBridge(listener));
        map.put(-99999985, Void.class);
        invoker.apply(map);
    }

    public com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() {
        SparseArray<Object> map = new SparseArray<>(2);
        map.put(-99999987, 140116);
        map.put(-99999985, Void.class);
        // The result of apply is converted with toInvoker and wrapped, so each call returns a new
        // MediationManagerBridge.
        return new MediationManagerBridge(ObjectBridge.toInvoker(invoker.apply(map)));
    }

    public void showInteractionExpressAd(Activity activity) {
        SparseArray<Object> map = new SparseArray<>(3);
        map.put(-99999987, 140115);
        map.put(-99999985, Void.class);
        // The activity is the only argument and goes in slot 0.
        map.put(0, activity);
        invoker.apply(map);
    }
}
