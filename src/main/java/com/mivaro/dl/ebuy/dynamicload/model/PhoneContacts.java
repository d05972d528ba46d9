package com.mivaro.dl.ebuy.dynamicload.model;

/**
 * One phone contact: display name and number.
 */
public class PhoneContacts {

    private String phoneName;
    private String phoneNumber;

    public String getPhoneName() {
        return phoneName;
    }

    public void setPhoneName(String phoneName) {
        this.phoneName = phoneName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
