package ads.control;

public class NativeAdsFactory {
}
