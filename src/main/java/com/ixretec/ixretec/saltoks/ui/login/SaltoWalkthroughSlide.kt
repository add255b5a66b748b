/*
 * Groups the integer image, title and subtitle values of one walkthrough slide.
 */
package com.ixretec.ixretec.saltoks.ui.login

data class SaltoWalkthroughSlide(
    val image: Int,
    val title: Int,
    val subtitle: Int
)
