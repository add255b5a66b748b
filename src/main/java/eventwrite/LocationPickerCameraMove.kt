package eventwrite

import K9.b_2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng

internal suspend fun LocationPickerCameraMove(map: b_2, latLng: LatLng) {
  // newLatLng recenters on the point and keeps the current zoom, tilt and bearing.
  map.j(CameraUpdateFactory.newLatLng(latLng))
}
