package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;
import java.util.List;

public class GroupBuyQueryResponse implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    public static class ResultData implements Serializable {
        private List<GroupBuyMainCmmdtyHeadInfoResponse> cartItemInfoList;
        private GroupBuyShopInfosResponse storeInfo;

        public List<GroupBuyMainCmmdtyHeadInfoResponse> getCartItemInfoList() {
            return cartItemInfoList;
        }

        public void setCartItemInfoList(List<GroupBuyMainCmmdtyHeadInfoResponse> cartItemInfoList) {
            this.cartItemInfoList = cartItemInfoList;
        }

        public GroupBuyShopInfosResponse getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(GroupBuyShopInfosResponse storeInfo) {
            this.storeInfo = storeInfo;
        }
    }
}
