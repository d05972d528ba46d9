/*
 * On each timer tick, sends an empty message to the handler, so handling runs on the handler's
 * thread.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTimerTask extends TimerTask
{
  private Handler handler;

  final ScrollTimer scroller;

  public ScrollTimerTask(ScrollTimer scroller, Handler handler)
  {
	  super();
	  this.scroller = scroller;
	  this.handler = handler;
  }

  public void run()
  {
    this.handler.obtainMessage().sendToTarget();
  }
}
