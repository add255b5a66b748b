package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * A community (a company of entity type community) with its metadata.
 */
public class CommunityEntity extends Company implements Serializable {
    private CommunityMetaData communityMetaData;
    private Address address;

    public CommunityEntity() {
    }

    public CommunityMetaData getCommunityMetaData() {
        return communityMetaData;
    }

    public void setCommunityMetaData(CommunityMetaData communityMetaData) {
        this.communityMetaData = communityMetaData;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public CommunityEntity(Company company) {
        super(company);
    }

    /**
     * A community without metadata counts as not launched, as the prelaunch screen reads it.
     */
    public boolean shouldShowPrelaunch(Account account) {
        CommunityMetaData.CommunityStatus status = communityMetaData != null ? communityMetaData.getStatus() : null;
        return status != CommunityMetaData.CommunityStatus.LAUNCHED;
    }
}
