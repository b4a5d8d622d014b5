/*
 * Serves as both the parsed login reply and the stored user row, so the same getters feed the
 * repository's login check and the later role and OCN lookups. Each accessor only reads or
 * replaces its field.
 */
package com.renlano.coltengineering.user.login.data.response;

import java.util.List;

/**
 * The logged-in user as the login reply gives it, also the Room row of table users, keyed by
 * email. The role and OCN lists are stored as JSON text.
 */
public class LoginResponseModel {

    /**
     * When auth is not "True", a non-null msg makes UserDataRepository report invalid credentials
     * instead of a general failure.
     */
    private String msg;
    private String country;
    private String lastName;
    private String preferredLanguage;
    private String telephoneNumber;
    /**
     * Compared with "True" ignoring case at login: "true" and "TRUE" pass, while null, "" or
     * "False" do not.
     */
    private String auth;
    private String ochId;
    private String onlyCC;
    private String accountType;
    /**
     * Read through getOCNList and setOCNList; UserDataRepository.getOCNs turns a null list or a
     * missing row into an empty list.
     */
    private List<String> ocnList;
    private String mobile;
    /**
     * getRoles in the repository returns an empty list when this is null, so callers of that
     * method never receive null.
     */
    private List<String> roleList;
    private String viewStaticContent;
    private String token;
    private String isPartner;
    private String firstName;
    private String employeeType;
    /**
     * Held as text, not as a boolean. The login check in UserDataRepository decides on auth and
     * msg and does not read this value.
     */
    private String success;
    private String lockedByIntruder;
    private String partnerType;
    /**
     * The row key, matched by getUserByEmail when the repository reads roles and OCNs.
     */
    private String email;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public String getTelephoneNumber() {
        return telephoneNumber;
    }

    public void setTelephoneNumber(String telephoneNumber) {
        this.telephoneNumber = telephoneNumber;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getOchId() {
        return ochId;
    }

    public void setOchId(String ochId) {
        this.ochId = ochId;
    }

    public String getOnlyCC() {
        return onlyCC;
    }

    public void setOnlyCC(String onlyCC) {
        this.onlyCC = onlyCC;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public List<String> getOCNList() {
        return ocnList;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through this
     * object.
     */
    public void setOCNList(List<String> ocnList) {
        this.ocnList = ocnList;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<String> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<String> roleList) {
        this.roleList = roleList;
    }

    public String getViewStaticContent() {
        return viewStaticContent;
    }

    public void setViewStaticContent(String viewStaticContent) {
        this.viewStaticContent = viewStaticContent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIsPartner() {
        return isPartner;
    }

    public void setIsPartner(String isPartner) {
        this.isPartner = isPartner;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getEmployeeType() {
        return employeeType;
    }

    public void setEmployeeType(String employeeType) {
        this.employeeType = employeeType;
    }

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getLockedByIntruder() {
        return lockedByIntruder;
    }

    public void setLockedByIntruder(String lockedByIntruder) {
        this.lockedByIntruder = lockedByIntruder;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Changing the email changes which row this object stands for when it is stored.
     */
    public void setEmail(String email) {
        this.email = email;
    }
}
