package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK, which no registry serves: the bidding notices of a loaded ad. */
public interface TTClientBidding {
    void setPrice(Double price);

    void win(Double price);

    void loss(Double price, String reason, String winner);
}
