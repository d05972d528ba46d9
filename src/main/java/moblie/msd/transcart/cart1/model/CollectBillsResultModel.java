package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class CollectBillsResultModel implements Serializable {
    private List<CategoryDto> categoryList;

    public List<CategoryDto> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryDto> categoryList) {
        this.categoryList = categoryList;
    }
}
