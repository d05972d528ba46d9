package com.mivaro.mobile.msd.myebuy.addressmanager.model;

/** A place that the address search suggests: its name, city, address and position. */
public class PlageSuggestionAddressBean {

    private String name;
    private String city;
    private String address;
    private String x;
    private String y;

    public PlageSuggestionAddressBean(String name, String city, String address, String x, String y) {
        this.name = name;
        this.city = city;
        this.address = address;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
