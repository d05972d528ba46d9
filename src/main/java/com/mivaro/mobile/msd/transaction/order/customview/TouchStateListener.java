/*
 * Single-method callback that receives a boolean touching flag.
 */
package com.mivaro.mobile.msd.transaction.order.customview;

/**
 * @ClassName: TouchStateListener
 */
public interface TouchStateListener
{
  void onTouchStateChanged(boolean touching);
}
