/*
 * Holds one timeline post with its channel, author, targets, publish state, attachments, counts,
 * replies and optional poll or survey, as mutable fields with getters and setters. Identity and
 * content are judged apart: equals, hashCode and areIdsEqual use only the id, while
 * areContentsEqual needs the exact class and compares the fields a list row shows. Issue and
 * IssueV2 inherit all of this, and IssueV2 extends areContentsEqual.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;

/**
 * A post of a channel timeline; msg_type picks the subclass (MessageAdapter).
 */
public class Message implements Serializable, com.ixretec.ixretec.api.utils.ContentComparable {
    /**
     * The only field behind equals, hashCode and areIdsEqual; changing it on an object already
     * held in a set or map breaks lookups of that object.
     */
    private String id;
    /**
     * The Boolean and Integer fields are boxed, so null means unset, and unboxing one in a
     * condition or in arithmetic throws NullPointerException.
     */
    private Boolean isDeleted;
    private MsgTypeEnum msgType;
    private String inGroupId;
    private String channelId;
    private Channel channel;
    private String title;
    private String content;
    private QuickList targets;
    private PublishStatus publishStatus;
    /**
     * An OffsetDateTime, while createdAt below is a java.util.Date.
     */
    private OffsetDateTime scheduledAt;
    private Boolean repliesDisabled;
    /**
     * The lists are kept by reference and may be null; none of them take part in areContentsEqual.
     */
    private List<File> attachments;
    private List<File> attachmentsInternal;
    private Account account;
    /**
     * account and company are independent fields; either may be null.
     */
    private Company company;
    private Date createdAt;
    private Double score;
    private List<EmbedItem> embeds;
    private Boolean inMyTimeline;
    private Integer interestCount;
    private Boolean isInterested;
    private Boolean isPrivate;
    private Boolean isFollowing;
    private Boolean pinned;
    /**
     * latestReplies and replyCount are separate fields; nothing here keeps the count equal to the
     * list size.
     */
    private List<Reply> latestReplies;
    private Integer replyCount;
    /**
     * Strings as received; nothing in this class interprets them.
     */
    private List<String> permissions;
    private Poll poll;
    /**
     * poll and survey are independent fields; nothing here stops both from being set.
     */
    private Survey survey;
    private Boolean calendarOnly;

    /**
     * Leaves every field null.
     */
    public Message() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgTypeEnum msgType) {
        this.msgType = msgType;
    }

    public String getInGroupId() {
        return inGroupId;
    }

    public void setInGroupId(String inGroupId) {
        this.inGroupId = inGroupId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public QuickList getTargets() {
        return targets;
    }

    public void setTargets(QuickList targets) {
        this.targets = targets;
    }

    public PublishStatus getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(PublishStatus publishStatus) {
        this.publishStatus = publishStatus;
    }

    public OffsetDateTime getScheduledAt() {
        return scheduledAt;
    }

    public void setScheduledAt(OffsetDateTime scheduledAt) {
        this.scheduledAt = scheduledAt;
    }

    public Boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public void setRepliesDisabled(Boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public List<File> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<File> attachments) {
        this.attachments = attachments;
    }

    public List<File> getAttachmentsInternal() {
        return attachmentsInternal;
    }

    public void setAttachmentsInternal(List<File> attachmentsInternal) {
        this.attachmentsInternal = attachmentsInternal;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Company getCompany() {
        return company;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    /** The timeline's ranking of this message; the next page is asked for from it. */
    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public List<EmbedItem> getEmbeds() {
        return embeds;
    }

    public void setEmbeds(List<EmbedItem> embeds) {
        this.embeds = embeds;
    }

    public Boolean getInMyTimeline() {
        return inMyTimeline;
    }

    public void setInMyTimeline(Boolean inMyTimeline) {
        this.inMyTimeline = inMyTimeline;
    }

    public Integer getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(Integer interestCount) {
        this.interestCount = interestCount;
    }

    public Boolean getIsInterested() {
        return isInterested;
    }

    public void setIsInterested(Boolean isInterested) {
        this.isInterested = isInterested;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public Boolean getIsFollowing() {
        return isFollowing;
    }

    public void setIsFollowing(Boolean isFollowing) {
        this.isFollowing = isFollowing;
    }

    public Boolean getPinned() {
        return pinned;
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    public List<Reply> getLatestReplies() {
        return latestReplies;
    }

    public void setLatestReplies(List<Reply> latestReplies) {
        this.latestReplies = latestReplies;
    }

    public Integer getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(Integer replyCount) {
        this.replyCount = replyCount;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public Poll getPoll() {
        return poll;
    }

    public void setPoll(Poll poll) {
        this.poll = poll;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    public Boolean getCalendarOnly() {
        return calendarOnly;
    }

    public void setCalendarOnly(Boolean calendarOnly) {
        this.calendarOnly = calendarOnly;
    }

    /**
     * Uses instanceof, so a Message and a subclass instance with the same id match, and two
     * messages with null ids match too.
     */
    public boolean areIdsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        return other instanceof Message && java.util.Objects.equals(id, ((Message) other).id);
    }

    /**
     * The fields a list row shows: text, counts, like, follow and pin state.
     */
    public boolean areContentsEqual(com.ixretec.ixretec.api.utils.ContentComparable other) {
        // Unlike areIdsEqual and equals, this needs the exact same class, so a plain Message and
        // an Issue with the same id are never content-equal.
        if (other == null || other.getClass() != getClass()) return false;
        Message m = (Message) other;
        // Compares id, title, content, the reply and like counts, the like, follow and pin flags
        // and the publish status; changes only to attachments, embeds, replies, poll, survey,
        // channel, targets or schedule leave this true. publishStatus is compared with ==, not
        // equals.
        return java.util.Objects.equals(id, m.id) && java.util.Objects.equals(title, m.title)
                && java.util.Objects.equals(content, m.content) && java.util.Objects.equals(replyCount, m.replyCount)
                && java.util.Objects.equals(interestCount, m.interestCount) && java.util.Objects.equals(isInterested, m.isInterested)
                && java.util.Objects.equals(isFollowing, m.isFollowing) && java.util.Objects.equals(pinned, m.pinned)
                && publishStatus == m.publishStatus;
    }

    /**
     * The id alone decides equality, so two copies of a post with different counts are equal and
     * collapse into one entry in sets or maps; any two messages with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Message && java.util.Objects.equals(id, ((Message) o).id);
    }

    /**
     * Agrees with equals by hashing only the id, which gives 0 for a null id.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(id);
    }

    /** Set once the message is deleted while its screen still shows it. */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }
}
