package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * An uploaded file of the files service: an attachment, avatar, logo or cover.
 */
public class File extends Resource implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {

    public File() {
    }

    public boolean isImage() {
        return getMimeType() != null && getMimeType().startsWith("image/");
    }

    public boolean isVideo() {
        return getMimeType() != null && getMimeType().startsWith("video/");
    }

    public boolean isAudio() {
        return getMimeType() != null && getMimeType().startsWith("audio/");
    }

    public boolean isSvgFile() {
        return "image/svg+xml".equals(getMimeType());
    }

    /**
     * The large resized image where the server made one, else the original.
     */
    public String getResizedUrlLargeOrOriginal() {
        return getResizedUrlLarge() != null ? getResizedUrlLarge() : getUrl();
    }

    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return other instanceof File && Objects.equals(getId(), ((File) other).getId());
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return equals(other);
    }

    /**
     * The still of a video: the large frame the server made, else its small one; null when it
     * made none.
     */
    public String getPosterUrlLargeOrOriginal() {
        return getResizedUrlLarge() != null ? getResizedUrlLarge() : getResizedUrl();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof File)) return false;
        File f = (File) o;
        return Objects.equals(getId(), f.getId()) && Objects.equals(getUrl(), f.getUrl())
                && Objects.equals(getName(), f.getName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getUrl(), getName());
    }
}
