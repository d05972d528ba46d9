/*
 * Two-panel layout where a top scroll view and a bottom panel are stacked vertically and slide as
 * one by offsetY. It ranges from 0, top panel showing, to minus the container height, bottom panel
 * showing. dispatchTouchEvent sees every event first. When the top panel is scrolled to its end,
 * or the bound web view is at its top, it drags the offset and cancels the event for the children.
 * On release, it picks a direction from speed or distance and starts ScrollTimer, whose background
 * ticks reach a main-thread Handler that steps offsetY and requests layout. onLayout positions
 * both children by the offset and reports finished panel changes to the StateListener. bindViews
 * must be called before touches, because the touch listeners it installs set the flags that allow
 * dragging.
 */
package com.mivaro.mobile.msd.commodity.sxsdetail.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.Timer;
import java.util.TimerTask;

public class ScrollViewContainer extends RelativeLayout {
    private boolean initialized = false;
    private View contentView;
    private View secondContentView;
    private View arrowView;
    private View webView;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * Current vertical shift of both panels in pixels. It stays within [-getMeasuredHeight(), 0].
     */
    private float offsetY;
    /**
     * Drives the snap animation. Every 2 ms it posts a message that moves offsetY by 6.5 px.
     */
    private ScrollTimer scroller;
    private Handler handler;
    private int animState = 2; // 0表示向上滚动, 1表示向下滚动, 2表示稳定
    private RotateAnimation arrowUpAnim, arrowDownAnim;
    /**
     * Counts move events in this gesture that did not drag the panels. Dragging only happens while
     * it is exactly 0, so a gesture that begins as inner scrolling cannot turn into a panel drag.
     * A second finger going down or up sets it to -1.
     */
    private int pendingMoves;
    /**
     * Updated as soon as the offset hits a limit, even mid-drag. Listeners only hear of it through
     * lastState in onLayout.
     */
    public int panelPosition = 0; // 0表示上, 1表示下
    private boolean scrollViewAtBottom;
    private boolean innerAtTop;
    /**
     * Last panel position reported to the listener. It chooses which distance rule applies on
     * release and whether offsetCorrection is applied.
     */
    private int lastState = 0;
    private StateListener stateListener;
    /**
     * While true, onLayout holds back state callbacks, so a drag that touches a limit is reported
     * only after the finger lifts.
     */
    private boolean touching = false;
    /**
     * Extra pixels added to the layout offset only while the bottom panel is the reported state
     * and offsetY is negative.
     */
    private int offsetCorrection = 0;

    public ScrollViewContainer(Context context) {
        super(context);
        initAnimations();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations();
    }

