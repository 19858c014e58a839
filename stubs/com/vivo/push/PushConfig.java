package com.vivo.push;

/** Stand-in for the vivo push SDK, which no registry serves: its settings. */
public class PushConfig {
    private final boolean agreePrivacyStatement;

    private PushConfig(boolean agreePrivacyStatement) {
        this.agreePrivacyStatement = agreePrivacyStatement;
    }

    public static class Builder {
        private boolean agreePrivacyStatement;

        public Builder agreePrivacyStatement(boolean agree) {
            agreePrivacyStatement = agree;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(agreePrivacyStatement);
        }
    }
}
