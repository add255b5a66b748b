/*
 * Extends Message with the data of an event as mutable bean properties. These are the start and
 * end times, a full-day flag, place, video link, registration close date, attendee cap and
 * pricing. They also cover the account's presence, the present count and the account's own
 * registration with its count. isPaid decides from pricing alone whether the event costs money.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.time.OffsetDateTime;

/**
 * An event message: a date range, a place and optionally registration and pricing.
 */
public class Event extends Message implements Serializable {
    private OffsetDateTime startDateTime;
    private OffsetDateTime endDateTime;
    private boolean isFullDayEvent;
    /**
     * A boxed Boolean that stays null when not given, apart from false; unboxing it while null
     * throws NullPointerException.
     */
    private Boolean canRegister;
    private String place;
    private String videoUrl;
    private OffsetDateTime closeDate;
    /**
     * Stays null when no cap is given, so callers must treat null apart from a number.
     */
    private Integer maxAttendees;
    private Pricing pricing;
    /**
     * Boxed like canRegister, so null means unknown rather than absent.
     */
    private Boolean isPresent;
    /**
     * Starts at 0 on a new Event, but setPresentCount accepts null, so the getter can still return
     * null.
     */
    private Integer presentCount = 0;
    private EventRegistration myRegistration;
    /**
     * Starts at 0 like presentCount, and setMyRegistrationsCount can likewise store null.
     */
    private Integer myRegistrationsCount = 0;

    public Event() {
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

    public boolean isFullDayEvent() {
        return isFullDayEvent;
    }

    /**
     * Writes the same field as setFullDayEvent; either name sets the flag.
     */
    public void setIsFullDayEvent(boolean isFullDayEvent) {
        this.isFullDayEvent = isFullDayEvent;
    }

    /**
     * Has the same effect as setIsFullDayEvent.
     */
    public void setFullDayEvent(boolean isFullDayEvent) {
        this.isFullDayEvent = isFullDayEvent;
    }

    public Boolean getCanRegister() {
        return canRegister;
    }

    public void setCanRegister(Boolean canRegister) {
        this.canRegister = canRegister;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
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

    public Pricing getPricing() {
        return pricing;
    }

    public void setPricing(Pricing pricing) {
        this.pricing = pricing;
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

    public Integer getMyRegistrationsCount() {
        return myRegistrationsCount;
    }

    public void setMyRegistrationsCount(Integer myRegistrationsCount) {
        this.myRegistrationsCount = myRegistrationsCount;
    }

    /**
     * True only when pricing exists and has a price per unit. No pricing, or pricing with a null
     * price, gives false. Any non-null price counts, whatever its value.
     */
    public boolean isPaid() {
        return pricing != null && pricing.getPricePerUnit() != null;
    }
}
