package com.ixretec.ixretec.ui.notifications

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheets opened from the notifications screen; the subclass inflates and binds
 * its own view.
 */
abstract class BaseSheetFragment : BottomSheetDialogFragment()
