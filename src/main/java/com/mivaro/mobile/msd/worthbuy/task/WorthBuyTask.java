package com.mivaro.mobile.msd.worthbuy.task;

import android.os.Handler;

import com.mivaro.mobile.msd.mixsearch.model.FavParamBean;
import com.mivaro.mobile.msd.worthbuy.request.FavoriteRequest;

/**
 * The recommended goods of the search page: the favourites' request for the bean's city and page
 * (the first when it names none).
 */
public class WorthBuyTask extends FavoriteRequest {

    public WorthBuyTask(Handler handler) {
        super(handler);
    }

    public void request(FavParamBean bean) {
        requestFavorites(bean.getCityCode(), bean.getPageNum() == null ? "1" : bean.getPageNum());
    }
}
