package com.cmcm.utils;

/** Stand-in for the Cheetah Mobile (cmcm) ad SDK, which no registry serves: the SDK's own report uploads; the
 * stand-in holds no reports and sends none. */
public class Commons {
    public static void uploadLocalReportData() {
    }

    public static void uploadFillRate() {
    }
}
