/*
 * A slide-to-confirm control in which a ViewDragHelper lets the user drag the button sideways
 * across the inflated layout while the progress bar follows the button's left edge. onTouchEvent
 * passes every event to the helper and, on each move, records a timestamped position and
 * horizontal-velocity sample. A drag released within 10 px of the right bound finishes the
 * control. The listener then receives a request signature joined to the sample trail, which is
 * 3DES-encrypted with a key derived from that signature, and the finish text and background are
 * shown. A release before that point settles the button back to its laid-out start, and reset()
 * restores the initial state.
 */
package com.mivaro.mobile.login.custom.sliderbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.login.R;

import java.util.ArrayList;

/**
 * Description:滑动遮罩控件
 */
public class SlidingButtonLayout extends FrameLayout {

    /**
     * Where layout placed the button; the release handler settles back to it and
     * clampViewPositionVertical pins every drag to its y, so the button only moves sideways.
     */
    Point startPoint = new Point();
    ViewDragHelper dragHelper;
    private TextView contentText;
    ProgressBar progressBar;
    /**
     * Progress bar width in pixels, used as the bar's max and as the unit of progress, so progress
     * equals the button's left edge; 0 until onViewPositionChanged reads the width.
     */
    int progressMax;
    ImageView dragButton;
    /**
     * Set by the horizontal clamp once the button nears the right bound. While true, the button
     * cannot be captured and onLayout leaves the children where they are, until reset() clears it.
     */
    boolean dragFinished = false;
    //从左到右拖动结束的回调接口
    SlideFinishListener listener;
    private float xVelocity;
    private float yVelocity;
    /**
     * Overwritten in the constructor with the system's scaled maximum fling velocity, which caps
     * the velocities stored in each sample.
     */
    private float maxFlingVelocity = 0.01f;
    private ViewGroup parentGroup;
    private VelocityTracker velocityTracker;
    /**
     * Move samples of the current gesture: cleared on ACTION_DOWN, appended on each ACTION_MOVE,
     * trimmed to 17 when the token is built.
     */
    private ArrayList<TouchSample> samples = new ArrayList<TouchSample>();
    private Context context;
    private String appCode;
    private int backgroundColor, textColor, finishTextColor, finishBackgroundColor;
    private String text, finishText;
    private float textSize;
    private float imageWidth;
    private Drawable progressDrawable, background, finishBackground;
    private boolean dragEnabled;

    public SlidingButtonLayout(Context context) {
        this(context, null);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingButtonLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.sliding_layout_login, this);
        parentGroup = (ViewGroup) findViewById(R.id.parent_group);
        dragButton = (ImageView) view.findViewById(R.id.drag_button);
        contentText = (TextView) view.findViewById(R.id.content_textview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        // Runs after inflation because it writes attribute values straight into the inflated child
        // views.
        readAttributes(context, attrs);

        dragHelper = ViewDragHelper.create(parentGroup, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // The right bound leaves room for the button's width. Example: parent 600 px wide,
                // button 100, left padding 0, so rightBound is 500; a requested left of 495
                // exceeds 490, marks the drag finished and snaps to 500, while 300 is returned
                // unchanged and -20 becomes 0.
                final int leftBound = getPaddingLeft();
                final int rightBound = getWidth() - child.getWidth() - leftBound;
                final int newLeft = Math.min(Math.max(left, leftBound), rightBound);
                if (left > rightBound - 10) {
                    dragFinished = true;
                    return rightBound;
                } else {
                    return newLeft;
                }
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return startPoint.y;
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return !dragFinished && (child == dragButton);
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {

                // An early release animates the button back to the start point, and computeScroll
                // keeps the settle running frame by frame.
                if (releasedChild == dragButton && !dragFinished) {
                    dragHelper.settleCapturedViewAt(startPoint.x, startPoint.y);
                    invalidate();
                    progressBar.setProgress(0);
                } else {
                    // Only dragButton can be captured, so this branch means the drag reached the
                    // end: the bar is filled, the listener gets the token, and then the finish
                    // look is applied.
                    progressBar.setProgress(progressMax);
                    //抛出接口
                    if (listener != null) {
                        listener.onSlideFinished(buildSignedToken());
                    }
                    showFinishState();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // The width is read lazily here because it is usually still 0 when onFinishInflate
                // runs before layout; setting progress to left makes the bar track the button's
                // left edge in pixels.
                if (progressMax == 0) {
                    progressMax = progressBar.getWidth();
                    progressBar.setMax(progressMax);
                }
                progressBar.setProgress(left);
                super.onViewPositionChanged(changedView, left, top, dx, dy);
            }
        });
    }

