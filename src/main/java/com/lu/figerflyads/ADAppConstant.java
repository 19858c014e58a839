/*
 * Holds ad state as mutable public static fields that any code in the process can read or
 * overwrite. Nothing here synchronizes access, and every value returns to its initial state when
 * the process restarts.
 */
package com.lu.figerflyads;

import com.lu.figerflyads.bean.ListAdShowArithmetic;

import java.util.List;

public class ADAppConstant {

    /**
     * Ad state shared by the whole process.
     */
    public static class StaticVairable {
        public static String currentActivityName;
        public static String currentPageName;
        public static boolean isHideAd;
        public static String AD_INSTALL_SUCCESS_PLACE = "AdInstallSuccess";
        public static List<ListAdShowArithmetic> listAdShowArithmetics;
    }
}
