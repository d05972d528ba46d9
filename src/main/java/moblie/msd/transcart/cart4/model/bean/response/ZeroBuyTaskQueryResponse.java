package moblie.msd.transcart.cart4.model.bean.response;

import java.io.Serializable;

public class ZeroBuyTaskQueryResponse implements Serializable {
    public static class ActivityList implements Serializable {
        private ImgTaskDTO imgTaskDTO;
        private String receiveFlag;

        public ImgTaskDTO getImgTaskDTO() {
            return imgTaskDTO;
        }

        public void setImgTaskDTO(ImgTaskDTO imgTaskDTO) {
            this.imgTaskDTO = imgTaskDTO;
        }

        public String getReceiveFlag() {
            return receiveFlag;
        }

        public void setReceiveFlag(String receiveFlag) {
            this.receiveFlag = receiveFlag;
        }
    }
}
