/*
 * Drives repeated scroll ticks: each schedule call replaces any running task with a new
 * ScrollTimerTask on one shared Timer. The task then posts a message to the handler at a fixed
 * period. cancelTask stops ticking but keeps the Timer for later schedule calls.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.os.Handler;

import java.util.Timer;

class ScrollTimer
{
  private Timer timer;
  private ScrollTimerTask task;
  private Handler handler;
  final ScrollViewContainer container;

  public ScrollTimer(ScrollViewContainer paramScrollViewContainer, Handler paramHandler)
  {
	this.container = paramScrollViewContainer;
    this.handler = paramHandler;
    this.timer = new Timer();
  }

  /**
   * The first tick fires immediately. Timer rejects a period of zero or less.
   */
  public void schedule(long paramLong)
  {
    if (this.task != null)
    {
      this.task.cancel();
      this.task = null;
    }
    this.task = new ScrollTimerTask(this, this.handler);
    this.timer.schedule(this.task, 0L, paramLong);
  }

  public void cancelTask()
  {
    if (this.task != null)
    {
      this.task.cancel();
      this.task = null;
    }
  }
}
