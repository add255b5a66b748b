/*
 * Runs a four-slide alarm help tour on the AppIntro library, using its own layout, one shared
 * background color and no skip button. On creation it logs a view event that carries the caller's
 * "via" extra as its origin. Both done and skip close the activity.
 */
package com.ixretec.ixretec.ui.help

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.R
import com.github.appintro.AppIntro
import com.github.appintro.AppIntroFragment
import com.google.firebase.analytics.FirebaseAnalytics

class AlarmTourHelp : AppIntro() {

  override val layoutId = R.layout.activity_app_intro

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Hides skip so the tour ends through done; onSkipPressed still finishes the activity if it is
    // called.
    isSkipButtonEnabled = false

    // Just set a title, description, background and image. AppIntro will do the rest.
    addSlide(
      AppIntroFragment.createInstance(
          title = getString(R.string.alarm_tour_1_title),
          description = getString(R.string.alarm_tour_1_desc),
          imageDrawable = R.drawable.alarm_tour_1,
          backgroundColorRes = R.color.chocolat))
    addSlide(
      AppIntroFragment.createInstance(
        title = getString(R.string.alarm_tour_2_title),
        description = getString(R.string.alarm_tour_2_desc),
        imageDrawable = R.drawable.alarm_tour_2,
        backgroundColorRes = R.color.chocolat))
    addSlide(
      AppIntroFragment.createInstance(
        title = getString(R.string.alarm_tour_3_title),
        description = getString(R.string.alarm_tour_3_desc),
        imageDrawable = R.drawable.alarm_tour_3,
        backgroundColorRes = R.color.chocolat))
    addSlide(
      AppIntroFragment.createInstance(
        title = getString(R.string.alarm_tour_4_title),
        description = getString(R.string.alarm_tour_4_desc),
        imageDrawable = R.drawable.alarm_tour_4,
        backgroundColorRes = R.color.chocolat))

    // Null when the starting intent has no "via" extra; bundleOf then stores a null origin.
    val via = intent.getStringExtra("via")
    val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext)
    analytics.logEvent("view_alarm_help_tour", bundleOf("origin" to via))
  }

  override fun onDonePressed(currentFragment: Fragment?) {
    super.onDonePressed(currentFragment)
    // finish runs after the library's own handling, so the activity closes once done is processed.
    finish()
  }

  override fun onSkipPressed(currentFragment: Fragment?) {
    super.onSkipPressed(currentFragment)
    finish()
  }
}
