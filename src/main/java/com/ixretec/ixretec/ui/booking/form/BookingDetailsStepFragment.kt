package com.ixretec.ixretec.ui.booking.form

import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Only the DI component names this booking step (bookingsteps.BookingStepInjector sets its
 * analytics); the booking form shows other steps.
 */
abstract class BookingDetailsStepFragment : Fragment() {
    lateinit var analytics: FirebaseAnalytics
}
