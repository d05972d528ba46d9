/*
 * Wraps a ListView whose footer holds a load-more button, a loading view and an error text, all
 * starting invisible, and drives paging through a LoadMoreAdapter. setLoadAdapter releases any
 * previous adapter, hands the new one loadCallback, shows the idle footer, marks loading and asks
 * for the first page; later pages are requested through startLoading. The footer methods switch
 * which of the three parts shows, and every one except hideButtons and hideEmptyText calls into
 * loadAdapter, so they need an adapter set. Detaching from the window releases the adapter and
 * empties the list.
 */
package com.mivaro.mobile.msd.utils.subpage;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;

/**
 * 上拉加载更多控件，通过setLoadAdapter方法来设置Adapter
 */
public class PullUpLoadListView extends FrameLayout {
	/**
	 * 列表控件
	 */
	ListView listView;
	/**
	 * 是否自动加载，如果true，则上拉刷新列表脚布局能够自动加载，否则只显示'加载更多'，让用户点击加载
	 */
	boolean autoLoad = true;
	/**
	 * 根布局
	 */
	private View rootView;
	/**
	 * 是否被添加到窗口上
	 */
	private boolean attached = false;
	/**
	 * 是否可以上拉加载，如果允许加载，则是可加载状态；但是否加载，也就是当前是否处于加载状态，由{@link #loading}决定
	 */
	boolean loadEnabled = true;
	/**
	 * 标记，是否正在加载，如果true，则列表脚布局显示的是正在加载
	 */
	boolean loading;
	/**
	 * 加载更多按钮
	 */
	private Button loadMoreButton;
	/**
	 * 正在加载的视图
	 */
	private View loadingView;
	/**
	 * 脚部布局加载错误文案
	 */
	private TextView emptyText;
	/**
	 * 响应的Adapter，用户通过{@link #setLoadAdapter(LoadMoreAdapter)}来设置
	 */
	LoadMoreAdapter loadAdapter;
	/**
	 * 由触摸监听器监听触摸滑动
	 */
	private TouchStateListener touchListener;
	/**
	 * 滚动监听器
	 */
	AbsListView.OnScrollListener scrollListener;
	/**
	 * 主线程Handler
	 */
	Handler handler;
	/**
	 * 是否可以显示底部脚View
	 */
	private boolean footerEnabled;
	/**
	 * 加载状态管理者
	 */
	private LoadMoreCallback loadCallback = new LoadMoreCallbackImpl(this);
	/**
	 * 用于自动加载更多，如果监听到滑动到列表末端，则自动继续加载
	 */
	private AbsListView.OnScrollListener internalScrollListener = new InternalScrollListener(this);

	public PullUpLoadListView(Context context) {
		super(context);
		initView(context);
	}

	public PullUpLoadListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		initView(context);
	}

	private void initView(Context context) {
		// The Handler binds to the Looper of the thread that builds the view.
		handler = new Handler();

		rootView = LayoutInflater.from(context).inflate(R.layout.pull_load_list_view, null, false);
		FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		this.addView(rootView, layoutParams);
		listView = (ListView) rootView.findViewById(R.id.load_more_list_view);
		// 滚动监听，自动加载
		listView.setOnScrollListener(internalScrollListener);
		// 隐藏滚动框
		setScrollbarEnabled(false);
		// 加载更多按钮
		loadMoreButton = (Button) rootView.findViewById(R.id.load_more_button);
		loadMoreButton.setOnClickListener(new LoadMoreClickListener(this));
		// INVISIBLE, not GONE, so the part keeps its space in the layout while hidden.
		loadMoreButton.setVisibility(View.INVISIBLE);

		loadingView = rootView.findViewById(R.id.load_more_loading_layout);
		loadingView.setVisibility(View.INVISIBLE);
		// While footerEnabled is false, showIdleFooter leaves the loading view hidden.
		footerEnabled = false;

		emptyText = (TextView) rootView.findViewById(R.id.load_more_empty_text);
		emptyText.setVisibility(View.INVISIBLE);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// touchListener hears true on touch-down and false on release or cancel; the event still
		// goes on to the children unchanged.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (touchListener != null) {
				touchListener.onTouchStateChanged(true);
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (touchListener != null) {
				touchListener.onTouchStateChanged(false);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases only if the view had been attached; the list is left without an adapter, so a
		// later reattach shows nothing until setLoadAdapter is called again.
		if (attached && loadAdapter != null) {
			loadAdapter.release();
			loadAdapter = null;
			listView.setAdapter(null);
		}
		attached = false;
	}

	/**
	 * 隐藏加载更多按钮，并在允许时显示加载进度视图
	 */
	final void showIdleFooter() {
		hideEmptyText();
		refreshFooterState();
		if (loadMoreButton.getVisibility() != View.INVISIBLE) {
			loadMoreButton.setVisibility(View.INVISIBLE);
		}
		if (footerEnabled && loadingView.getVisibility() != View.VISIBLE) {
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	final void startLoading() {
		hideEmptyText();
		hideButtons();
		loadAdapter.loadMore();
	}

	/**
	 * 显示加载更多按钮，并隐藏加载进度框
	 */
	final void showLoadMoreButton() {
		hideEmptyText();
		refreshFooterState();
		if (loadMoreButton.getVisibility() != View.VISIBLE) {
			loadMoreButton.setVisibility(View.VISIBLE);
		}
		if (loadingView.getVisibility() != View.INVISIBLE) {
			loadingView.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 显示错误提示文案，并隐藏按钮和加载进度框
	 */
	final void showErrorFooter() {
		refreshFooterState();
		hideButtons();
		if (emptyText.getVisibility() != View.VISIBLE) {
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示列表脚布局的结束状态
	 */
	final void showEndFooter() {
		hideEmptyText();
		hideButtons();
		loadAdapter.finishLoad();
	}

	final void hideButtons() {
		if (loadMoreButton.getVisibility() != View.INVISIBLE) {
			loadMoreButton.setVisibility(View.INVISIBLE);
		}
		if (loadingView.getVisibility() != View.INVISIBLE) {
			loadingView.setVisibility(View.INVISIBLE);
		}
	}

	final void refreshFooterState() {
		loadAdapter.refreshFooter();
	}

	private void hideEmptyText() {
		if (emptyText.getVisibility() != View.INVISIBLE) {
			emptyText.setVisibility(View.INVISIBLE);
		}
	}

	public void setLoadAdapter(LoadMoreAdapter loadAdapter) {
		// The previous adapter is released first, even when it is the one passed in again; passing
		// null then just empties the list.
		if (this.loadAdapter != null) {
			this.loadAdapter.release();
			this.loadAdapter = null;
		}
		if (loadAdapter == null) {
			listView.setAdapter(null);
		} else {
			this.loadAdapter = loadAdapter;
			// The adapter gets loadCallback before it is attached to the list or asked for data.
			this.loadAdapter.setLoadMoreCallback(loadCallback);
			listView.setAdapter(this.loadAdapter);
			showIdleFooter();
			// loading is set before loadFirst runs, so it already reads true during that call.
			loading = true;
			this.loadAdapter.loadFirst();
		}
	}

	public void setScrollbarEnabled(boolean enabled) {
		listView.setVerticalScrollBarEnabled(enabled);
	}

	public ListView getListView() {
		return listView;
	}

	/** Told of each scroll of the list, besides the automatic loading of the next page. */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	/**
	 * Told of each scroll of a search list that holds this list, with the new and old offsets.
	 */
	public interface PullSearchRefreshListViewListener {
		void onScrollChanged(int curL, int oldL, int curT, int oldT);
	}

}
