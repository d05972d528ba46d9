package com.mivaro.mobile.epa.rxdmainsdk.cashier.home.item;

/**
 * Plain mutable holder for one option row on the cash home screen: nine string fields and an
 * isPassed flag, each with an accessor pair that stores and returns the value unchecked. The
 * strings start null and the flag starts false.
 */
public final class HomeOptionItem {

    private String name;
    private String desc;
    private String code;
    private String text;
    private String tips;
    private String value;
    private String label;
    /**
     * Kept as plain text; no check that it is a well-formed link.
     */
    private String link;
    private String hint;
    /**
     * Under JavaBeans naming, isPassed() reads a property called passed while setIsPassed writes
     * one called isPassed, so tools that pair accessors by that convention see them as different
     * properties.
     */
    private boolean isPassed;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getCode() {
        return code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getTips() {
        return tips;
    }

    public final void setTips(String tips) {
        this.tips = tips;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLink() {
        return link;
    }

    public final void setLink(String link) {
        this.link = link;
    }

    public final String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Stores the flag as given; nothing else in the class reads or changes it.
     */
    public final void setIsPassed(boolean isPassed) {
        this.isPassed = isPassed;
    }

    public final boolean isPassed() {
        return isPassed;
    }

}
