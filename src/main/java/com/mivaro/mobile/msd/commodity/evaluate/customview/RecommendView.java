/*
 * Panel of recommended items: a divider line above a grid fed by a RecommendGridViewAdapter. The
 * divider starts hidden. setRecommends hands the list to the adapter, then shows both views or
 * hides both, depending on whether the adapter reports itself empty.
 */
package com.mivaro.mobile.msd.commodity.evaluate.customview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.SuningActivity;
import com.mivaro.mobile.msd.commodity.evaluate.adapter.RecommendGridViewAdapter;
import com.mivaro.mobile.msd.transaction.shoppingcart.cart1.model.Cart1Recommand;

import java.util.List;

public class RecommendView extends FrameLayout {

    private View recommendLine;
    private GridView gridView;
    private RecommendGridViewAdapter adapter;

    public RecommendView(SuningActivity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.layout_evaluate_recomm, this);
        recommendLine = findViewById(R.id.rl_recommand_line);
        hideView(recommendLine);
        gridView = (GridView) findViewById(R.id.gylg_recommand);
        adapter = new RecommendGridViewAdapter(activity);
        gridView.setAdapter(adapter);
    }

    public void setRecommends(List<Cart1Recommand> recommandList){
        adapter.notify(recommandList);
        if(adapter.isEmpty()) {
            updateVisibility(2);
        } else {
            updateVisibility(1);
        }
    }

    /**
     * Both helpers call setVisibility only when the visibility actually changes.
     */
    private void hideView(View view) {
        if(view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    private void showView(View view) {
        if(view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void updateVisibility(int from){
        // Only 2 hides the views. Every other value, such as the 1 that setRecommends passes for a
        // non-empty list, shows both views.
        switch (from){
            default://显示
                showView(recommendLine);
                showView(gridView);
                break;
            case 2://隐藏
                hideView(recommendLine);
                hideView(gridView);
                break;
        }
    }

}
