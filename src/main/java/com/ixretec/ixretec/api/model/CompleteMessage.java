/*
 * Gathers in one flat mutable class the fields of all message kinds, so one record can hold any of
 * them; fields that are never set stay null. Every field has a plain getter and setter with no
 * checks or conversions, and setters keep the passed reference, so lists, Date and nested objects
 * are shared with the caller. Wrapper types such as Boolean and Integer keep absent apart from
 * false or zero.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.List;

/**
 * Every field any message type has, as the timeline stores it; converted to and from Message by CompleteMessageTransformer.
 */
public class CompleteMessage implements Serializable {
    private String id;
    /**
     * msgType tells which kind of message the record holds; it is null until set.
     */
    private MsgTypeEnum msgType;
    private String inGroupId;
    /**
     * channelId and channel are set independently; nothing here keeps the id in step with the
     * Channel object.
     */
    private String channelId;
    private Channel channel;
    private String title;
    private String content;
    private QuickList targets;
    private PublishStatus publishStatus;
    /**
     * scheduledAt keeps the offset it was given; nothing here relates it to publishStatus.
     */
    private OffsetDateTime scheduledAt;
    /**
     * repliesDisabled is a Boolean, so null (not set) is distinct from false; callers unboxing it
     * must handle null.
     */
    private Boolean repliesDisabled;
    private List<File> attachments;
    /**
     * attachments and attachmentsInternal are two separate lists of File, each null until set.
     */
    private List<File> attachmentsInternal;
    /**
     * account and company are full objects, not ids; Company equality compares only their id.
     */
    private Account account;
    private Company company;
    /**
     * createdAt is a java.util.Date while the other timestamps are OffsetDateTime, so comparing
     * them needs a conversion.
     */
    private Date createdAt;
    /**
     * embeds is kept as given; an empty list and null are distinct states here.
     */
    private List<EmbedItem> embeds;
    private Boolean inMyTimeline;
    /**
     * interestCount, replyCount, presentCount and the other Integer counts are boxed: null when
     * absent, and unboxing a null one throws NullPointerException.
     */
    private Integer interestCount;
    private Boolean isInterested;
    private Boolean isPrivate;
    private Boolean isFollowing;
    private Boolean pinned;
    /**
     * Nothing here ties replyCount to the size of latestReplies.
     */
    private List<Reply> latestReplies;
    private Integer replyCount;
    /**
     * permissions holds strings as given; no check here limits which values it may contain.
     */
    private List<String> permissions;
    /**
     * poll and survey are independent nested objects; both, one or neither may be set.
     */
    private Poll poll;
    private Survey survey;
    private Boolean calendarOnly;
    /**
     * score is the only floating-point field and is null unless set.
     */
    private Double score;
    /**
     * startDateTime/endDateTime and startDate/endDate are two separate pairs; setting one pair
     * leaves the other unchanged.
     */
    private OffsetDateTime startDateTime;
    private OffsetDateTime endDateTime;
    private Boolean isFullDayEvent;
    private String place;
    private Pricing pricing;
    private OffsetDateTime startDate;
    private OffsetDateTime endDate;
    /**
     * tags, like the other lists, is stored by reference and not copied.
     */
    private List<String> tags;
    /**
     * type (IssueType) and status (Status.StatusEnum) are held apart from msgType and set
     * independently of it.
     */
    private IssueType type;
    private OffsetDateTime issueTime;
    private String locationString;
    /**
     * location holds a Point and locationString a text form; the two are set separately and not
     * kept in step.
     */
    private Point location;
    private Status.StatusEnum status;
    private Boolean canRegister;
    private String videoUrl;
    /**
     * closeDate is an OffsetDateTime, so it keeps the offset it was given.
     */
    private OffsetDateTime closeDate;
    /**
     * maxAttendees has no bound checks here; null, zero or negative values are stored as given.
     */
    private Integer maxAttendees;
    private Boolean isPresent;
    private Integer presentCount;
    /**
     * myRegistration and myRegistrationsCount are separate fields, so the count is not derived
     * from the registration.
     */
    private EventRegistration myRegistration;
    private Integer myRegistrationsCount;

    /**
     * Leaves every field null.
     */
    public CompleteMessage() {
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

    /**
     * Returns the Boolean as stored, which may be null.
     */
    public Boolean getRepliesDisabled() {
        return repliesDisabled;
    }

    public void setRepliesDisabled(Boolean repliesDisabled) {
        this.repliesDisabled = repliesDisabled;
    }

    public List<File> getAttachments() {
        return attachments;
    }

    /**
     * Stores the list itself, so later edits by the caller change this message's attachments too.
     */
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

    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Keeps the caller's Date instance; mutating it later changes this value.
     */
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

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public OffsetDateTime getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(OffsetDateTime startDateTime) {
        this.startDateTime = startDateTime;
    }

    public OffsetDateTime getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(OffsetDateTime endDateTime) {
        this.endDateTime = endDateTime;
    }

    public Boolean getIsFullDayEvent() {
        return isFullDayEvent;
    }

    public void setIsFullDayEvent(Boolean isFullDayEvent) {
        this.isFullDayEvent = isFullDayEvent;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
    }

    public OffsetDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(OffsetDateTime startDate) {
        this.startDate = startDate;
    }

    public OffsetDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(OffsetDateTime endDate) {
        this.endDate = endDate;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Returns the IssueType field, not msgType, despite the general name.
     */
    public IssueType getType() {
        return type;
    }

    public void setType(IssueType type) {
        this.type = type;
    }

    public OffsetDateTime getIssueTime() {
        return issueTime;
    }

    public void setIssueTime(OffsetDateTime issueTime) {
        this.issueTime = issueTime;
    }

    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    public Point getLocation() {
        return location;
    }

    public void setLocation(Point location) {
        this.location = location;
    }

    public Status.StatusEnum getStatus() {
        return status;
    }

    public void setStatus(Status.StatusEnum status) {
        this.status = status;
    }

    public Boolean getCanRegister() {
        return canRegister;
    }

    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public OffsetDateTime getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(OffsetDateTime closeDate) {
        this.closeDate = closeDate;
    }

    public Integer getMaxAttendees() {
        return maxAttendees;
    }

    public void setMaxAttendees(Integer maxAttendees) {
        this.maxAttendees = maxAttendees;
    }

    public Boolean getIsPresent() {
        return isPresent;
    }

    public void setIsPresent(Boolean isPresent) {
        this.isPresent = isPresent;
    }

    public Integer getPresentCount() {
        return presentCount;
    }

    public void setPresentCount(Integer presentCount) {
        this.presentCount = presentCount;
    }

    public EventRegistration getMyRegistration() {
        return myRegistration;
    }

    public void setMyRegistration(EventRegistration myRegistration) {
        this.myRegistration = myRegistration;
    }

    /**
     * Returns null when the count was never set, not zero.
     */
    public Integer getMyRegistrationsCount() {
        return myRegistrationsCount;
    }

    public void setMyRegistrationsCount(Integer myRegistrationsCount) {
        this.myRegistrationsCount = myRegistrationsCount;
    }
}
