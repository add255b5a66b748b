package eventwrite

import V.s0_2

internal suspend fun IssueTypeSheetEffect(sheetState: s0_2) {
  // Does nothing beyond sheetState.j(); any suspension or cancellation behaviour comes from that
  // call.
  sheetState.j()
}
