/*
 * Stacks a header above a PullUpLoadListView and lets a downward drag from the top of the list
 * pull both down, turning past a threshold into a refresh. dispatchTouchEvent moves the list's top
 * margin by each move's vertical delta and places the header directly above it, stepping state
 * from idle (3) through started (0) and pulled (1) to ready (2). Releasing in state 2 calls
 * refreshListener.onRefresh and animates the list down to show the whole header; while refreshing,
 * touches pass straight through until onRefreshComplete resets state and animates the margin back
 * to 0. onSizeChanged must run before the first drag, since it supplies the heights and layout
 * params used there.
 */
package com.mivaro.mobile.msd.utils.subpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 刷新列表控件，提供了下拉刷新，上拉加载更多功能，通过setLoadAdapter方法来设置Adapter
 */
public class PullRefreshLoadListView extends FrameLayout {
	/**
	 * 当前下拉刷新的状态：3：空闲；0：开始下拉；1：已下拉但未超过阈值；2：超过阈值，释放即刷新
	 */
	private int state;
	/**
	 * 上拉加载控件
	 */
	private PullUpLoadListView loadListView;
	/**
	 * 列表控件
	 */
	private ListView listView;
	/**
	 * 列表头部布局
	 */
	private View headerView;
	/**
	 * 头部箭头图标
	 */
	private ImageView arrowImage;
	/**
	 * 头部提示文案
	 */
	private TextView hintText;
	/**
	 * 头部动画图标
	 */
	ImageView loadingImage;
	/**
	 * 列表控件在FrameLayout中的参数
	 */
	LayoutParams listLayoutParams;
	/**
	 * 头部布局在FrameLayout的参数
	 */
	LayoutParams headerLayoutParams;
	/**
	 * 列表头部布局高度
	 */
	int headerHeight;
	/**
	 * 头部浮现高度阈值
	 */
	private int pullThreshold;
	/**
	 * 头部的进度区域布局，其高度用于计算下拉阈值
	 */
	private View headerProgressView;

	private float downY;
	private float downX;
	/**
	 * 标记，是否正在执行动画
	 */
	boolean animating;
	/**
	 * 标记，是否正在刷新
	 */
	private boolean refreshing;

	/**
	 * 刷新动画
	 */
	private RotateAnimation rotateAnimation;
	/**
	 * 刷新监听器，给用户使用的
	 */
	private RefreshListener refreshListener;

	public PullRefreshLoadListView(Context context) {
		super(context);
		initView(context);
	}

