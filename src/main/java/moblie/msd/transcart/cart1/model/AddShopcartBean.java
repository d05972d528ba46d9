package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class AddShopcartBean implements Serializable {
    public static class ErrorPopListBean implements Serializable {
        private String cmmdtyImge;
        private String cmmdtyName;
        private String isTicked;
        private String listPrice;
        private String newPersonPrice;

        public String getCmmdtyImge() {
            return cmmdtyImge;
        }

        public void setCmmdtyImge(String cmmdtyImge) {
            this.cmmdtyImge = cmmdtyImge;
        }

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getIsTicked() {
            return isTicked;
        }

        public void setIsTicked(String isTicked) {
            this.isTicked = isTicked;
        }

        public String getListPrice() {
            return listPrice;
        }

        public void setListPrice(String listPrice) {
            this.listPrice = listPrice;
        }

        public String getNewPersonPrice() {
            return newPersonPrice;
        }

        public void setNewPersonPrice(String newPersonPrice) {
            this.newPersonPrice = newPersonPrice;
        }
    }
}
