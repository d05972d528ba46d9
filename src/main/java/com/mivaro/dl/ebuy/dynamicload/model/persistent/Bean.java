package com.mivaro.dl.ebuy.dynamicload.model.persistent;

import java.io.Serializable;

/**
 * Data kept in the IBeanStore by name.
 */
public abstract class Bean implements Serializable {

    private static final long serialVersionUID = 1L;
}
