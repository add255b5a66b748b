/*
 * Wraps an inner text field in a Box whose padding depends on whether there are any values. An
 * empty list gets 4 dp horizontal and 8 dp vertical padding; otherwise the sides get 4 dp and the
 * top 14 dp, with no bottom padding.
 */
package app.ixretec.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class TagInputDecorator(
  private val values: List<String>
) {

  @Composable
  fun decorate(
    innerTextField: @Composable () -> Unit
  ) {
    var modifier: Modifier = Modifier
    modifier =
      if (values.isEmpty()) {
        modifier
          .padding(horizontal = 4.dp, vertical = 8.dp)
      } else {
        modifier.padding(start = 4.dp, end = 4.dp, top = 14.dp)
      }
    Box(
      modifier = Modifier.then(modifier)
    ) {
      innerTextField()
    }
  }
}
