package com.ixretec.ixretec.util

import android.text.style.BulletSpan

/**
 * A list bullet with the given gap, in pixels, between the bullet and the item's text.
 */
class CustomBulletSpan(gapWidth: Int) : BulletSpan(gapWidth)
