package com.ixretec.ixretec.ui.homescreen.models

import G9.c_2

/**
 * Each constant carries its lowercase label; keep both in step when adding sizes.
 */
enum class ScreenSize {
    @c_2("small")
    SMALL,
    @c_2("medium")
    MEDIUM,
    @c_2("large")
    LARGE
}
