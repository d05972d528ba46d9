package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2PickPhone implements Serializable {
    private List<PickPhone> phoneList;

    public List<PickPhone> getPhoneList() {
        return phoneList;
    }

    public void setPhoneList(List<PickPhone> phoneList) {
        this.phoneList = phoneList;
    }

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
