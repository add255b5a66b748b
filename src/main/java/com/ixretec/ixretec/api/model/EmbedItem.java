/*
 * Describes the preview of a link in a message as a mutable serializable bean. It holds the link
 * and its title, description and thumbnail, the provider's name, URL and domain, the
 * isProviderIxretec flag and an optional poster File. getPosterUrlLargeOrOriginal chooses the
 * image to show from the poster and the thumbnail.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A link preview of a message: title, description, thumbnail and provider.
 */
public class EmbedItem implements Serializable {
    private String url;
    private String title;
    private String description;
    private String thumbnailUrl;
    private String providerName;
    private String providerUrl;
    private String providerDomain;
    /**
     * A primitive boolean, so it reads false until one of its two setters sets it.
     */
    private boolean isProviderIxretec;
    private File poster;

    public EmbedItem() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderUrl() {
        return providerUrl;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public String getProviderDomain() {
        return providerDomain;
    }

    public void setProviderDomain(String providerDomain) {
        this.providerDomain = providerDomain;
    }

    public boolean isProviderIxretec() {
        return isProviderIxretec;
    }

    /**
     * Writes the same field as setProviderIxretec; either name sets the flag.
     */
    public void setIsProviderIxretec(boolean isProviderIxretec) {
        this.isProviderIxretec = isProviderIxretec;
    }

    /**
     * Has the same effect as setIsProviderIxretec.
     */
    public void setProviderIxretec(boolean isProviderIxretec) {
        this.isProviderIxretec = isProviderIxretec;
    }

    public File getPoster() {
        return poster;
    }

    public void setPoster(File poster) {
        this.poster = poster;
    }

    /**
     * A present poster always decides the result through its large or original resized URL.
     * thumbnailUrl is used only when poster is null, and it may itself be null.
     */
    public String getPosterUrlLargeOrOriginal() {
        return poster != null ? poster.getResizedUrlLargeOrOriginal() : thumbnailUrl;
    }
}
