/*
 * Reads the two required string arguments of the turnover report bottom sheet, reportId and
 * origin, out of a navigation Bundle. Each key must be present and non-null, otherwise fromBundle
 * throws IllegalArgumentException instead of returning partial arguments.
 */
package com.ixretec.ixretec.ui.turnover.report

import android.os.Bundle
import androidx.navigation.NavArgs

data class TurnoverReportBottomSheetDialogArgs(
    val reportId: String,
    val origin: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TurnoverReportBottomSheetDialogArgs {
            // The class loader is set on the bundle before any value is read, so values are
            // unparcelled with this class's loader.
            bundle.classLoader = TurnoverReportBottomSheetDialogArgs::class.java.classLoader
            val __reportId : String?
            if (bundle.containsKey("reportId")) {
                __reportId = bundle.getString("reportId")
                // A key that is present but mapped to null is rejected the same as a missing one,
                // so both fields are non-null on return.
                if (__reportId == null) {
                    throw IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"reportId\" is missing and does not have an android:defaultValue")
            }
            val __origin : String?
            if (bundle.containsKey("origin")) {
                __origin = bundle.getString("origin")
                if (__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return TurnoverReportBottomSheetDialogArgs(
                reportId = __reportId,
                origin = __origin
            )
        }
    }
}
