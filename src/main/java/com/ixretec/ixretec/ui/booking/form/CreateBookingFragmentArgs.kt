/*
 * Holds the arguments for creating a booking: a required bookable id and a nullable Calendar time.
 * fromBundle rebuilds them from a Bundle and throws IllegalArgumentException if either key is
 * missing or if bookableId is null.
 */
package com.ixretec.ixretec.ui.booking.form

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.util.Calendar

data class CreateBookingFragmentArgs(val bookableId:String, val time: Calendar?):NavArgs
{
    companion object {
        @JvmStatic
        fun fromBundle(bundle:
                       Bundle) : CreateBookingFragmentArgs {
            // The class loader is set so that a Calendar stored in the bundle can be read back.
            bundle.setClassLoader(CreateBookingFragmentArgs::class.java.getClassLoader())
            val __bookableId :
                    String?
            if (bundle.containsKey("bookableId")) {
                __bookableId = bundle.getString("bookableId")
                if (__bookableId == null) {
                    throw IllegalArgumentException("Argument \"bookableId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bookableId\" is missing and does not have an android:defaultValue")
            }
            val __time : Calendar?
            if (bundle.containsKey("time")) {
                // java.util.Calendar implements Serializable, so this check passes and the
                // UnsupportedOperationException branch is not reached.
                if (Parcelable::class.java.isAssignableFrom(Calendar::class.java) ||
                    java.io.Serializable::class.java.isAssignableFrom(Calendar::class.java)) {
                    // A stored null gives a null time, while a value of another type makes the
                    // cast throw ClassCastException.
                    __time = bundle.get("time") as Calendar?
                } else {
                    throw UnsupportedOperationException(Calendar::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Although time may be null, its key must still be present in the bundle.
                throw IllegalArgumentException("Required argument \"time\" is missing and does not have an android:defaultValue")
            }
            return CreateBookingFragmentArgs(__bookableId, __time)
        }
    }
}
