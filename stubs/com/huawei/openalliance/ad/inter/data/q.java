package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

/** Stand-in for the Huawei Ads Kit, which no registry serves (an internal reward ad): carries on the ad's own
 * flow after a quick game launch, and gives the ad's content data. */
public interface q {
    void V(Context context);

    AdContentData q();
}
