/*
 * Holds composable row content that shows the localized create text, which is resolved from string
 * resources during composition.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R

object AllMyDiscountsFragmentComposables {
  val buttonLambda: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.create))
  }
}
