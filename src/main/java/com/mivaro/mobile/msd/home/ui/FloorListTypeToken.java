package com.mivaro.mobile.msd.home.ui;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.model.home.FloorBean;

import java.util.ArrayList;

/**
 * The type of the floors in the home answer, for Gson.
 */
class FloorListTypeToken extends TypeToken<ArrayList<FloorBean>> {

    FloorListTypeToken(HomeActivity activity) {
    }
}
