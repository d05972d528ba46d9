package com.mivaro.mobile.msd.home.ui;

import com.google.gson.reflect.TypeToken;
import com.mivaro.mobile.msd.model.home.HomeFunctionAreaBean;

import java.util.List;

/**
 * The type of the function buttons in the home answer, for Gson.
 */
class FunctionAreaListTypeToken extends TypeToken<List<HomeFunctionAreaBean>> {

    FunctionAreaListTypeToken(HomeActivity activity) {
    }
}
