/*
 * Callback receiving a new integer position each time it changes.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

public abstract interface PositionListener
{
  public abstract void onPositionChanged(int paramInt);
}
