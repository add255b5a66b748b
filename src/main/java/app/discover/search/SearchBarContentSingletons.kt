/*
 * Builds composable lambdas for the search bar content once and keeps them for reuse: a bold label
 * for a text button, a Done icon sized for filter chips, and a category chip row fed placeholder
 * categories. Each is created by composableLambdaInstance under a fixed key, so every caller gets
 * the same instance and recomposition can compare it by identity. Each body runs the same steps: a
 * skip check, an optional trace start, the content emitted through composer.call, and a matching
 * trace end. The label and icon lambdas are exposed through typed getters.
 */
package app.discover.search

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import com.ixretec.ixretec.api.model.SearchResultCategory
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material.icons.filled.Done
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.Icons.Filled
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.RowScope as ButtonScope
import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composer
import app.ixretec.compose.call
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.search.state.SearchViewModel
import app.ixretec.compose.IxretecTheme

internal object SearchBarContentSingletons {

    /** Label text of a text button. */
    private val `lambda$631438186` = composableLambdaInstance(
        631438186,
        false
    ) { _: ButtonScope, composer: Composer, changed: Int ->
        if ((changed and 17) == 16 && composer.skipping) {
            // Skipping to the group end keeps the composer's slots aligned with the last
            // composition, so the label stays as it was last drawn.
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        // Trace start and end both depend on isTraceInProgress, so with tracing off neither runs,
        // and the early return above comes before either.
        if (isTraceInProgress()) traceEventStart(
            631438186,
            changed,
            -1,
            "com.example.app.ui.discover.compose.search.ComposableSingletons\$SearchBarContentKt.lambda\$631438186.<anonymous> (SearchBarContent.kt:313)"
        )
        val label = composer.call(6) { stringResource(2132017383) }
        // The label style is the theme's labelLarge, and the colour and bold weight given to Text
        // below are set on top of it.
        val style =
            composer.call(0) { MaterialTheme.typography }.labelLarge
        composer.call(196608) { Text(
            label,
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = style
        ) }
        if (isTraceInProgress()) traceEventEnd()
    } as (ButtonScope, Composer, Int) -> Unit

    /** Done icon. */
    private val `lambda$-176860342` = composableLambdaInstance(
        -176860342,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) traceEventStart(
            -176860342,
            changed,
            -1,
            "com.example.app.ui.discover.compose.search.ComposableSingletons\$SearchBarContentKt.lambda\$-176860342.<anonymous> (SearchBarContent.kt:521)"
        )
        // The icon carries the content description "Done icon" and is sized by
        // FilterChipDefaults.IconSize, which matches the chip's icon slot.
        composer.call(48) { Icon(
            Filled.Done,
            "Done icon",
            Modifier.size(
                FilterChipDefaults.IconSize
            )
        ) }
        if (isTraceInProgress()) traceEventEnd()
    } as (Composer, Int) -> Unit

    /** Category row with an empty selected category. */
    private val `lambda$235012239` = composableLambdaInstance(
        235012239,
        false
    ) { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return@composableLambdaInstance
        }
        if (isTraceInProgress()) traceEventStart(
            235012239,
            changed,
            -1,
            "com.example.app.ui.discover.compose.search.ComposableSingletons\$SearchBarContentKt.lambda\$235012239.<anonymous> (SearchBarContent.kt:626)"
        )
        val category = SearchResultCategory("", "", 0, emptyList())
        val categories = SearchViewModel.placeholderCategories
        composer.startReplaceGroup(1849434622)
        // On first composition the remembered slot holds Composer.Empty, so a no-op handler is
        // stored; later runs read the same instance back, so categoryChipGroup sees an unchanged
        // callback.
        var cachedOnSelect = composer.rememberedValue()
        if (cachedOnSelect == Composer.Empty) {
            cachedOnSelect = { _: SearchResultCategory -> }
            composer.updateRememberedValue(cachedOnSelect)
        }
        val onSelect = cachedOnSelect as (SearchResultCategory) -> Unit
        composer.endReplaceGroup()
        composer.call(3078) { categoryChipGroup(
            false,
            categories,
            category,
            onSelect
        ) }
        if (isTraceInProgress()) traceEventEnd()
    } as (Composer, Int) -> Unit

    /**
     * Each getter returns the stored field, so every read hands out the same lambda object rather
     * than a new one.
     */
    val textButtonLambda: (ButtonScope, Composer, Int) -> Unit
        get() = `lambda$631438186`

    val doneIconLambda: (Composer, Int) -> Unit
        get() = `lambda$-176860342`
}
