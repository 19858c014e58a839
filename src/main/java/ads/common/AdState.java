/*
 * Static fields that hold ad state for the whole process: an installed flag, the list of shown
 * ads, a pending package and name, and an install-success key.
 */
package ads.common;

import com.lu.figerflyads.bean.ListAdShowArithmetic;

import java.util.ArrayList;

public class AdState {
    public static boolean installed = false;
    public static ArrayList<ListAdShowArithmetic> shownAds = null;
    public static String pendingPackage = "";
    public static String pendingName = "";
    public static String installSuccessKey = "AdInstallSuccess";
}