    private void initAnimations() {
        // Created with no Looper argument, so it handles messages on the thread that builds the
        // view, which is normally the UI thread. Timer ticks from the background thread therefore
        // change offsetY and layout there.
        handler = new Handler() {
            public void handleMessage(Message msg) {

                // Example: with height 1000 and a release at -50 upward, about 147 ticks of 6.5 px
                // reach -1000. There the offset is clamped, the state becomes stable, and the
                // panel is marked bottom.
                if (offsetY != 0) {
                    if (animState == 0) {
                        offsetY = offsetY - 6.5f;
                        if (offsetY <= -getMeasuredHeight()) {
                            offsetY = -getMeasuredHeight();
                            animState = 2;
                            panelPosition = 1;
                        }
                    } else if (animState == 1) {
                        offsetY = offsetY + 6.5f;
                        if (offsetY >= 0) {
                            offsetY = 0;
                            animState = 2;
                            panelPosition = 0;
                        }
                    } else {
                        // After a snap finishes, the next tick finds a stable state with a nonzero
                        // offset and cancels the task.
                        scroller.stop();
                    }
                }
                requestLayout();
            }
        };
        // Must be created after the handler, because each task posts to it.
        scroller = new ScrollTimer(handler);

        // 箭头旋转动画相关
        arrowUpAnim = new RotateAnimation(0.0f, +180.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowUpAnim.setInterpolator(new LinearInterpolator());
        arrowUpAnim.setDuration(250);
        arrowUpAnim.setFillAfter(true);

        arrowDownAnim = new RotateAnimation(+180.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        arrowDownAnim.setInterpolator(new LinearInterpolator());
        arrowDownAnim.setDuration(250);
        arrowDownAnim.setFillAfter(true);
    }

    /**
     * Handles every event here before passing it down, and always returns true, so this container
     * keeps the whole gesture. Exceptions thrown by children while dispatching are logged and not
     * rethrown.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastTouchY = event.getY();
                velocityTracker.addMovement(event);
                // A new gesture is allowed to drag again.
                pendingMoves = 0;
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                lastTouchY = event.getY();
                velocityTracker.addMovement(event);
                // Units of 700 give the velocity in pixels per 700 ms, not per second. The 500
                // threshold below is in those units.
                velocityTracker.computeCurrentVelocity(700);
                float yVelocity = velocityTracker.getYVelocity();

                // Release only matters when the panels are partway. At either limit, nothing is
                // animated, and the tracker is kept for the next ACTION_DOWN to clear.
                if (offsetY != 0 && offsetY != -getMeasuredHeight()) {
                    // Slow release: snap by distance from the panel the gesture started on.
                    // Starting from the top, 50 px or more upward goes to the bottom. Starting
                    // from the bottom, more than 50 px down goes back to the top. Example:
                    // lastState 0, offsetY -60 snaps up, and -30 snaps back.
                    if (Math.abs(yVelocity) < 500) {
                        if (lastState == 0) {
                            if (offsetY <= -50) {
                                animState = 0;
                            } else {
                                animState = 1;
                            }
                        } else if (lastState == 1) {
                            if (offsetY > -getMeasuredHeight() + 50) {
                                animState = 1;
                            } else {
                                animState = 0;
                            }
                        }
                    } else {
                        // Fast fling: direction alone decides. Finger moving up, negative
                        // velocity, goes to the bottom panel.
                        if (yVelocity < 0) {
                            animState = 0;
                        } else {
                            animState = 1;
                        }
                    }

                    // Restarting cancels any running task, so only one snap runs at a time.
                    scroller.start(2);

                    try {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                        SuningLog.e("ScrollViewContainer", e.getMessage());
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // A change in the number of pointers makes the next moves skip dragging. This
                // avoids a jump in Y when the tracked pointer changes.
                pendingMoves = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(event);
                // Drag from the top panel. This needs the top scroll view at its end, a flag set
                // by its touch listener, which runs only after this method passes the event on.
                // The first move of a gesture can therefore see the flag from the previous
                // gesture.
                if (scrollViewAtBottom && panelPosition == 0 && pendingMoves == 0) {
                    // The finger movement since the last event shifts both panels directly. Upward
                    // movement makes the offset more negative.
                    offsetY += event.getY() - lastTouchY;
                    if (offsetY > 0) {
                        offsetY = 0;
                        panelPosition = 0;
                    } else if (offsetY < -getMeasuredHeight()) {
                        offsetY = -getMeasuredHeight();
                        panelPosition = 1;
                    }
                    // Beyond 8 px of drag, children receive a cancel instead of the move, so the
                    // inner scroll view stops scrolling along with the panels.
                    if (offsetY < -8) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    // The arrow flips once the drag passes the same 50 px line used to choose the
                    // snap direction on release.
                    if (offsetY <= -50) {
                        updateArrow(1);
                    } else {
                        updateArrow(2);
                    }
                } else if (innerAtTop && panelPosition == 1 && pendingMoves == 0) {
                    // Drag from the bottom panel, allowed only while the bound web view is
                    // scrolled to its top. Here a downward move makes the offset less negative.
                    offsetY += event.getY() - lastTouchY;


                    if (offsetY < -getMeasuredHeight()) {
                        offsetY = -getMeasuredHeight();
                        panelPosition = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        panelPosition = 0;
                    }

                    // Mirror of the 8 px rule: once the offset leaves -height by more than 8 px,
                    // children get a cancel.
                    if (offsetY > 8 - getMeasuredHeight()) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    if (offsetY > -getMeasuredHeight() + 50) {
                        updateArrow(2);
                    } else {
                        updateArrow(1);
                    }
                } else {
                    // The move went to the inner views. Counting it blocks a switch to panel
                    // dragging later in this gesture.
                    pendingMoves++;
                }
                lastTouchY = event.getY();
                requestLayout();
                break;
        }
        try {
            super.dispatchTouchEvent(event);
        } catch (Exception e) {
            SuningLog.e("ScrollViewContainer", e.getMessage());
        }
        // The event was changed to a cancel above when dragging, so children see that and not the
        // move.
        return true;
    }

    /**
     * The tag holds the last animation started, so each rotation runs once per state change. State
     * 1 rotates up and sets tag 2; state 2 rotates down and sets tag 1. bindViews sets the initial
     * tag to 2, which the cast below needs.
     */
    private void updateArrow(int arrowState) {
        if (arrowView != null) {
            int s = (int) arrowView.getTag();
            if (s != 2 && arrowState == 1) {
                arrowView.setTag(2);
                arrowView.clearAnimation();
                arrowView.startAnimation(arrowUpAnim);
            } else if (s != 1 && arrowState == 2) {
                arrowView.setTag(1);
                arrowView.clearAnimation();
                arrowView.startAnimation(arrowDownAnim);
            }
        }
    }

    /**
     * The children are placed by hand from offsetY. The bottom panel sits directly under the top
     * one. Example: with offsetY -1000, correction 0, and a 1000 px top panel, the top panel spans
     * -1000 to 0 and the bottom panel starts at 0.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int absY = (int) offsetY;
        // Each layout pass, whether from the timer or from dragging, checks whether the panel
        // position changed. The callback is deferred until no finger is down.
        if (stateListener != null && lastState != panelPosition && !touching) {
            lastState = panelPosition;
            stateListener.onStateChanged(lastState);
        }

        // The correction applies only after the bottom state has been reported, so it shifts the
        // shown bottom panel and not a drag from the top.
        if (offsetY < 0 && lastState == 1) {
            absY = (int) (offsetY + offsetCorrection);
        }

        if (contentView != null) {
            contentView.layout(0, absY,
                    getMeasuredWidth(), absY + contentView.getMeasuredHeight());

            if (secondContentView != null) {
                secondContentView.layout(0, absY + contentView.getMeasuredHeight(),
                        getMeasuredWidth(), absY + contentView.getMeasuredHeight() +
                                secondContentView.getMeasuredHeight());
            }
        }
    }

    /**
     * The first two children are taken once as the panels, on the first measure. If bindViews has
     * already run, its views are replaced by these.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!initialized) {
            initialized = true;
            contentView = getChildAt(0);
            secondContentView = getChildAt(1);
        }
    }

    /**
     * The top panel gets a listener that records whether it is scrolled to its end. The arrow tag
     * starts at 2, which updateArrow relies on.
     */
    public void bindViews(ScrollView topPanel, View bottomPanel, View arrow) {
        arrowView = arrow;
        contentView = topPanel;
        secondContentView = bottomPanel;
        contentView.setOnTouchListener(bottomScrollListener);
        arrow.setTag(2);
    }

    /**
     * The web view's listener is the only installed source of innerAtTop, so dragging back up
     * needs this call.
     */
    public void bindWebView(View webView) {
        this.webView = webView;
        this.webView.setOnTouchListener(webViewTopListener);
    }

    private OnTouchListener bottomScrollListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView contentView = ((ScrollView) v);
            View child = contentView.getChildAt(0);
            // At the end when scrollY reaches child height minus view height. Example: content
            // 3000 and view 1000 means bottom at scrollY 1000 or more. It is only true while the
            // top panel is the one showing.
            if (contentView.getScrollY() >= (child.getMeasuredHeight()
                    - contentView.getMeasuredHeight()) && panelPosition == 0) {
                scrollViewAtBottom = true;
            } else {
                scrollViewAtBottom = false;
            }
            return false;
        }
    };

