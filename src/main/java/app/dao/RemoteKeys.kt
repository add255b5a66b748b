/*
 * Room entity in remote_keys that holds a nullable next page key for each listType.
 */
package app.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKeys(
    @PrimaryKey
    val listType: String,
    val nextKey: Int?
)
