package app.ui.maps

import androidx.annotation.DrawableRes
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/** The map marker image for a drawable resource. */
fun markerIcon(@DrawableRes id: Int): BitmapDescriptor = BitmapDescriptorFactory.fromResource(id)
