// Stand-in for the LaunchDarkly Android SDK (not served): client configuration.
package com.launchdarkly.sdk.android;

import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogLevel;
import com.launchdarkly.logging.Logs;

public final class LDConfig {
    final String mobileKey;
    final LDLogAdapter logAdapter;
    /**
     * LDClient here never reads this, while the SDK, when Enabled, adds application and device
     * context kinds to evaluations.
     */
    final boolean autoEnvAttributes;

    private LDConfig(Builder b) {
        mobileKey = b.mobileKey;
        logAdapter = Logs.level(b.logAdapter, b.logLevel);
        autoEnvAttributes = b.autoEnvAttributes == Builder.AutoEnvAttributes.Enabled;
    }

    public static final class Builder {
        public enum AutoEnvAttributes { Enabled, Disabled }

        private final AutoEnvAttributes autoEnvAttributes;
        private String mobileKey;
        private LDLogAdapter logAdapter = LDAndroidLogging.adapter();
        private LDLogLevel logLevel = LDLogLevel.INFO;

        public Builder(AutoEnvAttributes autoEnvAttributes) {
            this.autoEnvAttributes = autoEnvAttributes;
        }

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public Builder logAdapter(LDLogAdapter logAdapter) {
            this.logAdapter = logAdapter;
            return this;
        }

        public Builder logLevel(LDLogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(this);
        }
    }
}
