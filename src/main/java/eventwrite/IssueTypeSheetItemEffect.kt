package eventwrite

import V.s0_2

internal suspend fun IssueTypeSheetItemEffect(sheetState: s0_2) {
  // Makes the same single call as IssueTypeSheetEffect, so the two currently behave identically.
  sheetState.j()
}
