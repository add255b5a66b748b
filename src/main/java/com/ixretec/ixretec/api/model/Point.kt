/*
 * Models a GeoJSON point whose coordinate array is compared by content, so two points with equal
 * numbers are equal and hash alike.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

/**
 * A GeoJSON point; coordinates are longitude, latitude.
 */
data class Point(
    val type: String = "Point",
    val coordinates: DoubleArray,
) : Serializable {
    /**
     * A missing index reads as 0.0 instead of throwing, so an empty array gives 0.0, 0.0.
     */
    val longitude: Double get() = coordinates.getOrElse(0) { 0.0 }
    val latitude: Double get() = coordinates.getOrElse(1) { 0.0 }

    override fun equals(other: Any?): Boolean =
        other is Point && other.type == type && other.coordinates.contentEquals(coordinates)

    override fun hashCode(): Int = 31 * type.hashCode() + coordinates.contentHashCode()
}
