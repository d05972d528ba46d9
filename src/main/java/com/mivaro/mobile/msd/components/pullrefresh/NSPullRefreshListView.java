package com.mivaro.mobile.msd.components.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.mivaro.mobile.commonview.pading.PullBaseView;

/**
 * A ListView that is pulled down to refresh and up at its end to load the next page.
 */
public class NSPullRefreshListView extends PullBaseView<ListView> {

    public NSPullRefreshListView(Context context) {
        super(context);
    }

    public NSPullRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createContentView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected boolean isReadyForRefresh() {
        ListView listView = getContentView();
        if (listView.getCount() == 0) {
            return true;
        }
        View first = listView.getChildAt(0);
        return listView.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= listView.getPaddingTop());
    }

    @Override
    protected boolean isReadyForLoad() {
        ListView listView = getContentView();
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        View last = listView.getChildAt(listView.getChildCount() - 1);
        return listView.getLastVisiblePosition() >= count - 1
                && (last == null || last.getBottom() <= listView.getHeight() - listView.getPaddingBottom());
    }
}
