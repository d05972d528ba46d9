package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class SpecPriceModle implements Serializable {
    public static class OptionListBean implements Serializable {
        private String optionCode;
        private String optionDesc;

        public String getOptionCode() {
            return optionCode;
        }

        public void setOptionCode(String optionCode) {
            this.optionCode = optionCode;
        }

        public String getOptionDesc() {
            return optionDesc;
        }

        public void setOptionDesc(String optionDesc) {
            this.optionDesc = optionDesc;
        }
    }

    public static class SpecListBean implements Serializable {
        private String multiSelect;
        private List<OptionListBean> optionList;
        private String specCode;
        private String specName;

        public String getMultiSelect() {
            return multiSelect;
        }

        public void setMultiSelect(String multiSelect) {
            this.multiSelect = multiSelect;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public String getSpecCode() {
            return specCode;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }
    }

    public static class SpecPriceListBean implements Serializable {
        private String specCode;
        private String specCommonPrice;
        private String specPrice;

        public String getSpecCode() {
            return specCode;
        }

        public void setSpecCode(String specCode) {
            this.specCode = specCode;
        }

        public String getSpecCommonPrice() {
            return specCommonPrice;
        }

        public void setSpecCommonPrice(String specCommonPrice) {
            this.specCommonPrice = specCommonPrice;
        }

        public String getSpecPrice() {
            return specPrice;
        }

        public void setSpecPrice(String specPrice) {
            this.specPrice = specPrice;
        }
    }

    public static class SpecPriceListBeanX implements Serializable {
        private List<SpecPriceListBean> specPriceList;
        private String type;

        public List<SpecPriceListBean> getSpecPriceList() {
            return specPriceList;
        }

        public void setSpecPriceList(List<SpecPriceListBean> specPriceList) {
            this.specPriceList = specPriceList;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    public static class SpecPriceModleBean implements Serializable {
        private List<SpecListBean> specList;
        private List<SpecPriceListBeanX> specPriceList;

        public List<SpecListBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecListBean> specList) {
            this.specList = specList;
        }

        public List<SpecPriceListBeanX> getSpecPriceList() {
            return specPriceList;
        }

        public void setSpecPriceList(List<SpecPriceListBeanX> specPriceList) {
            this.specPriceList = specPriceList;
        }
    }
}
