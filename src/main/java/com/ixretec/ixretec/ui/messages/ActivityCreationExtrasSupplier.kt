/*
 * Supplies view model creation extras: the caller's optional provider wins, otherwise the hosting
 * activity's default extras are used.
 */
package com.ixretec.ixretec.ui.messages

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * requireActivity throws if the fragment is detached, so call this only while attached.
 */
internal class ActivityCreationExtrasSupplier(
    private val extrasProvider: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0),
    () -> CreationExtras    { override fun invoke(): CreationExtras            { extrasProvider?.invoke()?.let { return it }; return fragment.requireActivity().defaultViewModelCreationExtras } }
