package eventwrite

import androidx.compose.material3.SheetState

internal suspend fun IssueTypeSheetItemEffect(sheetState: SheetState) {
  // Makes the same single call as IssueTypeSheetEffect, so the two currently behave identically.
  sheetState.hide()
}
