package featureflag

import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.featureflag.Flag
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.await
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.launchdarkly.sdk.ContextKind
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Wraps the Feature Flag SDK and sets the user's context and environment variables.
 */
class FeatureFlag(private val ldClient: LDClient) {

    /**
     * Each flag in the callback's list is copied into Crashlytics as a "flag_<name>" boolean key,
     * so crash reports show the flag values current at that time.
     */
    init {
        ldClient.registerAllFlagsListener { flags ->
            val builder = CustomKeysAndValues.Builder()
            // A null flag list leaves the builder empty, and an empty key set is still sent.
            flags?.forEach { flag ->
                builder.putBoolean("flag_$flag", ldClient.boolVariation(flag, false))
            }
            FirebaseCrashlytics.getInstance().setCustomKeys(builder.build())
        }
    }

    /**
     * Checks if a flag is enabled.
     *
     * @param flag the flag to check
     * @return true if the flag if enabled or false if it isn't.
     */
    fun isFlagEnabled(flag: Flag): Boolean {
        // false is the default returned when the flag cannot be evaluated, such as an unknown key.
        return ldClient.boolVariation(flag.value, false)
    }

    /**
     * Creates a flow that emits the flag status each time it changes.
     *
     * @param flag the flag to check
     * @return a Flow which emits whenever the flags changed - true if the flag if enabled or false if it isn't.
     */
    fun evaluateFlow(flag: Flag): Flow<Boolean> = flow {
        // The current value is emitted first because the change listener only reports later
        // changes.
        emit(ldClient.boolVariation(flag.value, false))
        emitAll(ldClient.variantAsFlow(flag.value))
    }


    /**
     * Sets the context on the LD client
     *
     * @param environments the list of the user's environments
     */
    suspend fun setContext(environments: List<Environment>) {
        withContext(Dispatchers.IO) {
            // Only the first active environment supplies the community and brand contexts, while
            // user_type looks at every environment.
            val activeEnvironment = environments.firstOrNull { it.isActive }
            val contextBuilder = LDContext.multiBuilder()
            // Context
            if (activeEnvironment != null) {
                val communityContextBuilder = LDContext.builder(ContextKind.of("community"), activeEnvironment.communityId)
                // A community without a name is labelled "None".
                val communityName = activeEnvironment.community?.name ?: "None"
                val communityContext = communityContextBuilder
                    .name(HtmlUtils.htmlWithBullets(communityName).toString())

                activeEnvironment.community?.let { community ->
                    community.createdAt?.let { communityContext.set("created_at", it.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)) }
                }

                contextBuilder.add(communityContext.build())

                // A brand context is added only when the community, its metadata and its brand are
                // all present.
                activeEnvironment.community?.let { community ->
                    community.communityMetaData?.let {
                        it.brand?.let { brand ->
                            contextBuilder.add(
                                LDContext.builder(ContextKind.of("brand"), brand.id)
                                    .name(HtmlUtils.htmlWithBullets(brand.name).toString())
                                    .build()
                            )
                        }
                    }
                }
            }
            // An empty list adds no user_type context, and with no active environment user_type is
            // the only kind added.
            if (environments.isNotEmpty()) {
                contextBuilder.add(
                    LDContext.builder(ContextKind.of("user_type"), resolveRole(environments))
                        .build()
                )
            }

            val context = contextBuilder.build()
            if(context.isValid()) {
                ldClient.identify(context).await()
            }
        }
    }

    /**
     * The highest role wins. Any Ixretec company gives "ixretec" even if other environments are
     * community ones. Otherwise any community company gives "community_manager", and anything else
     * gives "member".
     */
    private fun resolveRole(environments: List<Environment>): String {
        return when {
            environments.any { it.company.isIxretec() } -> "ixretec"
            environments.any { it.company.isCommunity() } -> "community_manager"
            else -> "member"
        }
    }
}
