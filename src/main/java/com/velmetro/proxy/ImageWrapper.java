/*
 * Presents an image's width, height, URL, duration and validity through TTImage by asking a
 * function-based bridge once, in the constructor, for a SparseArray snapshot. That snapshot is
 * built into a ValueSet, and each getter reads one fixed key from it without calling the invoker
 * again.
 */
package com.velmetro.proxy;

import android.util.SparseArray;

import com.bridge.core.BridgeDefaults;
import com.bridge.meta.ApiIds;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

import com.bytedance.sdk.openadsdk.TTImage;

@ApiIds(ids = {0, 1, 718, 133})
public class ImageWrapper extends TTImage {
    public final Function<SparseArray<Object>, Object> invoker;
    public ValueSet valueSet = BridgeDefaults.DEFAULT_VALUE_SET;

    public ImageWrapper(Function<SparseArray<Object>, Object> function) {
        // A null function is replaced with BridgeDefaults.DEFAULT_INVOKER, so the apply call below
        // always has a target.
        this.invoker = function != null ? function : BridgeDefaults.DEFAULT_INVOKER;
        // Key -99999987 carries the call id, key -99999985 the expected return type
        SparseArray<Object> map = new SparseArray<>();
        map.put(-99999987, -99999986);
        map.put(-99999985, SparseArray.class);
        Object result = this.invoker.apply(map);
        // Any non-SparseArray result leaves valueSet as DEFAULT_VALUE_SET, so the getters then
        // read from the shared default set.
        if (result instanceof SparseArray) {
            this.valueSet = BridgeDefaults.from((SparseArray<Object>) result).build();
        }
    }

    @Override
    public double getDuration() {
        return valueSet.doubleValue(230004);
    }

    @Override
    public int getHeight() {
        return valueSet.intValue(230002);
    }

    @Override
    public String getImageUrl() {
        return valueSet.stringValue(230003);
    }

    @Override
    public int getWidth() {
        return valueSet.intValue(230001);
    }

    @Override
    public boolean isValid() {
        return valueSet.booleanValue(230005);
    }
}
