// Stand-in for the LaunchDarkly Android SDK (not served): a client with no flag service, answering as the SDK does offline.
// Test-only: setTestFlag gives a flag a value, as the SDK's test data source does; the app never calls it.
package com.launchdarkly.sdk.android;

import android.app.Application;
import com.launchdarkly.logging.LDLogger;
import com.launchdarkly.sdk.LDContext;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;

/**
 * There is no flag service here, so no flag values arrive from one: an evaluation returns the
 * caller's default unless a test has set the flag with {@link #setTestFlag}, and only such a test
 * call tells the listeners of a change.
 */
public final class LDClient {
    private static LDClient instance;
    /** Flag values set by tests only (the SDK's test data source); none is ever set by the app. */
    private static final Map<String, Boolean> testFlags = new ConcurrentHashMap<>();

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
        Boolean value = testFlags.get(flagKey);
        return value != null ? value : defaultValue;
    }

    /** Test-only: gives flagKey a value (null removes it again) and tells the client's listeners. */
    public static void setTestFlag(String flagKey, Boolean value) {
        if (value == null) testFlags.remove(flagKey);
        else testFlags.put(flagKey, value);
        LDClient client;
        synchronized (LDClient.class) {
            client = instance;
        }
        if (client == null) return;
        List<FeatureFlagChangeListener> listeners;
        synchronized (client.flagListeners) {
            List<FeatureFlagChangeListener> list = client.flagListeners.get(flagKey);
            listeners = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (FeatureFlagChangeListener listener : listeners) listener.onFeatureFlagChange(flagKey);
        for (LDAllFlagsListener listener : client.allFlagsListeners) listener.onChange(Collections.singletonList(flagKey));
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
