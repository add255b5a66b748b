/*
 * Counts how many communities, companies, households and service providers a target group holds,
 * as a mutable serializable bean.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;

/**
 * How many entities of each type a target group holds.
 */
public class EntityCounts implements Serializable {
    /**
     * A primitive int, so it reads 0 until set. The other three counts are Integer and stay null
     * when not given, so a missing count is not mistaken for zero.
     */
    private int community;
    private Integer company;
    private Integer household;
    private Integer serviceProvider;

    public EntityCounts() {
    }

    /**
     * Takes the four counts in field order; a null passed for company, household or
     * serviceProvider stays null.
     */
    public EntityCounts(int community, Integer company, Integer household, Integer serviceProvider) {
        this.community = community;
        this.company = company;
        this.household = household;
        this.serviceProvider = serviceProvider;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public Integer getCompany() {
        return company;
    }

    public void setCompany(Integer company) {
        this.company = company;
    }

    public Integer getHousehold() {
        return household;
    }

    public void setHousehold(Integer household) {
        this.household = household;
    }

    public Integer getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(Integer serviceProvider) {
        this.serviceProvider = serviceProvider;
    }
}
