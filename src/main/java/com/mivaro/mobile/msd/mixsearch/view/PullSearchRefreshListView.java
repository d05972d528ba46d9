/*
 * Wraps a pull-up list under a header that can be dragged down from the top of the list to trigger
 * a refresh. dispatchTouchEvent drives an integer state: 3 idle, 0 when a downward pull starts, 1
 * while dragging short of refreshThreshold and 4 once past it. During a pull it moves the list and
 * header by editing their cached top margins. Releasing in state 4 opens the header fully, sends
 * all later touches straight to the children and calls the listener, which ends the cycle with
 * restoreHeader.
 */
package com.mivaro.mobile.msd.mixsearch.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.utils.subpage.PullUpLoadListView;
import com.mivaro.mobile.msd.utils.subpage.LoadMoreAdapter;
import com.mivaro.mobile.msd.utils.subpage.RefreshListener;

public class PullSearchRefreshListView extends FrameLayout {

    private View headerView;
    private PullUpLoadListView pullUpListView;
    private ListView innerListView;
    private int state;
    private float lastTouchX;
    private float lastTouchY;
    private ImageView spinnerImage;
    private ImageView leftImage;
    private ImageView rightImage;
    private float leftImageX = 0;
    private float rightImageX = 0;
    private int refreshThreshold;
    int headerHeight;
    boolean animating;
    RefreshListener refreshListener;
    private boolean refreshing;
    FrameLayout.LayoutParams headerLayoutParams;
    FrameLayout.LayoutParams listLayoutParams;
    /**
     * refreshStatus is "0" when the spinner rests at the left image and "2" after it has been
     * animated to the right one; each sideways slide checks it so the spinner only moves from the
     * matching end.
     */
    String refreshStatus = "0";
    boolean busy = false;
    private RotateAnimation rotateAnimation;

    public PullSearchRefreshListView(Context context) {
        super(context);
        initViews(context);
    }