	public PullRefreshLoadListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	private void initView(Context context) {
		View viewRoot = LayoutInflater.from(context).inflate(R.layout.pull_refresh_list_view, null, false);
		addView(viewRoot, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerView = viewRoot.findViewById(R.id.pull_refresh_list_header);
		headerProgressView = headerView.findViewById(R.id.pull_refresh_progress_layout);
		loadingImage = (ImageView) headerView.findViewById(R.id.pull_refresh_list_progress);
		arrowImage = (ImageView) headerView.findViewById(R.id.pull_refresh_arrow_progress);
		hintText = (TextView) headerView.findViewById(R.id.pull_refresh_list_hint);
		loadListView = (PullUpLoadListView) viewRoot.findViewById(R.id.pull_refresh_list_view);
		listView = loadListView.getListView();

		state = 3;
		refreshing = false;
		// Spins the loading icon about its own centre once per 1000 ms, repeating until
		// onRefreshComplete clears it.
		rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setDuration(1000);
		rotateAnimation.setRepeatCount(Animation.INFINITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		// pullThreshold is the header height less its progress area, e.g. a 100 px header with a
		// 40 px progress area gives 60, so the list must be pulled down more than 60 px to reach
		// state 2.
		headerHeight = headerView.getMeasuredHeight();
		pullThreshold = headerHeight - headerProgressView.getMeasuredHeight();
		headerLayoutParams = (LayoutParams) headerView.getLayoutParams();
		listLayoutParams = (LayoutParams) loadListView.getLayoutParams();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (refreshing) {
			return super.dispatchTouchEvent(event);
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// downX and downY are reset after each move, so every delta is measured from the
			// previous event, not from the touch-down point.
			downX = event.getRawX();
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			float moveX = event.getRawX();
			float moveY = event.getRawY();
			float deltaX = moveX - downX;
			float deltaY = moveY - downY;

			if (state == 3) {
				// 如果当前没有下拉刷新且可以拉出头部，则拉出
				if (deltaY > 0 && deltaY > Math.abs(deltaX) && canPullDown()) {
					if (animating) {
						clearAnimation();
					}
					state = 0;
					// Children get a cancel instead of this move, so the list drops the gesture it
					// had begun, such as a scroll or a press, before the header takes over.
					MotionEvent motionEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, event.getX(),
							event.getY(), 0);
					boolean result = super.dispatchTouchEvent(motionEvent);
					motionEvent.recycle();

					downX = moveX;
					downY = moveY;
					return result;
				}
			} else {
				// Example: topMargin 50 with deltaY 30 gives 80, clamped to 0..headerHeight; with
				// a threshold of 60 this moves state 1 to 2 and swaps the arrow and hint, and
				// dragging back to 60 or below returns it to 1.
				if (Math.abs(deltaY) > 0) {
					if (state == 0) {
						state = 1;
					}
					int newTopMargin = (int) (listLayoutParams.topMargin + deltaY);
					if (newTopMargin < 0) {
						newTopMargin = 0;
					} else if (newTopMargin > headerHeight) {
						newTopMargin = headerHeight;
					}

					if (newTopMargin > pullThreshold && state == 1) {
						arrowImage.setImageResource(R.drawable.pull_arrow_up);
						hintText.setText(R.string.pull_release_refresh);
						state = 2;
					} else if (newTopMargin <= pullThreshold && state == 2) {
						arrowImage.setImageResource(R.drawable.pull_arrow_down);
						hintText.setText(R.string.pull_down_refresh);
						state = 1;
					}

					listLayoutParams.topMargin = newTopMargin;
					// The header's top sits headerHeight above the list's top, so exactly
					// newTopMargin pixels of it show.
					headerLayoutParams.topMargin = newTopMargin - headerHeight;
					scrollHeader(newTopMargin);
					requestLayout();

					downX = moveX;
					downY = moveY;
					// Returning false keeps the move from the list while the header is being
					// dragged.
					return false;
				}
			}

			downX = moveX;
			downY = moveY;
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// On release with a listener, the margin is animated to the full header height and
			// state stays 2 until onRefreshComplete; without a listener the header just slides
			// back.
			if (state == 2) {
				// 满足刷新条件
				if (refreshListener != null) {
					startRefreshing();
					refreshListener.onRefresh();
					if (listLayoutParams.topMargin < headerHeight) {
						startAnimation(new HeaderOffsetAnimation(this, headerHeight - listLayoutParams.topMargin));
					}
				} else {
					if (listLayoutParams.topMargin > 0) {
						state = 3;
						startAnimation(new HeaderOffsetAnimation(this, -listLayoutParams.topMargin));
					}
				}
			} else if (state < 2) {
				state = 3;
				if (listLayoutParams.topMargin > 0) {
					startAnimation(new HeaderOffsetAnimation(this, -listLayoutParams.topMargin));
				}
				return false;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * 开始刷新，将使进度条转起来，并设置text
	 */
	private void startRefreshing() {
		arrowImage.setImageResource(R.drawable.pull_arrow_up);
		loadingImage.startAnimation(rotateAnimation);
		hintText.setText(R.string.pull_refreshing);
		refreshing = true;
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 刷新结束，头部回滚到正常初始位置
	 */
	public void onRefreshComplete() {
		loadingImage.clearAnimation();
		arrowImage.setImageResource(R.drawable.pull_arrow_down);
		hintText.setText(R.string.pull_down_refresh);
		refreshing = false;
		state = 3;

		if (listLayoutParams.topMargin > 0) {
			startAnimation(new HeaderOffsetAnimation(this, -listLayoutParams.topMargin));
		}
	}

	/**
	 * 判断ListView{@link #listView}是否可以继续往下拉
	 * 
	 * @return
	 */
	private boolean canPullDown() {
		// True for an empty list, or when the first item is both the first visible one and flush
		// with the list's top.
		return listView.getChildCount() <= 0
				|| (listView.getChildAt(0).getTop() == 0 && listView.getFirstVisiblePosition() == 0);
	}

	/**
	 * 投递Runnable，做滚动处理
	 * 
	 * @param headerTopMargin
	 */
	private void scrollHeader(int headerTopMargin) {
		post(new HeaderOffsetRunnable(this, headerTopMargin));
	}

	public void setLoadAdapter(LoadMoreAdapter loadAdapter) {
		this.loadListView.setLoadAdapter(loadAdapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.listView.setOnItemClickListener(onItemClickListener);
	}

}
