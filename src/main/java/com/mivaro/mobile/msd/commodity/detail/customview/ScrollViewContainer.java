/*
 * A two-page container that stacks a top view above a bottom view and moves both by one shared
 * vertical offset. Pulling past the end of the top ScrollView reveals the bottom page, and pulling
 * down at the top of the bottom page returns to the top page. Touch listeners on the children set
 * the can-pull flags, dispatchTouchEvent drags the offset with the finger, and on release the
 * direction comes from velocity or distance. A timer then steps the offset through a main-thread
 * handler until it rests at 0 or minus the container height. onLayout places the children from the
 * offset and reports settled state changes to a listener.
 */
package com.mivaro.mobile.msd.commodity.detail.customview;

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

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义容器类
 * 包含上下两个子控件
 */
public class ScrollViewContainer extends RelativeLayout {

    // 子控件
    private View topView;       //上面的界面[ScrollView]
    private View bottomView;    //下面的界面
    /**
     * Bottom-page view whose scroll position decides whether a downward pull may go back to the
     * top page.
     */
    private View webView;

    // 滑动距离及坐标
    private float offsetY;      //控件滑动距离，即topView的顶部y值
    private float lastY;        //最后滑动的y

    // 初始化及可拉动标识
    private boolean initialized = false;
    /**
     * Set by the child touch listeners while super.dispatchTouchEvent runs, so each move event is
     * judged by the value left from the previous event.
     */
    private boolean topCanPull, bottomCanPull;

    // 定时器参数
    private int animDirection = 2;
    /**
     * Pixels moved per timer tick; with the 2 ms period, settling a 1000 px container from offset
     * -500 takes about 77 ticks.
     */
    private static final float FRAME = 6.5f;     //每次回滚移动的距离
    private ScrollTimer scrollTimer;        //滚动定时器

    // 显示状态及标识
    public int state = 0;           //当前状态 0：top 1：bottom
    /**
     * State last reported to the listener. The release logic reads it to decide the fallback
     * direction, and onLayout advances it only when no finger is down.
     */
    private int lastState = 0;      //上次状态
    private boolean touching = false;   //是否正在触摸

    // 滑动速度
    private VelocityTracker velocityTracker;

    /**
     * Pixels added to the offset during layout, only while the reported state is the bottom page.
     */
    private int bottomOffset = 0;   //底部控件偏移

    // 状态监听器
    public interface OnStateChangeListener {
        void onStateChanged(int state);
    }

    private OnStateChangeListener stateListener;

    // 刷新提示箭头
    private View indicatorView;
    /**
     * Arrow rotations of 250 ms; fill-after keeps the arrow at 180 or 0 degrees once each
     * finishes.
     */
    private RotateAnimation flipAnimation, resetAnimation;

    // 未拖动容器的移动次数
    private int nonScrollMoves = 0;

    // 滚动定时器
    class ScrollTimer {
        /**
         * The timer thread only posts empty messages; all stepping and layout happen on the
         * handler's thread.
         */
        private Handler handler;

        // 滚动任务
        class ScrollTask extends TimerTask {
            private Handler handler;

            public ScrollTask(Handler handler) {
                this.handler = handler;
            }

            @Override
            public void run() {
                Message m = handler.obtainMessage();
                m.sendToTarget();
            }
        }

        private ScrollTask task;
        private Timer timer;

        public ScrollTimer(Handler handler) {
            this.handler = handler;
            timer = new Timer();
        }

        /**
         * Cancels any running task first so two tasks never step the offset together; the first
         * tick fires at once.
         */
        public void start(long interval) {
            if (task != null) {
                task.cancel();
                task = null;
            }
            // stop() cancels the Timer itself, and a cancelled java.util.Timer cannot schedule
            // again, so a fresh one is created.
            if (timer == null) {
                timer = new Timer();
            }
            task = new ScrollTask(handler);
            timer.schedule(task, 0, interval);
        }

        public void stop() {
            if (task != null) {
                task.cancel();
                task = null;
            }
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Each tick moves offsetY by FRAME toward the target set by animDirection (0 toward the bottom
     * page, 1 toward the top page). Reaching the end clamps the offset, sets state and sets
     * direction 2. A later tick with direction 2 and a non-zero offset stops the timer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 逐帧滚动
            if (offsetY != 0) {
                if (animDirection == 0) {    //滚动到bottom
                    offsetY -= FRAME;
                    // Example: height 1000 and offset -997 becomes -1003.5, is clamped to -1000,
                    // and state becomes 1.
                    if (offsetY <= -getMeasuredHeight()) {
                        offsetY = -getMeasuredHeight();
                        animDirection = 2;
                        state = 1;
                    }
                } else if (animDirection == 1) { //回归top
                    offsetY += FRAME;
                    if (offsetY >= 0) {
                        offsetY = 0;
                        animDirection = 2;
                        state = 0;
                    }
                } else {
                    scrollTimer.stop();
                }
            }

            // 刷新界面
            requestLayout();
        }

    };

