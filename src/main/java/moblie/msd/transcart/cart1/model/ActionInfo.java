package moblie.msd.transcart.cart1.model;

import java.io.Serializable;

public class ActionInfo implements Serializable {
    private String actionType;
    private String resultMsg;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public static class PopButtom implements Serializable {
        private String event;
        private String name;

        public String getEvent() {
            return event;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class PopData implements Serializable {
        private String cmmdtyImge;
        private String cmmdtyName;
        private String cmmdtyQty;
        private String errorMessage;
        private String isHighlightShow;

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

        public String getCmmdtyQty() {
            return cmmdtyQty;
        }

        public void setCmmdtyQty(String cmmdtyQty) {
            this.cmmdtyQty = cmmdtyQty;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public void setErrorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
        }

        public String getIsHighlightShow() {
            return isHighlightShow;
        }

        public void setIsHighlightShow(String isHighlightShow) {
            this.isHighlightShow = isHighlightShow;
        }
    }
}