    private OnTouchListener webViewTopListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WebView webView = ((WebView) v);
            // True only at the very top of the web content while the bottom panel shows. Returning
            // false lets the web view handle the touch normally.
            if (webView.getScrollY() <= 0 && panelPosition == 1) {
                innerAtTop = true;
            } else {
                innerAtTop = false;
            }
            return false;
        }
    };
    private OnTouchListener gridViewTopListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            GridView contentView = ((GridView) v);

            if (contentView.getScrollY() <= 0 && panelPosition == 1) {
                innerAtTop = true;
            } else {
                innerAtTop = false;
            }
            return false;
        }
    };

    private OnTouchListener scrollViewTopListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView contentView = ((ScrollView) v);

            if (contentView.getScrollY() <= 0 && panelPosition == 1) {
                innerAtTop = true;
            } else {
                innerAtTop = false;
            }
            return false;
        }
    };

    /**
     * Wraps a java.util.Timer whose background thread only posts empty messages. All state changes
     * happen in the handler.
     */
    class ScrollTimer {
        private Handler handler;
        private ScrollTask task;
        private Timer timer;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * The interval is in milliseconds, and the first tick is immediate because the delay is 0.
         */
        public void start(long interval) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            task = new ScrollTask(handler);
            // The timer is null after the view is detached. This lets a later start, such as from
            // resetPosition, create a new thread.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(task, 0, interval);
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
        }

        class ScrollTask extends TimerTask {
            private Handler handler;

            public ScrollTask(Handler handler) {
                this.handler = handler;
            }

            /**
             * Posts an empty message. The handler reads the shared fields itself, so nothing is
             * carried in it.
             */
            public void run() {
                handler.obtainMessage().sendToTarget();

            }

        }
    }

    /**
     * Pixels added to the layout offset while the bottom panel is the reported state. See
     * onLayout.
     */
    public void setOffsetCorrection(int offsetCorrection) {
        this.offsetCorrection = offsetCorrection;
    }

    /**
     * Stops the task, ends the timer thread, and drops queued ticks, so no layout requests arrive
     * after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scroller.stop();
        if (scroller.timer != null) {
            scroller.timer.cancel();
            scroller.timer = null;
        }
        // A null token removes every pending message and callback for this handler.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Animates the panels back to offset 0 and scrolls the top panel to its start. Clearing both
     * flags prevents dragging until the touch listeners set them again.
     */
    public void resetPosition() {
        animState = 1;
        scroller.start(2);
        if (contentView != null) {
            contentView.scrollTo(0, 0);
        }

        scrollViewAtBottom = false;
        innerAtTop = false;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public interface StateListener {
        void onStateChanged(int state);
    }

}
