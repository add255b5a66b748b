/*
 * Pairs one image with the screen size it is meant for.
 */
package com.ixretec.ixretec.ui.homescreen.models

data class ResponsiveImage(
    val screenSize: ScreenSize,
    val image: Image
)
