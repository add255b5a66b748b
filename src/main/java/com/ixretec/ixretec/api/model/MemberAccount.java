/*
 * Holds one member account with its profile, per-company job titles and roles, and its companies
 * and communities. The two constructors differ only in how roles and permissions start.
 * getFunctionForCompany and getRolesForCompany search the per-company lists by company id and
 * return the first match.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * An account of a company's member list, kept in the member_account table under that company.
 */
public class MemberAccount implements Serializable {
    private String id;
    private String company;
    private String name;
    private String email;
    private Contact contact;
    /**
     * A single title; getFunctionForCompany ignores it and reads only functions.
     */
    private String function;
    private List<CompanyFunction> functions;
    private File image;
    private List<Company> companies;
    private List<CommunityEntity> communities;
    private List<CompanyRoles> roles;
    private List<String> permissions;

    /**
     * Leaves every field null, roles and permissions included.
     */
    public MemberAccount() {
    }

    /**
     * Stores each argument as given; lists are kept by reference, not copied, and nulls are
     * accepted.
     */
    public MemberAccount(String id, String company, String name, String email, Contact contact, String function, List<CompanyFunction> functions, File image, List<Company> companies, List<CommunityEntity> communities, List<CompanyRoles> roles, List<String> permissions) {
        this.id = id;
        this.company = company;
        this.name = name;
        this.email = email;
        this.contact = contact;
        this.function = function;
        this.functions = functions;
        this.image = image;
        this.companies = companies;
        this.communities = communities;
        this.roles = roles;
        this.permissions = permissions;
    }

    /**
     * An account of a company's member list whose roles and permissions are not known.
     */
    public MemberAccount(String id, String company, String name, String email, Contact contact, String function, List<CompanyFunction> functions, File image, List<Company> companies, List<CommunityEntity> communities) {
        // Starts roles and permissions as new empty lists, so getPermissions returns an empty list
        // rather than null and getRolesForCompany has nothing to search.
        this(id, company, name, email, contact, function, functions, image, companies, communities, new java.util.ArrayList<>(), new java.util.ArrayList<>());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Contact getContact() {
        return contact;
    }

    public void setContact(Contact contact) {
        this.contact = contact;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public List<CompanyFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<CompanyFunction> functions) {
        this.functions = functions;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public List<CommunityEntity> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunityEntity> communities) {
        this.communities = communities;
    }

    public List<CompanyRoles> getRoles() {
        return roles;
    }

    public void setRoles(List<CompanyRoles> roles) {
        this.roles = roles;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * The job title at the given company, or null when none is set there.
     */
    public String getFunctionForCompany(String companyId) {
        // A null functions list or a null companyId gives null without searching.
        if (functions == null || companyId == null) return null;
        for (CompanyFunction f : functions) {
            // The first entry with that company id wins, so later duplicates are never read; since
            // equals is called on companyId, entries with a null company id never match.
            if (companyId.equals(f.getCompanyId())) return f.getFunction();
        }
        return null;
    }

    /**
     * The roles at the given company; empty when it has none.
     */
    public List<Role> getRolesForCompany(String companyId) {
        if (roles != null && companyId != null) {
            for (CompanyRoles r : roles) {
                // First match wins, as in getFunctionForCompany, and the entry's list is returned
                // as that entry gives it.
                if (companyId.equals(r.getCompanyId())) return r.getRoles();
            }
        }
        // A fresh list on every miss, so a caller that adds to it changes nothing here; a null
        // roles list or null companyId also ends here.
        return new java.util.ArrayList<>();
    }
}
