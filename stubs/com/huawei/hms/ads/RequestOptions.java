package com.huawei.hms.ads;

/** Stand-in for the Huawei Ads Kit, which no registry serves: the personalisation switches of every request. */
public class RequestOptions {
    private final int nonPersonalizedAd;
    private final int hwNonPersonalizedAd;
    private final int thirdNonPersonalizedAd;

    RequestOptions(int nonPersonalizedAd, int hwNonPersonalizedAd, int thirdNonPersonalizedAd) {
        this.nonPersonalizedAd = nonPersonalizedAd;
        this.hwNonPersonalizedAd = hwNonPersonalizedAd;
        this.thirdNonPersonalizedAd = thirdNonPersonalizedAd;
    }

    /**
     * Copies only the three switches this stub keeps; the Ads Kit's RequestOptions also holds
     * settings such as child-protection and content-rating tags, and copies them too.
     */
    public Builder toBuilder() {
        return new Builder().setNonPersonalizedAd(nonPersonalizedAd).setHwNonPersonalizedAd(hwNonPersonalizedAd)
                .setThirdNonPersonalizedAd(thirdNonPersonalizedAd);
    }

    public static final class Builder {
        private int nonPersonalizedAd;
        private int hwNonPersonalizedAd;
        private int thirdNonPersonalizedAd;

        public Builder setNonPersonalizedAd(int value) {
            nonPersonalizedAd = value;
            return this;
        }

        public Builder setHwNonPersonalizedAd(int value) {
            hwNonPersonalizedAd = value;
            return this;
        }

        public Builder setThirdNonPersonalizedAd(int value) {
            thirdNonPersonalizedAd = value;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(nonPersonalizedAd, hwNonPersonalizedAd, thirdNonPersonalizedAd);
        }
    }
}
