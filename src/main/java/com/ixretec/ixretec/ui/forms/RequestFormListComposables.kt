/*
 * Holds the Compose content for the request form list's empty state, an EmptyState built from an
 * icon and two strings; scaffoldContent wraps it in IxretecTheme so the fragment can set it
 * directly.
 */
package com.ixretec.ixretec.ui.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.ixretec.compose.IxretecTheme
import app.ixretec.compose.EmptyState

object RequestFormListComposables {

  val emptyStateIconContent = @Composable {
    EmptyState(
      iconRes = R.drawable.ic_binder_24dp,
      title = stringResource(R.string.dont_see_what_you_need),
      subtitle = stringResource(R.string.suggest_a_new_form)
    )
  }

  val scaffoldContent = @Composable {
    IxretecTheme { emptyStateIconContent.invoke() }
  }
}
