package common

import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.window.core.layout.WindowWidthSizeClass
import com.ixretec.ixretec.ui.homescreen.models.ScreenSize
import androidx.compose.runtime.Composable

/**
 * Responsive visibility component that only shows content on specified screen sizes
 */
@Composable
fun IsVisibleResponsive(
    isVisible: List<ScreenSize>,
    content: @Composable () -> Unit
) {
    val currentScreenSize = getCurrentScreenSize()
    
    // An empty list never shows the content.
    if (isVisible.contains(currentScreenSize)) {
        content()
    }
}

/**
 * Get the current screen size based on window size class
 */
@Composable
fun getCurrentScreenSize(): ScreenSize {
    val widthSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
    
    // Every width class other than COMPACT and MEDIUM, including EXPANDED, counts as LARGE.
    return when (widthSizeClass) {
        WindowWidthSizeClass.COMPACT -> ScreenSize.SMALL
        WindowWidthSizeClass.MEDIUM -> ScreenSize.MEDIUM
        else -> ScreenSize.LARGE
    }
}
