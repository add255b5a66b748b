/*
 * Holds one user's profile as a serializable bean, with lookups that search the per-company lists
 * (functions, roles, companies) for a company id and return the first match. The rights and
 * visibility enums carry Gson names for their lowercase JSON strings. equals compares id, name,
 * active company, image, contact and the chat flag, while hashCode hashes only id, name and active
 * company, a subset, so equal accounts always hash alike.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user account with its companies, communities, roles and privacy settings.
 */
public class Account implements Serializable {
    private String id;
    private String name;
    private String firstName;
    private String lastName;
    private String email;
    private String locale;
    private RightsEnum rights;
    private Visibility visibility;
    private String timeZone;
    private String activeCompany;
    private List<CommunityEntity> communities;
    private List<Company> companies;
    private File image;
    private Contact contact;
    private String function;
    private List<CompanyFunction> functions;
    private SignupRequest signupRequest;
    private List<PrivacySetting> privacy;
    private List<String> permissions;
    private List<CompanyRoles> roles;
    /**
     * Primitive booleans, so an account without these values reads false; ChatSession.connect
     * returns early when hasChatEnabled is false.
     */
    private boolean hasMFAEnabled;
    private boolean hasChatEnabled;
    private String activeGroup;

    public Account() {
    }

    /**
     * Takes every field except activeGroup, which stays null after this constructor until
     * setActiveGroup is called.
     */
    public Account(String id, String name, String firstName, String lastName, String email, String locale, RightsEnum rights, Visibility visibility, String timeZone, String activeCompany, List<CommunityEntity> communities, List<Company> companies, File image, Contact contact, String function, List<CompanyFunction> functions, SignupRequest signupRequest, List<PrivacySetting> privacy, List<String> permissions, List<CompanyRoles> roles, boolean hasMFAEnabled, boolean hasChatEnabled) {
        this.id = id;
        this.name = name;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.locale = locale;
        this.rights = rights;
        this.visibility = visibility;
        this.timeZone = timeZone;
        this.activeCompany = activeCompany;
        this.communities = communities;
        this.companies = companies;
        this.image = image;
        this.contact = contact;
        this.function = function;
        this.functions = functions;
        this.signupRequest = signupRequest;
        this.privacy = privacy;
        this.permissions = permissions;
        this.roles = roles;
        this.hasMFAEnabled = hasMFAEnabled;
        this.hasChatEnabled = hasChatEnabled;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public RightsEnum getRights() {
        return rights;
    }

    public void setRights(RightsEnum rights) {
        this.rights = rights;
    }

    public Visibility getVisibility() {
        return visibility;
    }

    public void setVisibility(Visibility visibility) {
        this.visibility = visibility;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getActiveCompany() {
        return activeCompany;
    }

    public void setActiveCompany(String activeCompany) {
        this.activeCompany = activeCompany;
    }

    public List<CommunityEntity> getCommunities() {
        return communities;
    }

    public void setCommunities(List<CommunityEntity> communities) {
        this.communities = communities;
    }

    public List<Company> getCompanies() {
        return companies;
    }

    public void setCompanies(List<Company> companies) {
        this.companies = companies;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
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

    /**
     * The job title at the given company, from the per-company functions; null when none is set.
     */
    public String getFunction(String companyId) {
        // Scans in list order and stops at the first entry whose company id matches, so with
        // duplicates the earlier entry wins; equals is called on each entry's company id, so
        // entries must carry one.
        if (functions == null) return null;
        for (CompanyFunction f : functions) {
            if (f.getCompanyId().equals(companyId)) return f.getFunction();
        }
        return null;
    }

    public List<CompanyFunction> getFunctions() {
        return functions;
    }

    public void setFunctions(List<CompanyFunction> functions) {
        this.functions = functions;
    }

    public SignupRequest getSignupRequest() {
        return signupRequest;
    }

    public void setSignupRequest(SignupRequest signupRequest) {
        this.signupRequest = signupRequest;
    }

    public List<PrivacySetting> getPrivacy() {
        return privacy;
    }

    public void setPrivacy(List<PrivacySetting> privacy) {
        this.privacy = privacy;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public List<CompanyRoles> getRoles() {
        return roles;
    }

    public void setRoles(List<CompanyRoles> roles) {
        this.roles = roles;
    }

    public boolean getHasMFAEnabled() {
        return hasMFAEnabled;
    }

    public void setHasMFAEnabled(boolean hasMFAEnabled) {
        this.hasMFAEnabled = hasMFAEnabled;
    }

    public boolean getHasChatEnabled() {
        return hasChatEnabled;
    }

    public void setHasChatEnabled(boolean hasChatEnabled) {
        this.hasChatEnabled = hasChatEnabled;
    }

    public String getActiveGroup() {
        return activeGroup;
    }

    public void setActiveGroup(String activeGroup) {
        this.activeGroup = activeGroup;
    }

    /**
     * The job title at the given company, or null when none is set there.
     */
    public String getFunctionForCompany(String companyId) {
        // Unlike getFunction(String), equals is called on companyId, so a null id returns null up
        // front and entries without a company id are skipped; e.g. functions [{A, "CTO"}, {A,
        // "CEO"}] with "A" gives "CTO".
        if (functions == null || companyId == null) return null;
        for (CompanyFunction f : functions) {
            if (companyId.equals(f.getCompanyId())) return f.getFunction();
        }
        return null;
    }

    /**
     * The roles at the given company; empty when it has none.
     */
    public List<Role> getRolesForCompany(String companyId) {
        // Returns whatever the first matching entry's getRoles gives; only the no-match case,
        // including null roles or a null id, builds a new empty ArrayList on each call.
        if (roles != null && companyId != null) {
            for (CompanyRoles r : roles) {
                if (companyId.equals(r.getCompanyId())) return r.getRoles();
            }
        }
        return new java.util.ArrayList<>();
    }

    /**
     * The company of this account with the given id, or null when the account is not linked to it.
     */
    public Company getCompany(String companyId) {
        // Companies with a null id are skipped, and a null companyId matches nothing because
        // String.equals(null) is false.
        if (companies == null) return null;
        for (Company company : companies) {
            if (company.getId() != null && company.getId().equals(companyId)) return company;
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof also rejects null, so equals(null) is false without a separate check.
        if (!(o instanceof Account)) return false;
        Account a = (Account) o;
        return java.util.Objects.equals(id, a.id) && java.util.Objects.equals(name, a.name)
                && java.util.Objects.equals(activeCompany, a.activeCompany) && java.util.Objects.equals(image, a.image)
                && java.util.Objects.equals(contact, a.contact) && hasChatEnabled == a.hasChatEnabled;
    }

    @Override
    public int hashCode() {
        // Hashes only fields that equals also compares, so equal accounts get the same hash;
        // accounts that differ only in image, contact or chat flag share a hash but are unequal.
        return java.util.Objects.hash(id, name, activeCompany);
    }

    public enum RightsEnum {
        /**
         * The JSON values user, manager and spectator map to these constants through
         * SerializedName.
         */
        @com.google.gson.annotations.SerializedName("user") USER,
        @com.google.gson.annotations.SerializedName("manager") MANAGER,
        @com.google.gson.annotations.SerializedName("spectator") SPECTATOR
    }

    public enum Visibility {
        /**
         * Likewise public and private map to these two constants.
         */
        @com.google.gson.annotations.SerializedName("public") PUBLIC,
        @com.google.gson.annotations.SerializedName("private") PRIVATE
    }
}
