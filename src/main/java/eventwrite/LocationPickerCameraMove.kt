/*
 * Suspends while animating the map camera to centre on latLng; newLatLng keeps the current zoom.
 */
package eventwrite

import com.google.maps.android.compose.CameraPositionState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal suspend fun LocationPickerCameraMove(map: CameraPositionState, latLng: LatLng) {
  map.animate(CameraUpdateFactory.newLatLng(latLng))
}
