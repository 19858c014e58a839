/*
 * Adapts a DislikeInfo to a function-based invoker. The constructor asks the invoker once for a
 * SparseArray of values and caches it. getFilterWords turns the list stored under key 243001 into
 * FilterWordBridge objects, each wrapping its own element through ObjectBridge.toInvoker.
 */
package com.velmetro.proxy;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.DislikeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import ads.sdk.open.api.FilterWord;
import com.velmetro.core.BridgeDefaults;
import com.velmetro.meta.ApiIds;

@ApiIds(ids = {0, 1, 718, 9})
public class DislikeInfoBridge implements DislikeInfo {

    // Stays at BridgeDefaults.DEFAULT_VALUES when the constructor's request returns anything other
    // than a SparseArray, so getFilterWords then reads from the defaults.
    public ValueSet values = BridgeDefaults.DEFAULT_VALUES;
    public final Function<SparseArray<Object>, Object> invoker;

    @SuppressWarnings("unchecked")
    public DislikeInfoBridge(Function<SparseArray<Object>, Object> invoker) {
        if (invoker == null) invoker = BridgeDefaults.DEFAULT_INVOKER;
        this.invoker = invoker;
        // Ask the invoker for the initial value set
        SparseArray<Object> params = new SparseArray<>();
        params.put(-99999987, -99999986);
        params.put(-99999985, SparseArray.class);
        final Object result = invoker.apply(params);
        if (result instanceof SparseArray)
            this.values = BridgeDefaults.from((SparseArray) result).build();
    }

    @Override
    public List<FilterWord> getFilterWords() {
        List words = values.objectValue(243001, List.class);
        // A missing list becomes an empty one, so the method returns an empty list rather than
        // null.
        if (words == null) words = new ArrayList<>(0);
        List<FilterWord> result = new ArrayList<>();
        if (!words.isEmpty()) {
            for (Object o : words) {
                result.add(new FilterWordBridge(ObjectBridge.toInvoker(o)));
            }
        }
        return  result;
    }
}
