package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class UnitedTagResult implements Serializable {
    private Map<String, BrandTagListDto> resultData;

    public Map<String, BrandTagListDto> getResultData() {
        return resultData;
    }

    public void setResultData(Map<String, BrandTagListDto> resultData) {
        this.resultData = resultData;
    }

    public static class BrandDto implements Serializable {
        private String brandDesc;
        private String brandType;

        public String getBrandDesc() {
            return brandDesc;
        }

        public void setBrandDesc(String brandDesc) {
            this.brandDesc = brandDesc;
        }

        public String getBrandType() {
            return brandType;
        }

        public void setBrandType(String brandType) {
            this.brandType = brandType;
        }
    }

    public static class BrandTagListDto implements Serializable {
        private BrandDto brand;
        private List<TagDto> tagList;

        public BrandDto getBrand() {
            return brand;
        }

        public void setBrand(BrandDto brand) {
            this.brand = brand;
        }

        public List<TagDto> getTagList() {
            return tagList;
        }

        public void setTagList(List<TagDto> tagList) {
            this.tagList = tagList;
        }
    }

    public static class TagDto implements Serializable {
        private String tagDesc;
        private String tagType;

        public String getTagDesc() {
            return tagDesc;
        }

        public void setTagDesc(String tagDesc) {
            this.tagDesc = tagDesc;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }
    }
}
