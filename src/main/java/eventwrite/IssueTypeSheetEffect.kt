package eventwrite

import androidx.compose.material3.SheetState

internal suspend fun IssueTypeSheetEffect(sheetState: SheetState) {
  // Does nothing beyond sheetState.hide(); any suspension or cancellation behaviour comes from that
  // call.
  sheetState.hide()
}
