/*
 * Identifies one group lookup; reload forces the query to be emitted again and is passed on to the
 * quick list fetch.
 */
package com.ixretec.ixretec.ui.group

data class GroupQuery(
  val quicklistId: String,
  val communityId: String,
  val reload: Boolean,
)
