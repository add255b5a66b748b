/*
 * Describes one file the user picked, built either from a content Uri or from an existing remote
 * File, and makes it Parcelable so lists of them can go through saved state. fromUri reads the
 * display name through a content-resolver cursor, and fromFile points the Uri at the remote image.
 * The parcel writer and SelectedFileCreator must keep the same field order.
 */
package app.files

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.file.transfer.FileNameResolver
import com.ixretec.ixretec.api.model.File
import java.util.UUID

data class SelectedFile(
    val uri: Uri,
    val fileName: String,
    val mimeType: String?,
    private val uuid: UUID = UUID.randomUUID(),
    val existingFile: File? = null
) : Parcelable{
    /**
     * A null mimeType counts as not an image; "image/png" gives true, as does any type beginning
     * with "image".
     */
    fun isImage() = mimeType?.startsWith("image") ?: false
    /**
     * The uuid is part of equality, so two selections of the same uri and name stay distinct
     * unless they share one uuid, for example after a parcel round trip.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedFile) return false

        if (uri != other.uri) return false
        if (fileName != other.fileName) return false
        if (mimeType != other.mimeType) return false
        if (uuid != other.uuid) return false
        if (existingFile != other.existingFile) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + fileName.hashCode()
        result = 31 * result + (mimeType?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + (existingFile?.hashCode() ?: 0)
        return result
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * The write order is uri, fileName, mimeType, uuid, existingFile, and createFromParcel reads
     * in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(fileName)
        parcel.writeString(mimeType)
        parcel.writeSerializable(uuid)
        parcel.writeSerializable(existingFile)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectedFile> = SelectedFileCreator()

        /**
         * The uri points at the large resized image URL, or at the original when there is none.
         * The File is kept as existingFile so later merges can match it by id.
         */
        fun fromFile(file: File): SelectedFile = SelectedFile(
            Uri.parse(file.getResizedUrlLargeOrOriginal()),
            mimeType = file.mimeType,
            fileName = file.name,
            existingFile = file
        )

        fun fromUri(uri: Uri, context: Context) : SelectedFile {
            // Falls back to the last path segment when the content resolver has no cursor for the uri
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            val fileName: String
            if (cursor == null) {
                // Throws a NullPointerException if the uri has no path segments.
                fileName = uri.lastPathSegment!!
            } else {
                fileName = try {
                    // The result of moveToFirst is ignored, so an empty cursor goes to
                    // FileNameResolver as it is.
                    cursor.moveToFirst()
                    FileNameResolver.getFileName(cursor)
                } finally {
                    // The cursor is closed even when name resolution throws.
                    cursor.close()
                }
            }

            // The mime type comes from the content resolver and may be null, and a new random uuid
            // is assigned.
            return SelectedFile(
                uri,
                fileName,
                context.contentResolver.getType(uri)
            )

        }
    }

    class SelectedFileCreator : Parcelable.Creator<SelectedFile> {
        /**
         * Fails with a NullPointerException if the uri or fileName was written as null.
         */
        override fun createFromParcel(source: Parcel) = SelectedFile(
            source.readParcelable<Uri>(SelectedFile::class.java.classLoader)!!,
            source.readString()!!,
            source.readString(),
            source.readSerializable() as UUID,
            source.readSerializable() as File?
        )

        override fun newArray(size: Int) = arrayOfNulls<SelectedFile>(size)
    }
}
