/*
 * Holds the profile's about texts and hours as a Serializable bean, so it can travel inside the
 * Serializable company types that hold it, such as AlarmRecipientCompany.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The about section of a company profile: text, mission and opening hours by weekday.
 */
public class About implements Serializable {
    private String aboutText;
    private String mission;
    /**
     * A boxed Integer, so an unknown founding year stays null instead of 0.
     */
    private Integer founded;
    /**
     * Regular hours keyed by a string per weekday; specialHours is a separate list of dated
     * AboutHours entries, and hoursComment is free text beside both.
     */
    private Map<String, AboutHours> hours;
    private List<AboutHours> specialHours;
    private String hoursComment;

    public About() {
    }

    public String getAboutText() {
        return aboutText;
    }

    public void setAboutText(String aboutText) {
        this.aboutText = aboutText;
    }

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public Integer getFounded() {
        return founded;
    }

    public void setFounded(Integer founded) {
        this.founded = founded;
    }

    public Map<String, AboutHours> getHours() {
        return hours;
    }

    public void setHours(Map<String, AboutHours> hours) {
        this.hours = hours;
    }

    public List<AboutHours> getSpecialHours() {
        return specialHours;
    }

    public void setSpecialHours(List<AboutHours> specialHours) {
        this.specialHours = specialHours;
    }

    public String getHoursComment() {
        return hoursComment;
    }

    public void setHoursComment(String hoursComment) {
        this.hoursComment = hoursComment;
    }
}