    //带状态的接口设置，用于数据回调
    public void setListener(SlideFinishListener listener) {
        this.listener = listener;
    }

    //初始化控件状态
    public void reset() {
        // Clearing the flag first lets onLayout and tryCaptureView work again. The button then
        // animates to the parent's top-left, and the posted invalidate starts the computeScroll
        // loop that drives it.
        dragFinished = false;
        if (!TextUtils.isEmpty(text)) {
            contentText.setText(text);
        }
        contentText.setTextColor(textColor);
        progressBar.setProgress(0);
        if (background != null) {
            dragButton.setBackgroundDrawable(background);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }
        dragHelper.smoothSlideViewTo(dragButton, 0, 0);
        ViewCompat.postInvalidateOnAnimation(SlidingButtonLayout.this);
    }

    /**
     * Shows the finish text only when one was configured, otherwise the current text stays; the
     * button background prefers the finish drawable over the finish color.
     */
    final void showFinishState() {
        if (!TextUtils.isEmpty(finishText)) {
            contentText.setText(finishText);
        }
        contentText.setTextColor(finishTextColor);
        if (finishBackground != null) {
            dragButton.setBackgroundDrawable(finishBackground);
        } else {
            dragButton.setBackgroundDrawable(new ColorDrawable(finishBackgroundColor));
        }

    }

