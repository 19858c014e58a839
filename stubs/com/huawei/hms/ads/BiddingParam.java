package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: bidding settings of a request. */
public class BiddingParam {
}
