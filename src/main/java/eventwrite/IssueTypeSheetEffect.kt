package eventwrite

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun IssueTypeSheetEffect(sheetState: SheetState) {
  // Does nothing beyond sheetState.hide(); any suspension or cancellation behaviour comes from that
  // call.
  sheetState.hide()
}