    /**
     * Order matters: the key is derived from the signature, so signing must happen first. If
     * encryption throws, handledTrack stays null and the concatenation appends the literal text
     * null after the ^IAR^ separator.
     */
    final String buildSignedToken() {
        RequestSigner requestSigner = new RequestSigner(appCode, context);
        String signed = requestSigner.sign();
        String key = digestKey(signed);
        String data = buildTrail();
        String handledTrack = null;
        try {
            //对轨迹信息进行加密
            handledTrack = TripleDesUtil.encrypt(key, data, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signed + "^IAR^" + handledTrack;
    }

    /**
     * Strips carriage returns, tabs and newlines before digesting, then uses the first 24
     * characters of the digest, upper-cased, as the key; substring throws if the digest is shorter
     * than 24 characters.
     */
    private String digestKey(String signed) {
        String key = "";
        String handledSign = signed.replaceAll("\r", "").replaceAll("\t", "").replaceAll("\n", "");
        String sha1Sign = DigestUtil.digest(handledSign);
        key += sha1Sign.substring(0, 24);
        key = key.toUpperCase();
        return key;
    }

    /**
     * Joins the samples with ^ separators, with none after the last, then pads with '0' characters
     * to a multiple of 8, as the unpadded ECB cipher requires.
     */
    private String buildTrail() {
        //最多保留17个采样点，多余的从第二个采样点开始删除
        int removeCount = samples.size() - 17;
        // Keeps the first sample and the newest 16 by repeatedly removing index 1. Example: 20
        // samples give removeCount 3, which removes the 2nd, 3rd and 4th originals; with 17 or
        // fewer the count is zero or negative and nothing is removed. The shared list itself is
        // trimmed.
        for (int i = 1; i <= removeCount; i++) {
            samples.remove(1);
        }

        int sampleCount = samples.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < sampleCount; i++) {
            if (i == sampleCount - 1) {
                sb.append(samples.get(i).toString());
            } else {
                sb.append(samples.get(i).toString()).append("^");
            }
        }
        //对轨迹进行8字节补位
        sb = padToBlock8(sb);
        return sb.toString();
    }

    //对轨迹进行8字节补位
    private StringBuilder padToBlock8(StringBuilder sb) {
        // Counts characters, not bytes. Example: a length of 13 appends three '0' characters
        // across three recursive calls to reach 16; an empty trail stays empty.
        if (sb.length() % 8 != 0) {
            sb.append(0);
            //递归调用，直到8字节补位完成
            sb = padToBlock8(sb);
        }
        return sb;
    }

    /**
     * Missing color attributes default to fully transparent, so an unset finish text color leaves
     * the finish text invisible.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.slidingButtonLoginLayout);
        text = typedArray.getString(R.styleable.slidingButtonLoginLayout_login_textview_text);
        finishText = typedArray.getString(R.styleable.slidingButtonLoginLayout_login_textview_dragfinish_text);
        finishTextColor = typedArray.getColor(R.styleable.slidingButtonLoginLayout_login_textview_dragfinish_textcolor, Color.TRANSPARENT);
        background = typedArray.getDrawable(R.styleable.slidingButtonLoginLayout_login_imageview_background);
        finishBackground = typedArray.getDrawable(R.styleable.slidingButtonLoginLayout_login_imageview_dragfinish_background);
        backgroundColor = typedArray.getColor(R.styleable.slidingButtonLoginLayout_login_imageview_backgroundColor, Color.TRANSPARENT);
        finishBackgroundColor = typedArray.getColor(R.styleable.slidingButtonLoginLayout_login_imageview_dragfinish_backgroundColor, Color.TRANSPARENT);
        appCode = typedArray.getString(R.styleable.slidingButtonLoginLayout_login_appCode);

        contentText.setText(text);
        textColor = typedArray.getColor(R.styleable.slidingButtonLoginLayout_login_textview_textcolor, 0x00FFFFFF);
        contentText.setTextColor(textColor);
        // getDimension returns pixels, while setTextSize takes scaled pixels, so the value is
        // divided by density; e.g. 48 px at density 3 gives a size of 16.
        textSize = typedArray.getDimension(R.styleable.slidingButtonLoginLayout_login_textview_text_size, 0f);
        float scale = context.getApplicationContext().getResources().getDisplayMetrics().density;
        contentText.setTextSize(textSize / scale);

        // Defaults to false; without the attribute, onTouchEvent ignores every touch for dragging.
        dragEnabled = typedArray.getBoolean(R.styleable.slidingButtonLoginLayout_login_drag_flag, false);

        progressDrawable = typedArray.getDrawable(R.styleable.slidingButtonLoginLayout_login_progessbar_drawable);
        imageWidth = typedArray.getDimension(R.styleable.slidingButtonLoginLayout_login_imageview_width, 0f);

        // Only when no background drawable is given is the button sized from the width attribute
        // and stretched to the parent's height.
        if (background != null) {
            dragButton.setBackgroundDrawable(background);
        } else {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) imageWidth, FrameLayout.LayoutParams.MATCH_PARENT);
            dragButton.setLayoutParams(params);
            dragButton.setBackgroundDrawable(new ColorDrawable(backgroundColor));
        }

        dragButton.setTag("imageview");
        progressBar.setProgressDrawable(progressDrawable);
        progressBar.setIndeterminate(false);

        // Temporary max; onViewPositionChanged replaces it with the bar's pixel width on the first
        // move if progressMax is still 0.
        progressBar.setMax(600);

        typedArray.recycle();
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While finished, layout is skipped so a relayout cannot pull the button back from the
        // right end; otherwise the start point is refreshed from the new layout.
        if (!dragFinished) {
            super.onLayout(changed, l, t, r, b);
            startPoint.x = dragButton.getLeft();
            startPoint.y = dragButton.getTop();
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when dragging is disabled, so this view keeps receiving the rest of
        // each gesture.
        if (dragEnabled) {
            dragHelper.processTouchEvent(event);
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            int pointerId;
            // Each sample is stamped with wall-clock time, but only move events store it.
            TouchSample sample = new TouchSample(System.currentTimeMillis());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pointerId = event.getPointerId(0);
                    samples.clear();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Units of 1000 give pixels per second, capped at maxFlingVelocity; only the
                    // horizontal velocity goes into the sample.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    xVelocity = velocityTracker.getXVelocity(-1);
                    yVelocity = velocityTracker.getYVelocity(-1);
                    sample.setX(event.getX());
                    sample.setY(event.getY());
                    sample.setVelocity(xVelocity);
                    samples.add(sample);
                    break;
                case MotionEvent.ACTION_UP:
                    // Recycled on ACTION_UP and obtained again at the next handled event.
                    recycleVelocityTracker();
                    break;
                default:
                    break;
            }
        }
        return true;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onFinishInflate() {
        // Only runs when inflated from XML; the width read here is usually 0, and the lazy read in
        // onViewPositionChanged then fills it.
        progressMax = progressBar.getWidth();
        super.onFinishInflate();
    }
}
