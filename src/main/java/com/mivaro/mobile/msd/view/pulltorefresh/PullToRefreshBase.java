package com.mivaro.mobile.msd.view.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * A view that refreshes when pulled: at its start (down at the top) and, by mode, at its end (up at
 * the bottom). While pulled, a hint shows how far; let go beyond the threshold, the listener is
 * told to refresh, and onRefreshComplete ends it.
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which ends of the view can be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Where a pull stands. */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /** Told when the view was pulled far enough and let go. */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** Told when the last item of the list comes into view. */
    public interface OnLastItemVisibleListener {
        void onLastItemVisible();
    }

    /** Told of each change of a pull's state. */
    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    private T refreshableView;
    private final TextView hintView;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentDirection = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> refreshListener;
    private OnPullEventListener<T> pullEventListener;
    private boolean scrollingWhileRefreshingEnabled;
    private final int touchSlop;
    private float initialY;
    private float lastY;
    private boolean beingDragged;
    /** Own texts of the start ([0]) and end ([1]) hints: pull, release, refreshing; null for the defaults. */
    private final CharSequence[][] labels = new CharSequence[2][3];

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        hintView = new TextView(context);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, 16, 0, 16);
        hintView.setVisibility(View.GONE);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context, (AttributeSet) null);
        this.mode = mode;
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        this(context, mode);
    }

    @SuppressWarnings("unchecked")
    private void init(Context context, AttributeSet attrs) {
        refreshableView = (T) createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(hintView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP));
    }

    /** Makes the view that is pulled. */
    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public Orientation getOrientation() {
        return Orientation.VERTICAL;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final Mode getMode() {
        return mode;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public final void setOnPullEventListener(OnPullEventListener<T> listener) {
        this.pullEventListener = listener;
    }

    public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
        this.scrollingWhileRefreshingEnabled = enabled;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /** The hints' texts at the start and/or the end of the list, to be set. */
    public final RequestSender a(final boolean includeStart, final boolean includeEnd) {
        return new RequestSender() {
            @Override
            public void setLoadingDrawable(Drawable drawable) {
                hintView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }

            @Override
            public void setPullLabel(CharSequence label) {
                setLabel(0, label);
            }

            @Override
            public void setRefreshingLabel(CharSequence label) {
                setLabel(2, label);
            }

            @Override
            public void setReleaseLabel(CharSequence label) {
                setLabel(1, label);
            }

            private void setLabel(int index, CharSequence label) {
                if (includeStart) {
                    labels[0][index] = label;
                }
                if (includeEnd) {
                    labels[1][index] = label;
                }
            }
        };
    }

    private void showHint(int index, int defaultLabel) {
        CharSequence label = labels[currentDirection == Mode.PULL_FROM_END ? 1 : 0][index];
        if (label != null) {
            hintView.setText(label);
        } else {
            hintView.setText(defaultLabel);
        }
        hintView.setVisibility(View.VISIBLE);
    }

    /** The refresh is over: the hint goes. */
    public final void onRefreshComplete() {
        setState(State.RESET);
    }

    private void setState(State newState) {
        state = newState;
        switch (newState) {
            case PULL_TO_REFRESH:
                showHint(0, R.string.pull_down_refresh);
                break;
            case RELEASE_TO_REFRESH:
                showHint(1, R.string.pull_release_refresh);
                break;
            case REFRESHING:
                showHint(2, R.string.pull_refreshing);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
                break;
            default:
                hintView.setVisibility(View.GONE);
                refreshableView.setTranslationY(0);
                break;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) hintView.getLayoutParams();
        params.gravity = currentDirection == Mode.PULL_FROM_END ? Gravity.BOTTOM : Gravity.TOP;
        hintView.setLayoutParams(params);
        if (pullEventListener != null) {
            pullEventListener.onPullEvent(this, newState, currentDirection);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (state == State.REFRESHING) {
            return !scrollingWhileRefreshingEnabled;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                if (dy > touchSlop && mode.permitsPullFromStart() && isReadyForPullStart()) {
                    currentDirection = Mode.PULL_FROM_START;
                    beingDragged = true;
                } else if (dy < -touchSlop && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                    currentDirection = Mode.PULL_FROM_END;
                    beingDragged = true;
                }
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!beingDragged) {
            return super.onTouchEvent(event);
        }
        float pulled = (event.getY() - initialY) / 2;
        int threshold = getHeight() / 6;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastY = event.getY();
                refreshableView.setTranslationY(pulled);
                setState(Math.abs(pulled) > threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                refreshableView.setTranslationY(0);
                setState(state == State.RELEASE_TO_REFRESH ? State.REFRESHING : State.RESET);
                return true;
            default:
                return true;
        }
    }
}
