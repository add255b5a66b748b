/*
 * Holds the identifying details of a banned person as a mutable bean, filled either through the
 * no-argument constructor and setters or all at once through the full constructor. getFullName
 * joins the two name parts for display and copes with either part being missing.
 */
package com.ixretec.ixretec.api.model;

import java.io.Serializable;
import java.util.Date;

/**
 * The person a store ban is for.
 */
public class BannedPerson implements Serializable {
    private String givenName;
    private String surname;
    private Gender gender;
    private Date birthdate;
    private String birthplace;
    private String comments;
    private File image;
    private Address address;

    public BannedPerson() {
    }

    /**
     * Takes every field in declaration order; any argument may be null and is stored by reference
     * without checks.
     */
    public BannedPerson(String givenName, String surname, Gender gender, Date birthdate, String birthplace, String comments, File image, Address address) {
        this.givenName = givenName;
        this.surname = surname;
        this.gender = gender;
        this.birthdate = birthdate;
        this.birthplace = birthplace;
        this.comments = comments;
        this.image = image;
        this.address = address;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored Date itself, so changing it from outside changes this person's birthdate
     * too.
     */
    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public File getImage() {
        return image;
    }

    public void setImage(File image) {
        this.image = image;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Builds the name from whatever parts are set: a given name alone gives just that, a surname
     * alone gives the surname with no leading space, both give them joined by one space, and
     * neither gives an empty string.
     */
    public String getFullName() {
        StringBuilder name = new StringBuilder();
        if (givenName != null) name.append(givenName);
        if (surname != null) {
            if (name.length() > 0) name.append(' ');
            name.append(surname);
        }
        return name.toString();
    }
}
