package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;

public class Cart2PickPhone implements Serializable {
    public static class PickPhone implements Serializable {
        private String name;
        private String phone;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
