package com.mivaro.dl.ebuy.dynamicload.model;

import java.io.Serializable;

/**
 * An element of Product's list of small products; Serializable so a Product holding them can be
 * stored.
 */
public class SmallProduct implements Serializable {

    private static final long serialVersionUID = 1L;
}
