/*
 * Carries the welcome screen fetched by AccountApi.getWelcome: a header, the text, a terms link
 * and two flags. The flags are primitives, so they read false when absent. setHasSeen changes only
 * this object, while AccountApi.markWelcomeSeen posts to accounts/me/welcome/seen.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * The welcome text and terms shown on first start.
 */
public class Welcome implements Serializable {
    private String header;
    private String welcomeText;
    private String termsUrl;
    private boolean hasSeen;
    private boolean hasAcceptedTerms;

    public Welcome() {
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getWelcomeText() {
        return welcomeText;
    }

    public void setWelcomeText(String welcomeText) {
        this.welcomeText = welcomeText;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public boolean getHasSeen() {
        return hasSeen;
    }

    public void setHasSeen(boolean hasSeen) {
        this.hasSeen = hasSeen;
    }

    public boolean getHasAcceptedTerms() {
        return hasAcceptedTerms;
    }

    public void setHasAcceptedTerms(boolean hasAcceptedTerms) {
        this.hasAcceptedTerms = hasAcceptedTerms;
    }
}
