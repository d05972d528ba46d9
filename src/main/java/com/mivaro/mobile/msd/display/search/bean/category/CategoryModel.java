package com.mivaro.mobile.msd.display.search.bean.category;

import com.mivaro.mobile.msd.display.search.bean.CategoryBanner;

import java.io.Serializable;
import java.util.List;

/**
 * A category of the market (second or third level): code, name, whether it opens selected, its
 * banners, its delivery time filters and its sub-categories.
 */
public class CategoryModel implements Serializable {
    private String categoryCode;
    private String categoryName;
    private String isSelected;
    private List<CategoryBanner> banner;
    private List<FilterItem> filterItems;
    private List<CategoryModel> nextCategoryList;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public List<CategoryBanner> getBanner() {
        return banner;
    }

    public void setBanner(List<CategoryBanner> banner) {
        this.banner = banner;
    }

    public List<FilterItem> getFilterItems() {
        return filterItems;
    }

    public void setFilterItems(List<FilterItem> filterItems) {
        this.filterItems = filterItems;
    }

    public List<CategoryModel> getNextCategoryList() {
        return nextCategoryList;
    }

    public void setNextCategoryList(List<CategoryModel> nextCategoryList) {
        this.nextCategoryList = nextCategoryList;
    }

    /** A sort or filter choice: its name and code ("" for the default). */
    public class FilterItem implements Serializable {
        private String activityName;
        private String activityCode;

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }
    }
}
