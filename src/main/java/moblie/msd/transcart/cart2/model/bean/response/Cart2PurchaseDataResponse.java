package moblie.msd.transcart.cart2.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class Cart2PurchaseDataResponse implements Serializable {
    private List<Cart2SuperMemberResponse> superMemberPackageList;

    public List<Cart2SuperMemberResponse> getSuperMemberPackageList() {
        return superMemberPackageList;
    }

    public void setSuperMemberPackageList(List<Cart2SuperMemberResponse> superMemberPackageList) {
        this.superMemberPackageList = superMemberPackageList;
    }
}
