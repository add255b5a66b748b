package com.ixretec.ixretec.ui.form

import steps.StepPagerAdapter

/**
 * The number of steps, as the pager counts them. An extension, not a member of StepPagerAdapter:
 * a PagerAdapter that is its own step adapter already has getCount(), which a member property
 * would clash with.
 */
internal val StepPagerAdapter.count: Int get() = getPagerAdapter().count
