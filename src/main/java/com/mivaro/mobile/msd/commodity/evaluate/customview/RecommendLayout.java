/*
 * FrameLayout that inflates a grid and an empty view, and feeds the grid through a
 * RecommendGridViewAdapter built from the activity and image loader. The empty view starts hidden.
 * setRecommendations hands the list to the adapter, then picks display state 2 when the adapter is
 * empty and 1 otherwise. setDisplayState hides both views for state 2 and shows both for any other
 * value.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.List;

public class RecommendLayout extends FrameLayout {
    private View emptyView;
    private GridView gridView;
    private RecommendGridViewAdapter adapter;

    public RecommendLayout(SuningActivity activity,ImageLoader imageLoader) {
        super(activity);
        LayoutInflater.from(activity).inflate(2130968958, this);

        emptyView = findViewById(R.id.ll_recommend_empty_view);
        hideView(emptyView);
        gridView = (GridView) findViewById(R.id.gv_recommend);

        adapter = new RecommendGridViewAdapter(activity,imageLoader);
        gridView.setAdapter(adapter);
    }

    public void setRecommendations(List<Cart1Recommand> recommends) {
        // This is the adapter's own notify taking the list, not the no-argument Object.notify.
        adapter.notify(recommends);
        if(adapter.isEmpty()){
            setDisplayState(2);
        } else {
            setDisplayState(1);
        }
    }

    /**
     * Visibility is written only when it differs from the target, which skips redundant
     * setVisibility calls.
     */
    private void hideView(View containerView) {
        if(containerView.getVisibility() != GONE) {
            containerView.setVisibility(GONE);
        }
    }
    private void showView(View containerView) {
        if(containerView.getVisibility() != VISIBLE) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public void setDisplayState(int state) {
        if(state == 2) {
            hideView(emptyView);
            hideView(gridView);
        }else {
            showView(emptyView);
            showView(gridView);
        }
    }

}
