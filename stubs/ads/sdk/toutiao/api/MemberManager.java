package ads.sdk.toutiao.api;

/** Stand-in for the CSJ (Pangle) ad SDK (no registry serves it): the member-account hook a DeviceProvider may
 * hand the SDK. */
public interface MemberManager {
}
