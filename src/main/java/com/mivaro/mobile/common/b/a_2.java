package com.mivaro.mobile.common.b;

/** The model of a presenter ({@link c}): holds the screen's data and keeps its presenter. */
public abstract class a_2<P extends c> {

    protected P a;

    public a_2(P presenter) {
        a = presenter;
    }
}
