package com.mivaro.mobile.msd.shopcart.information.ui;

import android.view.View;
import android.widget.AdapterView;

import com.mivaro.mobile.msd.host.pageroute.PageConstants;
import com.mivaro.mobile.msd.host.pageroute.PageLauncher;
import com.mivaro.mobile.msd.shopcart.information.model.Cart1CloudProductInfo;

/** A cart line: opens the goods' detail page (not in edit mode). */
class ItemClickListener implements AdapterView.OnItemClickListener {

    private final ShoppingCartActivity activity;

    ItemClickListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof Cart1CloudProductInfo && !activity.isEditMode()) {
            Cart1CloudProductInfo product = (Cart1CloudProductInfo) item;
            new PageLauncher(activity).launch(0, PageConstants.PAGE_GOOD_DETAIL, product.cmmdtyCode);
        }
    }
}
