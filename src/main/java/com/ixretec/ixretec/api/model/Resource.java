/*
 * Abstract base for an entry of a files listing, holding the fields that files and folders share:
 * id, name, owner account and company, parent id, child count, targets, size, MIME type and
 * several URLs. Only subclasses can be built, and the resourceType field holds the File or
 * Directory constant. areIdsEqual matches entries on id, while areContentsEqual hands over to
 * equals. The nested ResourceTypeEnum also implements ContentComparable and compares by identity.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * A folder entry on the files service; resource_type picks File or Directory (ResourceAdapter).
 */
public abstract class Resource implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    private String id;
    private String name;
    private Date createdAt;
    private Company company;
    private Account account;
    /**
     * The parent is held as an id string, not as a Resource object.
     */
    private String parent;
    /**
     * A boxed Integer, so it is null when absent. Callers must check it before unboxing, or a
     * NullPointerException follows; size below works the same way.
     */
    private Integer childCount;
    private QuickList targets;
    private Integer size;
    private String mimeType;
    private String url;
    /**
     * There are three resized URLs besides url, and nothing here picks among them or falls back
     * from one to another.
     */
    private String resizedUrl;
    private String resizedUrlSmall;
    private String resizedUrlLarge;
    private ResourceTypeEnum resourceType;

    public Resource() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public Integer getChildCount() {
        return childCount;
    }

    public void setChildCount(Integer childCount) {
        this.childCount = childCount;
    }

    public QuickList getTargets() {
        return targets;
    }

    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResizedUrl() {
        return resizedUrl;
    }

    public void setResizedUrl(String resizedUrl) {
        this.resizedUrl = resizedUrl;
    }

    public String getResizedUrlSmall() {
        return resizedUrlSmall;
    }

    public void setResizedUrlSmall(String resizedUrlSmall) {
        this.resizedUrlSmall = resizedUrlSmall;
    }

    public String getResizedUrlLarge() {
        return resizedUrlLarge;
    }

    public void setResizedUrlLarge(String resizedUrlLarge) {
        this.resizedUrlLarge = resizedUrlLarge;
    }

    public ResourceTypeEnum getResourceType() {
        return resourceType;
    }

    public void setResourceType(ResourceTypeEnum resourceType) {
        this.resourceType = resourceType;
    }

    /** The same item: equal ids. */
    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Reads the other entry's id through getId. Two null ids count as the same item.
        return other instanceof Resource && java.util.Objects.equals(id, ((Resource) other).getId());
    }

    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Resource itself does not override equals. Unless a subclass does, only the very same
        // instance counts as unchanged content.
        return equals(other);
    }

    /** A section header of the files list: the same constant is the same item. */
    public enum ResourceTypeEnum implements com.ixretec.ixretec.api.utils.ContentComparable {
        /**
         * SerializedName makes Gson read and write these constants as "File" and "Directory"
         * rather than by their Java names.
         */
        @com.google.gson.annotations.SerializedName("File") FILE,
        @com.google.gson.annotations.SerializedName("Directory") DIRECTORY;

        /**
         * Enum constants are single instances, so identity serves as both the id check and the
         * content check.
         */
        public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
            return other == this;
        }

        public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
            return other == this;
        }
    }
}
