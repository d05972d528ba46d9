/*
 * A name/value pair for HTTP parameters in which a null name or value becomes an empty string. A
 * non-null value is turned into bytes with the platform default charset and those bytes are read
 * back as ISO-8859-1, one char per byte, so plain ASCII text is unchanged. If that charset is not
 * available, the error is logged and the value is left empty.
 */
package com.mivaro.mobile.msd.shopcart.submit.model;

import com.mivaro.mobile.sdk.logger.LogX;

import java.io.UnsupportedEncodingException;

import org.apache.http.NameValuePair;

public class AvoidNullNameValuePair implements NameValuePair {

    private String name;
    private String value;

    public AvoidNullNameValuePair(final String name, final String value) {
        super();
        this.name = name;
        if (this.name == null) {
            this.name = "";
        }
        if (value == null) {
            this.value = "";
        } else {
            try {
                this.value = new String(value.getBytes(), "iso-8859-1");
            } catch (UnsupportedEncodingException e) {
                LogX.e(this, value + e.getMessage());
                this.value = "";
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }
}
