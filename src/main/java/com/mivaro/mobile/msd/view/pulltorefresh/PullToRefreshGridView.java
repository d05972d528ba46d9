/*
 * Pull-to-refresh container whose refreshable child is a vertically pulled GridView. The
 * constructors pass the context, attributes, mode and animation style straight to the base class.
 * createRefreshableView delegates to createGridView, which picks the internal grid class by API
 * level and gives the grid a fixed id.
 */
package com.mivaro.mobile.msd.view.pulltorefresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.mivaro.mobile.msd.R;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

	public PullToRefreshGridView(final Context context) {
		super(context);
	}

	public PullToRefreshGridView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(final Context context, final Mode mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(final Context context, final Mode mode, final AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public final Orientation getOrientation() {
		// Declared final, so subclasses can't switch this view to horizontal pulling.
		return Orientation.VERTICAL;
	}

	@Override
	protected View createRefreshableView(Context context, AttributeSet attrs) {
		return createGridView(context, attrs);
	}

	protected final GridView createGridView(final Context context, final AttributeSet attrs) {
		final GridView gv;
		// API level 9 (GINGERBREAD) and later get InternalGridViewSDK9, and earlier levels get
		// InternalGridView.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			gv = new InternalGridViewSDK9(this, context, attrs);
		} else {
			gv = new InternalGridView(this, context, attrs);
		}

		// A fixed id lets the grid be found by id, and Android saves and restores view state only
		// for views that have an id.
		gv.setId(R.id.gridview);
		return gv;
	}

}
