/*
 * Declares a single callback whose implementers receive one boolean flag.
 */
package com.mivaro.mobile.msd;

public interface NetViewListener {
    public void setNetViewVisible(boolean isVisable);
}
