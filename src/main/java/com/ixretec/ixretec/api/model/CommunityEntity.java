package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A community (a company of entity type community) with its metadata.
 */
public class CommunityEntity extends Company implements Serializable {
    private CommunityMetaData communityMetaData;

    public CommunityEntity() {
    }

    public CommunityMetaData getCommunityMetaData() {
        return communityMetaData;
    }

    public void setCommunityMetaData(CommunityMetaData communityMetaData) {
        this.communityMetaData = communityMetaData;
    }

    public CommunityEntity(Company company) {
        setId(company.getId());
        setName(company.getName());
        setCreatedAt(company.getCreatedAt());
        setEntityType(company.getEntityType());
        setIsIxretec(company.isIxretec());
        setLogoResource(company.getLogoResource());
        setLogoResourceSquare(company.getLogoResourceSquare());
        setAppUsers(company.getAppUsers());
        setCovers(company.getCovers());
        setAddressLine(company.getAddressLine());
        setCustomFields(company.getCustomFields());
    }

    /**
     * A community without metadata counts as not launched, as the prelaunch screen reads it.
     */
    public boolean shouldShowPrelaunch(Account account) {
        CommunityMetaData.CommunityStatus status = communityMetaData != null ? communityMetaData.getStatus() : null;
        return status != CommunityMetaData.CommunityStatus.LAUNCHED;
    }
}
