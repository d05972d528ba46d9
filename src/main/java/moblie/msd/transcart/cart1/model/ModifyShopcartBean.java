package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class ModifyShopcartBean implements Serializable {
    private ResultData resultData;

    public ResultData getResultData() {
        return resultData;
    }

    public void setResultData(ResultData resultData) {
        this.resultData = resultData;
    }

    public static class ResultData implements Serializable {
        private List<ShopCartBean.ErrorOriginInfosBean> errrorList;

        public List<ShopCartBean.ErrorOriginInfosBean> getErrrorList() {
            return errrorList;
        }

        public void setErrrorList(List<ShopCartBean.ErrorOriginInfosBean> errrorList) {
            this.errrorList = errrorList;
        }
    }
}
