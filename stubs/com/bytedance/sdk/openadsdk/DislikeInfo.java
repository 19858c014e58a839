package com.bytedance.sdk.openadsdk;

import java.util.List;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: the reasons a reader may give for disliking an ad. */
public interface DislikeInfo {
    List<?> getFilterWords();
}
