package com.ixretec.ixretec.ui.homescreen.models

import G9.c_2

/**
 * Each constant carries its lowercase label; keep both in step when adding variants.
 */
enum class WidgetVariant {
    @c_2("transparent")
    TRANSPARENT,
    @c_2("filled")
    FILLED
}
