package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class CategoryDto implements Serializable {
    private String categoryName;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
