/*
 * Groups four optional social media links of a profile and gives the group value equality over all
 * four.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * Social media links of a profile.
 */
public class SocialMediaProfiles implements Serializable {
    private SocialMediaProfile facebook;
    private SocialMediaProfile instagram;
    private SocialMediaProfile linkedin;
    private SocialMediaProfile twitter;

    public SocialMediaProfiles() {
    }

    public SocialMediaProfile getFacebook() {
        return facebook;
    }

    public void setFacebook(SocialMediaProfile facebook) {
        this.facebook = facebook;
    }

    public SocialMediaProfile getInstagram() {
        return instagram;
    }

    public void setInstagram(SocialMediaProfile instagram) {
        this.instagram = instagram;
    }

    public SocialMediaProfile getLinkedin() {
        return linkedin;
    }

    public void setLinkedin(SocialMediaProfile linkedin) {
        this.linkedin = linkedin;
    }

    public SocialMediaProfile getTwitter() {
        return twitter;
    }

    public void setTwitter(SocialMediaProfile twitter) {
        this.twitter = twitter;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SocialMediaProfiles)) return false;
        SocialMediaProfiles p = (SocialMediaProfiles) o;
        // Objects.equals lets absent links compare, so two profiles that both lack a twitter link
        // still match. Present links compare through SocialMediaProfile, a data class that
        // compares by its url.
        return java.util.Objects.equals(facebook, p.facebook) && java.util.Objects.equals(instagram, p.instagram)
                && java.util.Objects.equals(linkedin, p.linkedin) && java.util.Objects.equals(twitter, p.twitter);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals reads, so equal objects hash alike; all four
        // null still yields a fixed value.
        return java.util.Objects.hash(facebook, instagram, linkedin, twitter);
    }
}
