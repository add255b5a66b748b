/*
 * Chooses one of two bottom sheet contents: contact organizer or cancel registration.
 */
package com.ixretec.ixretec.ui.messages.compose

enum class BottomSheetContent {
    ContactOrganizer,
    CancelRegistration
}
