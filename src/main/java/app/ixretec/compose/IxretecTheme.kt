/*
 * Builds the app's Compose theme. IxretecTheme reads a fixed set of color resources into
 * IxretecColors and derives Material colors and shapes from the Android context theme through the
 * MDC theme adapter, caching that result per theme key. It then wraps content in MaterialTheme and
 * provides LocalColors. The IxretecTheme object exposes the four composition locals, but the
 * composable provides only LocalColors, so spacing, typography and shapes fall back to their
 * default factories unless an enclosing provider sets them.
 */
package app.ixretec.compose

import android.content.Context
import android.content.res.Resources
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.themeadapter.material.createMdcTheme
import java.lang.reflect.Method

/**
 * This flag is set once the lookup has been tried, whether or not it worked, so a missing method
 * is never looked up again.
 */
private var reflectionInitialized = false

private var getKeyMethod: Method? = null

// Resources.Theme.getKey() is hidden API, so it is looked up once via reflection.
// Yields null when the method is unavailable or when invoking it fails.
private inline val Resources.Theme.key: Any?
  get() {
    if (!reflectionInitialized) {
      try {
        // Setting isAccessible lets a method outside the public API be invoked.
        getKeyMethod = Resources.Theme::class.java.getDeclaredMethod("getKey").apply {
          isAccessible = true
        }
      } catch (e: ReflectiveOperationException) {
        // Method not available; the theme itself is used as key instead
      }
      reflectionInitialized = true
    }
    // When no method is cached, or invoking it throws, the result is null and callers use the
    // theme object instead.
    return getKeyMethod?.let { method ->
      try {
        method.invoke(this)
      } catch (e: ReflectiveOperationException) {
        null
      }
    }
  }

@Composable
fun IxretecTheme(
  context: Context = LocalContext.current,
  content: @Composable () -> Unit
) {
  val colors = IxretecColors(
    background = colorResource(2131100349),
    textSecondary = colorResource(2131101478),
    outlineVariant = colorResource(2131100355),
    positive = colorResource(2131102294),
    warning = colorResource(2131101592),
    negative = colorResource(2131100351),
    neutral = colorResource(2131099837)
  )

  // The key lets remember reuse the MDC tokens while the context's theme stays the same. Without
  // the hidden key, the Theme instance itself is compared.
  val themeKey = context.theme.key ?: context.theme
  val layoutDirection = LocalLayoutDirection.current
  // layoutDirection is read when the tokens are built and is not a remember key, so a change of
  // direction alone keeps the cached tokens.
  val tokens = remember(themeKey) {
    createMdcTheme(
      context = context,
      layoutDirection = layoutDirection,
      readColors = true,
      readTypography = true,
      readShapes = true,
      setTextColors = false,
      setDefaultFontFamily = false,
    )
  }

  // Where the context theme supplies no colors or shapes, the enclosing MaterialTheme values are
  // kept. Typography is always AppTypography.
  MaterialTheme(
    colors = tokens.colors ?: MaterialTheme.colors,
    typography = AppTypography,
    shapes = tokens.shapes ?: MaterialTheme.shapes,
  ) {
    // This block runs inside the new MaterialTheme, so onBackground here is the newly applied
    // color, not the outer one.
    CompositionLocalProvider(
      LocalContentColor provides MaterialTheme.colors.onBackground,
      LocalColors provides colors,
      content = content,
    )
  }
}

private fun defaultColors(): IxretecColors {
  return IxretecColors(
    background = Color.Unspecified,
    textSecondary = Color.Unspecified,
    outlineVariant = Color.Unspecified,
    positive = Color.Unspecified,
    warning = Color.Unspecified,
    negative = Color.Unspecified,
    neutral = Color.Unspecified
  )
}

private fun defaultDimens(): IxretecSpacing {
  return IxretecSpacing(
    SpacingValues(Spacing.extraSmall, Spacing.small, Spacing.medium, Spacing.large),
    SpacingValues(Spacing.none, Spacing.extraSmall, Spacing.medium, Spacing.large, Spacing.extraLarge),
    SpacingValues(Spacing.none, Spacing.extraSmall, Spacing.medium, Spacing.large, Spacing.extraLarge)
  )
}

private fun defaultTypography(): IxretecShapes {
  return IxretecShapes(
    roundedCornerSmall = RoundedCornerShape(4.dp),
    roundedCornerMedium = RoundedCornerShape(8.dp),
    roundedCornerLarge = RoundedCornerShape(16.dp)
  )
}

/**
 * Builds one 10 sp, W600 style in AppFontFamily as the default value of LocalTextStyles.
 */
private fun defaultTextStyles(): IxretecTypography {
  val textStyle = TextStyle(
    fontSize = 10.sp,
    fontWeight = FontWeight.W600,
    fontFamily = AppFontFamily
  )

  return IxretecTypography(
    textStyle = textStyle
  )
}

/**
 * These defaults apply only outside IxretecTheme. Here every color is Color.Unspecified. With
 * staticCompositionLocalOf, providing a new value recomposes the whole subtree instead of only its
 * readers.
 */
val LocalColors: ProvidableCompositionLocal<IxretecColors> =
  staticCompositionLocalOf { defaultColors() }

val LocalDimens: ProvidableCompositionLocal<IxretecSpacing> =
  staticCompositionLocalOf { defaultDimens() }

val LocalTypography: ProvidableCompositionLocal<IxretecShapes> =
  staticCompositionLocalOf { defaultTypography() }

val LocalTextStyles: ProvidableCompositionLocal<IxretecTypography> =
  staticCompositionLocalOf { defaultTextStyles() }

/**
 * Each getter reads its composition local at the call site, so it returns the nearest provided
 * value, or the default outside any provider.
 */
object IxretecTheme {
    val colors: IxretecColors
        @Composable get() = LocalColors.current

    val spacing: IxretecSpacing
        @Composable get() = LocalDimens.current

    val typography: IxretecTypography
        @Composable get() = LocalTextStyles.current

    val shapes: IxretecShapes
        @Composable get() = LocalTypography.current

}
