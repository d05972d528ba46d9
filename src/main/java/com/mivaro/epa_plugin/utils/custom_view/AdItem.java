package com.mivaro.epa_plugin.utils.custom_view;

/**
 * One advertisement of the wallet pages: its image, where a tap leads, its place on the page
 * (the ad server's category, e.g. "oldHomePage", "NewbornZone", "NewRightsZone") and its sort
 * key as the server gave it.
 */
public class AdItem {
    public String imageUrl;
    public String linkUrl;
    public String position;
    public String sort;
}
