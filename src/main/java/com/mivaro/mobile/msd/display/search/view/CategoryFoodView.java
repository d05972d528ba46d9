package com.mivaro.mobile.msd.display.search.view;

import com.mivaro.mobile.msd.display.search.bean.category.CategoryModel;

import java.util.List;

/**
 * The category page, as its presenter drives it.
 */
public interface CategoryFoodView {

    /** The second-level categories to list (one is selected). */
    void showCategoryList(List<CategoryModel> categoryList);

    /** A category filtered by delivery time, to show with its sub-categories. */
    void getFilterTimeCtg(CategoryModel categoryModel);

    /** Loads the goods of third-level categories, sorted and filtered. */
    void executeSortGoodsListTask(String codeOf3, int sortPolicy, String filterParam);

    void showLoading();
}