    /**
     * 主体容器三个构造函数
     */
    public ScrollViewContainer(Context context) {
        super(context);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollViewContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 自定义控件数据初始化
     */
    private void init() {
        // 定时器初始化
        scrollTimer = new ScrollTimer(handler);

        // 准备箭头动画
        flipAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);

        resetAnimation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        resetAnimation.setInterpolator(new LinearInterpolator());
        resetAnimation.setDuration(250);
        resetAnimation.setFillAfter(true);
    }

    // 分发触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masked actions let secondary-finger down and up events be told apart from the primary
        // ACTION_DOWN and ACTION_UP.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only a count of exactly 0 allows dragging, so -1 blocks container dragging for
                // the rest of the gesture until the next ACTION_DOWN resets it.
                nonScrollMoves = -1;
                break;

            case MotionEvent.ACTION_DOWN:
                touching = true;
                // 准备滑动速度计算器
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                } else {
                    velocityTracker.clear();
                }
                lastY = ev.getY();
                velocityTracker.addMovement(ev);
                nonScrollMoves = 0;

                break;

            case MotionEvent.ACTION_MOVE:
                velocityTracker.addMovement(ev);

                if (topCanPull && state == 0 && nonScrollMoves == 0) {
                    // 按手指移动距离偏移
                    offsetY += ev.getY() - lastY;
                    // The offset is kept within [-height, 0]; reaching an end also fixes the
                    // state.
                    if (offsetY > 0) {
                        offsetY = 0;
                        state = 0;
                    } else if (offsetY < -getMeasuredHeight()) {
                        offsetY = -getMeasuredHeight();
                        state = 1;
                    }

                    // Once the drag passes 8 px, the event is turned into a cancel before the
                    // children see it, so the ScrollView stops its own scrolling and clicks.
                    if (offsetY < -8) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    // 50 px is the same distance the slow-release rule uses, so the flipped arrow
                    // shows that letting go now goes to the bottom page.
                    if (offsetY <= -50) {    //pulldown
                        updateIndicator(1);
                    } else {
                        updateIndicator(2);
                    }
                } else if (bottomCanPull && state == 1 && nonScrollMoves == 0) {
                    offsetY += ev.getY() - lastY;
                    if (offsetY < -getMeasuredHeight()) {
                        offsetY = -getMeasuredHeight();
                        state = 1;
                    } else if (offsetY > 0) {
                        offsetY = 0;
                        state = 0;
                    }

                    // Mirror of the top case measured from the bottom resting position: more than
                    // 8 px away from -height cancels child handling.
                    if (offsetY > 8 - getMeasuredHeight()) {
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    // 松开和滚动刷新箭头
                    if (offsetY > -getMeasuredHeight() + 50) {
                        updateIndicator(2);
                    } else {
                        updateIndicator(1);
                    }
                } else {
                    // A move that does not drag makes the count non-zero, so a gesture that began
                    // as child scrolling cannot switch to dragging the container midway.
                    nonScrollMoves++;
                }

                // Updated on every move, dragging or not, so the next delta is only that step's
                // travel.
                lastY = ev.getY();

                requestLayout();

                break;

            case MotionEvent.ACTION_UP:
                touching = false;

                lastY = ev.getY();
                velocityTracker.addMovement(ev);

                // 计算速度
                velocityTracker.computeCurrentVelocity(700);
                float vel = velocityTracker.getYVelocity();

                // Only a release between the two resting positions needs an animation.
                if (offsetY != 0 && offsetY != -getMeasuredHeight()) {
                    // Example with height 1000 from the top page: a slow release at -60 is past
                    // -50 and goes to the bottom page, while one at -30 springs back.
                    if (Math.abs(vel) < 500f) {
                        // 速度较小时按偏移距离决定方向
                        if (lastState == 0) {
                            if (offsetY <= -50) {
                                animDirection = 0;
                            } else {
                                animDirection = 1;
                            }
                        } else if (lastState == 1) {
                            if (offsetY > -getMeasuredHeight() + 50) {
                                animDirection = 1;
                            } else {
                                animDirection = 0;
                            }
                        }
                    } else {
                        // 直接根据速度运动
                        if (vel < 0) {
                            animDirection = 0;
                        } else {
                            animDirection = 1;
                        }
                    }
                    // 启动滚动
                    scrollTimer.start(2);

                    try {
                        // The tracker is recycled only when an animation starts; otherwise it is
                        // kept and cleared on the next ACTION_DOWN.
                        velocityTracker.recycle();
                        velocityTracker = null;
                    } catch (Exception e) {
                    }
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                break;

            default:
                break;
        }

        // 始终消费事件，同时分发给子控件
        try {
            // Children still get the event, possibly changed to a cancel; returning true keeps the
            // rest of the gesture coming to this container.
            super.dispatchTouchEvent(ev);
        } catch (Exception e) {
        }
        return true;
    }

    // 反馈刷新指示器
    private void updateIndicator(int direction) {
        if (indicatorView == null) {
            return;
        }
        // The tag records the last arrow animation started (2 flipped, 1 reset), so an animation
        // runs only when the direction changes; setViews sets the first tag.
        int tag = (Integer) indicatorView.getTag();

        if (tag != 2 && direction == 1) {           // 箭头翻转
            indicatorView.setTag(2);
            indicatorView.clearAnimation();
            indicatorView.startAnimation(flipAnimation);
        } else if (tag != 1 && direction == 2) {  // 箭头复位
            indicatorView.setTag(1);
            indicatorView.clearAnimation();
            indicatorView.startAnimation(resetAnimation);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int oy = (int) offsetY;
        // A state change is reported only after the finger lifts, and lastState catches up with
        // state only then.
        if (stateListener != null && lastState != state && !touching) {
            lastState = state;
            stateListener.onStateChanged(lastState);
        }
        // 底部状态时加上底部偏移
        if (offsetY < 0 && lastState == 1) {
            oy = (int) (offsetY + bottomOffset);
        }
        if (topView != null) {
            // 布置子控件
            topView.layout(0, oy, getMeasuredWidth(), oy + topView.getMeasuredHeight());
            if (bottomView != null) {
                bottomView.layout(0, oy + topView.getMeasuredHeight(), getMeasuredWidth(), oy + topView.getMeasuredHeight() + bottomView.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children 0 and 1 are captured once, at the first measure; setViews replaces them.
        if (!initialized) {
            initialized = true;
            // 首次测量时获取子控件
            topView = getChildAt(0);
            bottomView = getChildAt(1);
        }
    }

    // 监听子控件事件
    public void setViews(ScrollView top, View bottom, View indicator) {
        indicatorView = indicator;

        topView = top;
        bottomView = bottom;

        // 监听ScrollView的滑动
        topView.setOnTouchListener(scrollViewTouchListener);
        // 设定初始tag为2
        indicator.setTag(2);
    }

    public void setWebView(View v) {
        webView = v;
        // The cast in the listener needs v to be a WebView.
        webView.setOnTouchListener(webViewTouchListener);
    }

    private OnTouchListener scrollViewTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView sv = (ScrollView) v;
            // The top page can be pulled only when scrolled to its end: with content 3000 px and
            // view 1000 px, scrollY must be at least 2000.
            if (sv.getScrollY() >= sv.getChildAt(0).getMeasuredHeight() - sv.getMeasuredHeight() && state == 0) {
                topCanPull = true;
            } else {
                topCanPull = false;
            }

            return false;
        }
    };

    private OnTouchListener webViewTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            WebView wv = (WebView) v;
            // The bottom page can be pulled back only while its web content is scrolled to the
            // top.
            if (wv.getScrollY() <= 0 && state == 1) {
                bottomCanPull = true;
            } else {
                bottomCanPull = false;
            }

            return false;
        }
    };
    private OnTouchListener gridViewTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            GridView gv = (GridView) v;
            // Same top-of-content test as for the web view, applied to a GridView.
            if (gv.getScrollY() <= 0 && state == 1) {
                bottomCanPull = true;
            } else {
                bottomCanPull = false;
            }

            return false;
        }
    };
    private OnTouchListener scrollTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ScrollView sv = (ScrollView) v;
            // Same test again, for a ScrollView used as the bottom page.
            if (sv.getScrollY() <= 0 && state == 1) {
                bottomCanPull = true;
            } else {
                bottomCanPull = false;
            }

            return false;
        }
    };

    /**
     * 设置底部偏移
     */
    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    /**
     * 回退到top
     */
    public void reset() {
        // 向top方向滚动
        animDirection = 1;
        // The timer steps the offset toward 0; if the offset is already 0 the handler only
        // requests layout.
        scrollTimer.start(2);
        // 顶部控件滚回顶部
        if (topView != null) {
            // Returns the top ScrollView's content to its start as well.
            topView.scrollTo(0, 0);
        }

        // 重置状态
        topCanPull = false;
        bottomCanPull = false;
    }

    /**
     * 设置状态监听器
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        stateListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 未完成的滚动继续
        if (animDirection != 2 && offsetY != 0) {
            scrollTimer.start(2);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped before detaching so no more ticks request layout on a detached
        // view.
        scrollTimer.stop();
        super.onDetachedFromWindow();
    }

}
