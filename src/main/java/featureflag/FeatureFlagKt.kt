package featureflag

import com.launchdarkly.sdk.android.FeatureFlagChangeListener
import com.launchdarkly.sdk.android.LDClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

/**
 * Creates a flow that emits the variant of the flag each time it changes.
 *
 * @param flag the flag to check
 * @return a Flow which emits whenever the flags changed - true if the flag if enabled or false if it isn't.
 */
fun LDClient.variantAsFlow(flag: String): Flow<Boolean> = callbackFlow {
    // `it` is the key of the flag that changed, and its current value is read again.
    // trySendBlocking waits for channel space rather than dropping a value.
    val listener = FeatureFlagChangeListener {
        trySendBlocking(this@variantAsFlow.boolVariation(it, false))
    }

        registerFeatureFlagListener(flag, listener)

        // awaitClose keeps the flow open until collection ends, then runs its block.
        awaitClose { unregisterFeatureFlagListener(flag, listener) }

}
