package com.mivaro.mobile.msd.home.ui;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.model.Advertising;

import java.util.ArrayList;

/**
 * The type of the banners in the home answer, for Gson.
 */
class BannerListTypeToken extends TypeToken<ArrayList<Advertising>> {

    BannerListTypeToken(HomeActivity activity) {
    }
}
