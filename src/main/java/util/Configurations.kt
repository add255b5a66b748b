package util

import android.content.res.Configuration

/** The night-mode bits of [Configuration.uiMode]: UI_MODE_NIGHT_YES, _NO or _UNDEFINED. */
fun Configuration.nightMode(): Int = uiMode and Configuration.UI_MODE_NIGHT_MASK
