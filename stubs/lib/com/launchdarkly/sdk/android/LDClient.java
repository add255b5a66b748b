// Stand-in for the LaunchDarkly Android SDK (not served): a client with no flag service, answering as the SDK does offline.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.sdk.LDContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * There is no flag service here, so no flag values ever arrive: every evaluation returns the
 * caller's default, and listeners are kept but never told of a change.
 */
public final class LDClient {
    private static LDClient instance;

    private final LDLogger logger;
    private final Map<String, List<FeatureFlagChangeListener>> flagListeners = new HashMap<>();
    private final List<LDAllFlagsListener> allFlagsListeners = new CopyOnWriteArrayList<>();
    private volatile LDContext context;

    private LDClient(LDConfig config, LDContext context) {
        this.logger = LDLogger.withAdapter(config.logAdapter, "LDClient");
        this.context = context;
    }

    public static synchronized LDClient init(Application application, LDConfig config, LDContext context, int startWaitSeconds) {
        if (instance == null) {
            instance = new LDClient(config, context);
            instance.logger.info("No flag service is reachable; evaluations return their defaults");
        }
        return instance;
    }

    public boolean boolVariation(String flagKey, boolean defaultValue) {
        return defaultValue;
    }

    public Future<Void> identify(LDContext context) {
        if (context == null || !context.isValid()) {
            CompletableFuture<Void> failed = new CompletableFuture<>();
            failed.completeExceptionally(new IllegalArgumentException("invalid context"));
            return failed;
        }
        this.context = context;
        logger.debug("Identified {}", context.getFullyQualifiedKey());
        return CompletableFuture.completedFuture(null);
    }

    public void registerFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        synchronized (flagListeners) {
            List<FeatureFlagChangeListener> list = flagListeners.get(flagKey);
            if (list == null) {
                list = new ArrayList<>();
                flagListeners.put(flagKey, list);
            }
            list.add(listener);
        }
    }

    public void unregisterFeatureFlagListener(String flagKey, FeatureFlagChangeListener listener) {
        synchronized (flagListeners) {
            List<FeatureFlagChangeListener> list = flagListeners.get(flagKey);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public void registerAllFlagsListener(LDAllFlagsListener listener) {
        allFlagsListeners.add(listener);
    }
}
