package moblie.msd.transcart.cart1.model;

import java.io.Serializable;
import java.util.List;

public class CheckOrderResult implements Serializable {
    private CheckOrderResultBean resultData;

    public CheckOrderResultBean getResultData() {
        return resultData;
    }

    public void setResultData(CheckOrderResultBean resultData) {
        this.resultData = resultData;
    }

    public static class AgreementDto implements Serializable {
    }

    public static class CheckOrderResultBean implements Serializable {
        private List<ErrorMsgBean> errorList;
        private RecSettleOutputHeader toSettleOutputHeader;

        public List<ErrorMsgBean> getErrorList() {
            return errorList;
        }

        public void setErrorList(List<ErrorMsgBean> errorList) {
            this.errorList = errorList;
        }

        public RecSettleOutputHeader getToSettleOutputHeader() {
            return toSettleOutputHeader;
        }

        public void setToSettleOutputHeader(RecSettleOutputHeader toSettleOutputHeader) {
            this.toSettleOutputHeader = toSettleOutputHeader;
        }
    }

    public static class ErrorMsgBean implements Serializable {
        private String cmmdtyName;
        private String errorMessage;

        public String getCmmdtyName() {
            return cmmdtyName;
        }

        public void setCmmdtyName(String cmmdtyName) {
            this.cmmdtyName = cmmdtyName;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    public static class RecSettleOutputHeader implements Serializable {
    }
}
