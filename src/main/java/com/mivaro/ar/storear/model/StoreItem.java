/*
 * Describes one store item: its name, shop name, sort order and count, a tag list and an image
 * list of KeyValue pairs, two single KeyValue tags and a TagInfo badge. It carries no logic, and a
 * field left unset stays null or 0.
 */
package com.mivaro.ar.storear.model;

import java.util.List;

public class StoreItem {
    private String name;
    /**
     * tags and images are stored by reference as passed in, so later changes to the caller's list
     * show through this object.
     */
    private List<KeyValue> tags;
    private List<KeyValue> images;
    private KeyValue primaryTag;
    /**
     * sortOrder is a plain int with no bounds, and nothing here sorts by it.
     */
    private int sortOrder;
    private String shopName;
    private KeyValue secondaryTag;
    private int count;
    private TagInfo badge;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<KeyValue> getTags() {
        return tags;
    }

    public void setTags(List<KeyValue> tags) {
        this.tags = tags;
    }

    public void setImages(List<KeyValue> images) {
        this.images = images;
    }

    public KeyValue getPrimaryTag() {
        return primaryTag;
    }

    public void setPrimaryTag(KeyValue primaryTag) {
        this.primaryTag = primaryTag;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public KeyValue getSecondaryTag() {
        return secondaryTag;
    }

    public void setSecondaryTag(KeyValue secondaryTag) {
        this.secondaryTag = secondaryTag;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TagInfo getBadge() {
        return badge;
    }

    public void setBadge(TagInfo badge) {
        this.badge = badge;
    }
}
