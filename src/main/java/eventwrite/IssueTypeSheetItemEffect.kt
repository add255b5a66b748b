/*
 * Suspends while hiding the given bottom sheet through sheetState.hide(), with no other work.
 */
package eventwrite

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun IssueTypeSheetItemEffect(sheetState: SheetState) {
  sheetState.hide()
}