    public PullSearchRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View mainView = inflater.inflate(R.layout.view_pull_search_refresh_list, null, false);
        addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        headerView = mainView.findViewById(R.id.header_view);
        spinnerImage = (ImageView) headerView.findViewById(R.id.spinner_image);
        leftImage = (ImageView) headerView.findViewById(R.id.left_image);
        rightImage = (ImageView) headerView.findViewById(R.id.right_image);
        pullUpListView = (PullUpLoadListView) mainView.findViewById(R.id.list_view);
        innerListView = pullUpListView.getListView();
        state = 3;
        refreshing = false;
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatMode(Animation.INFINITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        headerHeight = headerView.getMeasuredHeight();
        // A release triggers a refresh only when the list's top margin exceeds the header height
        // minus 57; a 200 px header needs more than 143.
        refreshThreshold = headerHeight-57;
        // These params are mutated in place during a drag and followed by requestLayout; they
        // exist only after the first size change.
        headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
        listLayoutParams = (LayoutParams) pullUpListView.getLayoutParams();
        leftImageX = leftImage.getX();
        rightImageX = rightImage.getX();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result = false;
        // During a refresh the pull gesture is off and every event passes straight to the
        // children.
        if(refreshing) {
            result = super.dispatchTouchEvent(event);
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.getRawX();
                lastTouchY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float x = event.getRawX();
                float y = event.getRawY();
                float vx = x - lastTouchX;
                float vy = y - lastTouchY;
                if (state == 3) {
                    // A pull starts only on a move that is more downward than sideways while the
                    // list shows its first row at its top.
                    if (vy > 0 && vy > Math.abs(vx) && isListAtTop()) {
                        if (animating) {
                            clearAnimation();
                        }
                        state = 0;
                        // Children receive a synthetic cancel so the list drops its own press or
                        // scroll before this view takes over the gesture; the move itself is
                        // consumed.
                        MotionEvent cancelEvent = MotionEvent.obtain(
                                0, 0, MotionEvent.ACTION_CANCEL, event.getX(), event.getY(), 0);
                        result = super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                        lastTouchX = x;
                        lastTouchY = y;
                        return result;
                    }
                } else {
                    if (Math.abs(vy) > 0) {
                        if (state == 0) {
                            state = 1;
                        }
                        // The new margin follows the finger and is clamped to the range 0 to
                        // headerHeight. For example, header 200, threshold 143, margin 130 and a
                        // 20 px move give 150, so state 1 becomes 4 and the header margin becomes
                        // -50.
                        int topMargin = (int) (listLayoutParams.topMargin + vy);
                        if (topMargin < 0) {
                            topMargin = 0;
                        } else if (topMargin > headerHeight) {
                            topMargin = headerHeight;
                        }
                        if (topMargin > refreshThreshold && state == 1) {
                            state = 4;
                        } else if (topMargin <= refreshThreshold && state == 4) {
                            state = 1;
                        }
                        listLayoutParams.topMargin = topMargin;
                        headerLayoutParams.topMargin = topMargin - headerHeight;
                        requestLayout();
                        lastTouchX = x;
                        lastTouchY = y;
                        // Returns without dispatching, so children see no moves while the pull is
                        // in progress.
                        return result;
                    } else if (state == 4) {
                        vx = x - lastTouchX;
                        if (vx > 0) {
                            // A rightward move of more than 3 px, when not busy and refreshStatus
                            // is "0", slides the spinner across while turning it a full circle;
                            // the leftward branch below reverses both.
                            if (vx > 3 && !busy == true && "0".equals(refreshStatus)) {
                                refreshStatus = "2";
                                animateSpinner(0, rightImageX - leftImageX, 0, 360);
                            }
                        } else {
                            if (Math.abs(vx) > 3 && !busy == true && "2".equals(refreshStatus)) {
                                refreshStatus = "0";
                                animateSpinner(rightImageX - leftImageX, 0, 360, 0);
                            }
                        }
                    }
                }
                lastTouchX = x;
                lastTouchY = y;
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (state == 4) {
                    if (refreshListener != null) {
                        enableChildTouch();
                        // The list is animated by the remaining distance so the header ends fully
                        // open.
                        if (listLayoutParams.topMargin < headerHeight) {
                            startAnimation(new OffsetAnimation(this, headerHeight - listLayoutParams.topMargin));
                        }
                        // The header stays open until the listener calls restoreHeader.
                        refreshListener.onRefresh();
                    } else if (listLayoutParams.topMargin > 0) {
                        state = 3;
                        startAnimation(new OffsetAnimation(this, -listLayoutParams.topMargin));
                    }
                } else if (state < 2) {
                    // Released before the threshold: the header collapses by the current margin
                    // and the up event is not passed on, since children already got a cancel.
                    state = 3;
                    if (listLayoutParams.topMargin > 0) {
                        startAnimation(new OffsetAnimation(this, -listLayoutParams.topMargin));
                    }
                    return result;
                }
            }
            result = super.dispatchTouchEvent(event);
        }
        return result;
    }

    private void enableChildTouch() {
        // Once set, only restoreHeader clears this, so the listener must call it or the pull
        // gesture stays off.
        refreshing = true;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void restoreHeader() {
        refreshing = false;
        state = 3;
        if (listLayoutParams.topMargin > 0) {
            startAnimation(new OffsetAnimation(this, -listLayoutParams.topMargin));
        }
    }

    private boolean isListAtTop() {
        // An empty list counts as at the top; otherwise the first shown row must be position 0
        // with its top flush at 0.
        if (innerListView.getChildCount() > 0) {
            return innerListView.getChildAt(0).getTop() == 0
                    && innerListView.getFirstVisiblePosition() == 0;
        }
        return true;
    }


    /** Tells listener of each scroll of the list, with the first row shown as the offset. */
    public void setScrollListener(final PullUpLoadListView.PullSearchRefreshListViewListener listener) {
        pullUpListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // lastFirst starts at 0, so scrolls that keep row 0 first are never reported, and
                // each report passes the new and previous first rows.
                if (firstVisibleItem != lastFirst) {
                    listener.onScrollChanged(0, 0, firstVisibleItem, lastFirst);
                    lastFirst = firstVisibleItem;
                }
            }
        });
    }

    public void setOnLoadListener(LoadMoreAdapter adapter) {
        pullUpListView.setLoadAdapter(adapter);
    }

    private void animateSpinner(float x1, float x2,  float d1, float d2) {
        // Rotation and translationX run together, linear, over 1000 ms; translationX is relative
        // to the spinner's layout position, so 0 is its resting place.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(spinnerImage, "rotation", d1,d2);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(1000);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(spinnerImage, "translationX", x1,x2);
        objectAnimator1.setInterpolator(new LinearInterpolator());
        objectAnimator1.setDuration(1000);
        set.playTogether(objectAnimator, objectAnimator1);
        set.start();
        set.addListener(new AnimationEndListener(this));
    }




}
