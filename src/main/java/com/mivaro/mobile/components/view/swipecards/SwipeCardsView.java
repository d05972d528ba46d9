/*
 * Shows a stack of card views bound from a CardsAdapter, lets the user drag the top card, and on
 * release either throws it out or springs it back. dispatchTouchEvent takes over a move once it
 * passes the touch slop, shifts the top card by the finger's deltas and blends the cards behind it
 * toward the next level up. On release, slideOut picks a target from how far the card has moved,
 * and a Scroller animates it through computeScroll. When the scroll ends, finishSwipe moves a
 * thrown card to the back of the stack, binds it to the next unseen item and advances position.
 * onLayout places the cards by level and is skipped while a card is moving or animating, so it
 * does not undo a drag.
 */
package com.mivaro.mobile.components.view.swipecards;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.List;

/**
 * 卡片切换类实现
 *
 */
public class SwipeCardsView extends LinearLayout {
    protected SwipeCardsView(Context context) {
        super(context);
    }

    private static final Interpolator sInterpolator = new SwipeInterpolator();
    private VelocityTracker velocityTracker;
    private Scroller scroller;

    /**
     * Distance in pixels that the finger must travel from the down point before a move counts as a
     * drag.
     */
    private int touchSlop;

    /**
     * Velocity bounds in pixels per second: slower values clamp to 0 and faster values clamp to
     * the maximum.
     */
    private float minVelocity;
    private float maxVelocity;

    /**
     * This view's own measured size, cached in onMeasure and used by slideOut to send a card far
     * off screen.
     */
    private int measuredWidth;
    private int measuredHeight;

    /**
     * dragging means this gesture has passed the slop; moving means it is moving the top card;
     * swiping means it began on a top card that could be swiped and holds back finishSwipe until
     * release.
     */
    private boolean dragging;
    private boolean moving;
    private boolean swiping;
    private int lastRawX;
    private int lastRawY;
    /**
     * Screen coordinates of ACTION_DOWN, the origin for the slop check, while lastRawX and
     * lastRawY give per-move deltas.
     */
    private int downRawX;
    private int downRawY;

    /**
     * Resting top-left of the top card after the last layout. Drag distance, spring-back and
     * fly-out are all judged against it.
     */
    private int initialLeft;
    private int initialTop;

    /**
     * True while a release animation is running; onLayout does nothing while it is set.
     */
    private boolean animating;

    /**
     * Cards in stack order with index 0 on top. Reordering this list, not the child order, decides
     * which view is the top card.
     */
    private List<View> cardViews;
    /**
     * Top cards sent away from their start column, waiting for finishSwipe to move them to the
     * back.
     */
    private List<View> pendingViews;

    /**
     * Limits the children to one synthetic ACTION_CANCEL per drag; reset on up or cancel.
     */
    private boolean cancelSent;
    private MotionEvent lastEvent;

    private OnCardSlideListener listener;

    private View.OnClickListener onClickListener;

    private CardsAdapter adapter;

    /**
     * Adapter index of the top card, or -1 once the last card has flown out.
     */
    private int position;

    private int count;

    private int visibleCount;

    private boolean enabled;

    private boolean looping;

    private int cardWidth;
    private int cardHeight;

    /**
     * A requested jump to pendingIndex, applied by finishSwipe when it settles the stack.
     */
    private int pendingIndex;

    private boolean pendingSelect;

    /**
     * The tag records the adapter index only when an adapter is set; the view is made visible
     * either way, since it may have been hidden as a spare card.
     */
    private void bindView(int position, View convertView) {
        if (adapter != null) {
            adapter.onBindData(position, convertView);
            convertView.setTag(position);
        }
        convertView.setVisibility(View.VISIBLE);
    }

