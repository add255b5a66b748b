/*
 * Carries one notification as read from the server. It holds the text, a content key and message
 * id telling what it refers to, the creation time, the read state, the company and community, and
 * flags. Fields are filled through the no-argument constructor and setters.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A notification of this account, with what it points at (contentKey and ids).
 */
public class Notification implements Serializable {
    private String id;
    private String content;
    private String contentKey;
    private String messageId;
    private Date createdAt;
    /**
     * Read through isRead(); setIsRead and setRead both write it, so a serializer or caller using
     * either bean naming reaches the same field.
     */
    private boolean isRead;
    private Company company;
    /**
     * The community uses the same Company model as the company field.
     */
    private Company community;
    private List<String> flags;

    public Notification() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public Company getCommunity() {
        return community;
    }

    public void setCommunity(Company community) {
        this.community = community;
    }

    public List<String> getFlags() {
        return flags;
    }

    public void setFlags(List<String> flags) {
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Prints only the id, key, message id and read state, so logs show which notification it
        // is without its content, dates, companies or flags.
        return "Notification(id=" + id + ", contentKey=" + contentKey + ", messageId=" + messageId + ", isRead=" + isRead + ")";
    }
}
