/*
 * SolarEngineManager.initialize here ignores this config and reports code 0 whatever it holds.
 */
package com.reyun.solar.engine;

/** Stand-in for the Reyun SolarEngine SDK, which no registry serves: its settings. */
public class SolarEngineConfig {
    private final boolean logEnabled;
    private final boolean debugModel;

    private SolarEngineConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        debugModel = builder.debugModel;
    }

    public static class Builder {
        private boolean logEnabled;
        private boolean debugModel;

        public Builder logEnabled() {
            logEnabled = true;
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            debugModel = debug;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