    /**
     * Card i − index shows item i, and cards past the adapter end are hidden: with index 3,
     * visibleCount 3 and count 5, the cards show items 3 and 4 and the third is GONE. cardViews
     * must hold at least visibleCount entries, and a null entry stops the loop before onShow.
     */
    private void fillViews(int index) {
        if (adapter == null) {
            throw new RuntimeException("adapter==null");
        }
        position = index;
        count = adapter.getCount();
        visibleCount = adapter.getVisibleCardCount();
        for (int i = position; i < position + visibleCount; i++) {
            View view = cardViews.get(i - position);
            if (view == null) {
                return;
            }
            if (i < count) {
                bindView(i, view);
            } else {
                view.setVisibility(View.GONE);
            }
            bindClick(view);
        }
        if (listener != null) {
            listener.onShow(position);
        }
    }

    /**
     * The shared click listener is attached only when a slide listener exists.
     */
    private void bindClick(View view) {
        if (listener != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    private boolean canSwipe() {
        //非循环或者循环模式下非最后一张都可以飞出（或者顶部View浅出）
        //循环模式下最后一张不能碰。
        return !looping || looping && position != count - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean consume = true;
        int action = event.getActionMasked();
        trackVelocity(event);//track速度用于fling动画
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any release animation and settles pending cards at once, so
                // the next drag starts from a settled stack.
                scroller.abortAnimation();// 停止scroller动画
                finishSwipe();

                // Only a touch that lands on the visible top card, while swiping is allowed, marks
                // the gesture as a swipe.
                if (isTouchOnTopCard(event) && canSwipe() && enabled) {
                    swiping = true;
                }
                moving = false;
                lastRawY = (int) event.getRawY();
                lastRawX = (int) event.getRawX();
                downRawY = lastRawY;
                downRawX = lastRawX;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Flags are reset before the fling, so isScrollDone no longer sees a swipe in
                // progress when the animation ends.
                moving = false;
                swiping = false;
                dragging = false;
                cancelSent = false;
                //手指离开屏幕fling动画
                velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                float xv = velocityTracker.getXVelocity();
                float yv = velocityTracker.getYVelocity();
                // Runs on every release, including a plain tap. After a tap the card is still at
                // rest, so slideTo finds nothing to animate.
                flingCard(clampVelocity(xv, minVelocity, maxVelocity),
                        clampVelocity(yv, minVelocity, maxVelocity));
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_MOVE://手指移动滑动现有的View
                if (canSwipe() && enabled) {
                    // Kept as the template for the synthetic cancel sent to the children.
                    lastEvent = event;
                    int rawY = (int) event.getRawY();
                    int rawX = (int) event.getRawX();
                    int offsetY = rawY - lastRawY;
                    int offsetX = rawX - lastRawX;
                    lastRawY = rawY;
                    lastRawX = rawX;
                    //拖动至一定区域后,才move,如果还没有拖动至一定区域,则用LinearLayout默认的dispatch,使子视图点击
                    if (!dragging) {
                        int dx = Math.abs(rawX - downRawX);
                        int dy = Math.abs(rawY - downRawY);
                        // Squared distances avoid a square root: with a slop of 8, a move of (5,
                        // 6) gives 61 < 64, so the event still goes to the children as a normal
                        // touch.
                        if (dx * dx + dy * dy < touchSlop * touchSlop) {
                            return super.dispatchTouchEvent(event);
                        }
                        dragging = true;
                    }
                    //拖动至一定区域后依然无法开启拖动,或者无法开启拖动
                    if (!dragging || !(moving || isTouchOnTopCard(event))) {
                        return super.dispatchTouchEvent(event);
                    }
                    // From here the gesture belongs to the card: the children get one cancel, and
                    // the event is consumed without reaching them.
                    moving = true;
                    moveTopCard(offsetX, offsetY);
                    sendCancelEvent();
                    return consume;
                } else {
                    return super.dispatchTouchEvent(event);
                }
            default:
                break;
        }
        consume = super.dispatchTouchEvent(event);
        return consume;
    }

    /**
     * 拖动时发送取消事件
     */
    private void sendCancelEvent() {
        // Built from lastEvent, so it must run only after a move has set that field.
        if (!cancelSent) {
            cancelSent = true;
            MotionEvent last = lastEvent;
            MotionEvent cancelEvent = MotionEvent.obtain(last.getDownTime(),
                    last.getEventTime() + ViewConfiguration.getLongPressTimeout(),
                    MotionEvent.ACTION_CANCEL, last.getX(), last.getY(),
                    last.getMetaState());
            //发送事件,执行子视图的ACTION_CANCEL
            superDispatchTouchEvent(cancelEvent);
        }
    }

    /**
     * 继承自ViewGroup的dispatch事件
     *
     * @param event 点击事件
     */
    public boolean superDispatchTouchEvent(MotionEvent event) {
        // Skips this class's override, so the event goes straight to the children with no drag
        // handling.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 手指离开屏幕后 Fling动画
     *
     * @param velocityX 滑动X速度
     * @param velocityY 滑动Y速度
     */
    private void flingCard(float velocityX, float velocityY) {
        // animating is raised even when nothing will slide; slideTo or the next computeScroll
        // without a running scroll clears it.
        animating = true;
        View topView = getTopCard();
        if (topView != null && canSwipe() && enabled) {
            slideOut(topView, velocityX, velocityY);
        }
    }

    /**
     * 是否在顶部View上面
     */
    private boolean isTouchOnTopCard(MotionEvent event) {
        boolean ret = false;
        View view = getTopCard();
        if (view != null && view.getVisibility() == VISIBLE) {
            // The hit rect is in this view's coordinates, the same space as the event's getX and
            // getY here.
            Rect rect = new Rect();
            view.getHitRect(rect);
            ret = rect.contains((int) event.getX(), (int) event.getY());
        }
        return ret;
    }

    private void moveTopCard(int offsetX, int offsetY) {//不断移动顶部view
        View view = getTopCard();
        // Offsets move the card without a new layout; the cards behind are then re-blended from
        // its new distance.
        if (view != null) {
            view.offsetLeftAndRight(offsetX);
            view.offsetTopAndBottom(offsetY);
            updateStackPositions(view);
        }
    }

    private View getTopCard() {
        return cardViews.size() > 0 ? cardViews.get(0) : null;
    }

    // Plays slide out animation and replaces the cards after the animation is finished.
    public void slideTo(int leftTo, int topTo, int duration, SlideType slideType) {
        View view = getTopCard();
        if (view == null) {
            animating = false;
            return;
        }
        //leftTo != initialLeft 说明是滑动操作
        if (leftTo != initialLeft) {
            pendingViews.add(view);
        }
        int left = view.getLeft();
        int top = view.getTop();
        int dx = leftTo - left;
        int dy = topTo - top;
        // Already at the target, so the flag is cleared at once and no scroll starts.
        if (dx == 0 && dy == 0) {
            animating = false;
        } else {
            // The Scroller only produces numbers; computeScroll reads them on each frame, driven
            // by the invalidate posted here, and moves the card.
            scroller.startScroll(view.getLeft(), view.getTop(), dx, dy, duration);
            ViewCompat.postInvalidateOnAnimation(SwipeCardsView.this);
        }
        // Fires as the animation starts, with the index of the card that is leaving.
        if (slideType != SlideType.NONE && listener != null) {
            listener.onCardVanish(position, slideType);
        }
    }

    private void trackVelocity(MotionEvent event) {//获取当前速度
        // Obtained lazily so each gesture after a recycle gets a new tracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        // Recycled on every up or cancel and set to null so trackVelocity obtains a new one.
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private float clampVelocity(float v, float min, float max) {
        // Keeps the sign: with min 50 and max 8000, −30 becomes 0, −9000 becomes −8000 and 400
        // stays 400.
        float absv = Math.abs(v);
        if (absv < min) {
            return 0;
        } else if (absv > max) {
            return v > 0 ? max : -max;
        } else {
            return v;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children get this view's own specs. Because the desired size passed below is the spec
        // size, the result equals the spec size in every mode.
        super.measureChildren(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int measuredWidth = resolveMeasuredSize(widthSize, widthMeasureSpec, 0);
        int measuredHeight = resolveMeasuredSize(heightSize, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
        // Cached for slideOut.
        this.measuredWidth = getMeasuredWidth();
        this.measuredHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        //上次的fling动画还没结束,不需要重新layout
        if (moving || animating) {
            return;
        }
        // This local count is the number of card views, not the adapter count field.
        int count = cardViews.size();
        if (count == 0) {
            return;
        }
        SuningLog.e("size   " + count);
        // Each card is laid out again at its level, then the top card's resting spot and size are
        // recorded for later drags.
        for (int i = 0; i < count; i++) {
            layoutCard(cardViews.get(i), i);
        }
        initialLeft = cardViews.get(0).getLeft();
        initialTop = cardViews.get(0).getTop();
        cardWidth = cardViews.get(0).getMeasuredWidth();
        cardHeight = cardViews.get(0).getMeasuredHeight();
    }

    //按gravity布局卡片,再按层级偏移、缩放并设置透明度
    @TargetApi(17)
    private void layoutCard(View view, int position) {
        // Assumes LinearLayout.LayoutParams; a gravity of -1 falls back to top-start.
        LinearLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
        int childWidth = view.getMeasuredWidth();
        int childHeight = view.getMeasuredHeight();
        int gravity = layoutParams.gravity;
        if (gravity == -1) {
            gravity = Gravity.TOP | Gravity.START;
        }
        // Resolving against the layout direction turns START and END into LEFT or RIGHT;
        // getLayoutDirection requires API 17.
        int layoutDirection = this.getLayoutDirection();
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);
        int verticalGravity = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int childLeft;
        switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                // Centred in the padded area and shifted by the margin difference: width 400, no
                // padding, child 300 and margins 10 and 0 give (400 − 300) / 2 + 10 = 60.
                childLeft = (this.getWidth() + this.getPaddingLeft()
                        - this.getPaddingRight() - childWidth) / 2
                        + layoutParams.leftMargin
                        - layoutParams.rightMargin;
                break;
            case Gravity.RIGHT:
                childLeft = this.getWidth() - this.getPaddingRight()
                        - childWidth - layoutParams.rightMargin;
                break;
            default:
                childLeft = this.getPaddingLeft() + layoutParams.leftMargin;
                break;
        }
        int childTop;
        switch (verticalGravity) {
            case Gravity.CENTER_VERTICAL:
                childTop = (this.getHeight() + this.getPaddingTop()
                        - this.getPaddingBottom() - childHeight) / 2
                        + layoutParams.topMargin - layoutParams.bottomMargin;
                break;
            case Gravity.BOTTOM:
                childTop = this.getHeight() - this.getPaddingBottom()
                        - childHeight - layoutParams.bottomMargin;
                break;
            default:
                childTop = this.getPaddingTop() + layoutParams.topMargin;
                break;
        }
        view.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
        // Level n sits offsetStep·n lower, at scale 1 − scaleStep·n and alpha (100 −
        // alphaStep·n)%. With steps 20, 0.05 and 10, the card at level 2 is 40 px lower, at 0.9
        // scale and 0.8 alpha.
        int offsetTop = this.offsetStep * position;
        float scale = 1f - this.scaleStep * position;
        float alpha = (100 - alphaStep * position) / 100f;
        view.offsetTopAndBottom(offsetTop);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }

    /**
     * Per-level steps shared by layoutCard and layoutBehindCard: pixels moved down, scale lost and
     * alpha percent lost.
     */
    private int offsetStep;
    private float scaleStep;
    private int alphaStep;

    @Override
    public void computeScroll() {
        // Called while drawing. While the Scroller runs, it moves the top card to the current
        // scroll point and asks for another frame.
        if (scroller.computeScrollOffset()) {
            View topView = getTopCard();
            if (topView != null) {
                int currX = scroller.getCurrX();
                int currY = scroller.getCurrY();

                int offsetX = currX - topView.getLeft();
                int offsetY = currY - topView.getTop();

                // The last step is not applied, because finishSwipe either returns the card to its
                // spot or sends it to the back.
                if (currX != scroller.getFinalX() || currY != scroller.getFinalY()) {
                    moveTopCard(offsetX, offsetY);
                }
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            // Also runs on draws with no scroll at all; finishSwipe then settles the stack unless
            // a swipe gesture is still going on.
            animating = false;
            onScrollFinished();
        }
    }

    private void onScrollFinished() {
        if (isScrollDone()) {
            finishSwipe();
        }
    }

    private boolean isScrollDone() {
        return !scroller.computeScrollOffset() && !swiping;
    }

    private void finishSwipe() {
        // With nothing pending, the stack only applies a requested jump and puts the top card back
        // at its resting spot.
        if (pendingViews.size() == 0) {
            animating = false;
            if (pendingSelect) {
                pendingSelect = false;
                fillViews(pendingIndex);
            }
            if (cardViews.size() != 0) {
                View view = getTopCard();
                if (view != null && (view.getLeft() != initialLeft || view.getTop() != initialTop)) {
                    view.offsetLeftAndRight(initialLeft - view.getLeft());
                    view.offsetTopAndBottom(initialTop - view.getTop());
                }
            }
        } else {
            View view = pendingViews.get(0);
            if (view.getLeft() == initialLeft) {//飞出卡片又弹回来
                pendingViews.remove(0);
                animating = false;
                return;
            }
            // The thrown card goes to the end of cardViews and to child index 0, so it becomes the
            // bottom card and is drawn beneath the others.
            cardViews.remove(view);
            cardViews.add(view);
            // Cleared before requestLayout, because onLayout returns early while animating is set.
            animating = false;
            int childCount = cardViews.size();
            removeViewInLayout(view);
            addViewInLayout(view, 0, view.getLayoutParams(), true);
            requestLayout();
            if (pendingSelect) {
                pendingSelect = false;
                // A requested jump refills the stack from the index after it instead of advancing
                // by one.
                fillViews(++pendingIndex);
            } else {
                // With top item 4 and 3 cards, the card now at the back binds item 7, or is hidden
                // if there is no item 7.
                int p = position + childCount;
                if (p < count) {
                    bindView(p, view);
                } else {
                    view.setVisibility(GONE);
                }
                // Past the last item, position becomes -1 and onShow is not called.
                if (position + 1 < count) {
                    position++;
                    if (listener != null) {
                        listener.onShow(position);
                    }
                } else {
                    position = -1;
                }
            }
            pendingViews.remove(0);
        }
        // pendingIndex is cleared on every settle.
        pendingIndex = -1;
    }

    private void updateStackPositions(View view) {//按顶部卡片的位移调整后面卡片
        int left = view.getLeft();
        int top = view.getTop();
        // Uses the sum of x and y distance from rest: 400 px moves the stack a full level, and
        // card i starts to move only after 80·i px. At 200 px, step is 0.5, so card 1 is 0.3 of
        // the way up and card 2 is 0.1.
        int powX = Math.abs(left - initialLeft);
        int powY = Math.abs(top - initialTop);
        int p = powX + powY;
        float step = (float) p / 400;
        for (int i = 1; i < cardViews.size(); i++) {
            float pos = step - 0.2f * i;
            if (pos > 1f) {
                pos = 1f;
            } else if (pos < 0f) {
                pos = 0f;
            }
            layoutBehindCard(view, pos, i);
        }
    }

    private void layoutBehindCard(View topView, float position, int step) {
        // Blends linearly, by position 0..1, between this card's own level and the level above.
        // With offsetStep 20, step 2 and position 0.5, the offset goes from 40 toward 20 and lands
        // at 30 px below initialTop.
        int cardIndex = cardViews.indexOf(topView);
        int offsetTop1 = offsetStep * step;
        float scale1 = 1f - scaleStep * step;
        float alpha1 = (100 - alphaStep * step) / 100f;
        int offsetTop2 = offsetStep * (step - 1);
        float scale2 = 1f - scaleStep * (step - 1);
        float alpha2 = (100 - alphaStep * (step - 1)) / 100f;
        int diffTop = offsetTop2 - offsetTop1;
        float diffScale = scale2 - scale1;
        float diffAlpha = alpha2 - alpha1;
        float offsetTop = offsetTop1 + diffTop * position;
        float scale = scale1 + diffScale * position;
        float alpha = alpha1 + diffAlpha * position;
        // The top view is at index 0, so the card adjusted is cardViews[step].
        View view = cardViews.get(cardIndex + step);
        int currTop = view.getTop();
        // offsetTopAndBottom is relative, so the current top is subtracted to land at initialTop
        // plus the blended offset; the horizontal position is left as laid out.
        view.offsetTopAndBottom((int) offsetTop - currTop + initialTop);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setAlpha(alpha);
    }

    //松手时根据顶部卡片的位移决定飞出或回弹
    private void slideOut(View view, float velocityX, float velocityY) {
        int leftTo = initialLeft;
        int topTo = initialTop;
        SlideType slideType = SlideType.NONE;
        int left = view.getLeft();
        int top = view.getTop();
        int x = left - initialLeft;
        int y = top - initialTop;
        // Either axis past 200 px throws the card; otherwise the target stays at the resting spot
        // and the card springs back.
        int threshold = 200;
        if (Math.abs(x) > threshold || Math.abs(y) > threshold) {//位移超过一定值才滑出
            // The displacement times the view size puts the target far past the edge in the drag
            // direction: a 250 px drag right in a 1080 px view targets x = 270000.
            leftTo = x * measuredWidth;
            topTo = y * measuredHeight;//外飞时用实际的高宽
            slideType = SlideType.OUT;
        }
        // Used in milliseconds for both a throw and a spring-back.
        int duration = 300;
        slideTo(leftTo, topTo, duration, slideType);

    }

    //按MeasureSpec计算测量尺寸并合并测量状态
    public static int resolveMeasuredSize(
            int desiredSize,
            int measureSpec,
            int childMeasuredState) {

        // Under AT_MOST a larger desired size is clipped to the spec and flagged TOO_SMALL, while
        // a smaller one is kept. Only the state bits of childMeasuredState are merged.
        int result = desiredSize;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = desiredSize;
                break;
            case MeasureSpec.AT_MOST:
                if (specSize < desiredSize) {
                    result = specSize | View.MEASURED_STATE_TOO_SMALL;
                }
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result | (childMeasuredState & View.MEASURED_STATE_MASK);
    }

    static final class SwipeInterpolator implements Interpolator {
        /**
         * Tension of the overshoot; the method parameter t shadows it, hence this.t.
         */
        private float t = 1.6f;

        @Override
        public float getInterpolation(float t) {
            // Computes s²((k + 1)s + k) + 1 with s = t − 1 and k = 1.6. It gives 0 at t = 0 and 1
            // at t = 1 and goes above 1 in between, for example 1.0432 at t = 0.8.
            t -= 1.0f;
            return t * t * ((this.t + 1) * t + this.t) + 1.0f;
        }
    }

    /**
     * 滑动滑出类别
     *
     */
    public enum SlideType {
        UP,//上滑
        DOWN,//下滑
        NONE,//未知(点击)
        OUT,//滑出
    }
}
