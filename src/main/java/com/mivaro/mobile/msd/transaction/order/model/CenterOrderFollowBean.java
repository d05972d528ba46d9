package com.mivaro.mobile.msd.transaction.order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 订单中心物流跟踪返回实体类: the whole response of getOrderLogisticsDetails, whose data holds one
 * entry per package (itemlogistics), each with its express company, waybill number, address,
 * picture and the logistics records.
 */
public class CenterOrderFollowBean implements Serializable {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** 包裹物流列表 */
        private List<ItemlogisticsBean> itemlogistics;

        public List<ItemlogisticsBean> getItemlogistics() {
            return itemlogistics;
        }

        public void setItemlogistics(List<ItemlogisticsBean> itemlogistics) {
            this.itemlogistics = itemlogistics;
        }

        public static class ItemlogisticsBean implements Serializable {
            /** 快递公司 */
            private String expressCompanyName;
            /** 快递单号 */
            private String courierNumber;
            /** 收货地址 */
            private String receiveAddress;
            /** 商品图片 */
            private String newImageUrl;
            /** 物流记录 */
            private List<LogisticsInfosBean> logisticsInfos;
            /** 当前选中的包裹 (not sent by the server) */
            private boolean selected;

            public String getExpressCompanyName() {
                return expressCompanyName;
            }

            public void setExpressCompanyName(String expressCompanyName) {
                this.expressCompanyName = expressCompanyName;
            }

            public String getCourierNumber() {
                return courierNumber;
            }

            public void setCourierNumber(String courierNumber) {
                this.courierNumber = courierNumber;
            }

            public String getReceiveAddress() {
                return receiveAddress;
            }

            public void setReceiveAddress(String receiveAddress) {
                this.receiveAddress = receiveAddress;
            }

            public String getNewImageUrl() {
                return newImageUrl;
            }

            public void setNewImageUrl(String newImageUrl) {
                this.newImageUrl = newImageUrl;
            }

            public List<LogisticsInfosBean> getLogisticsInfos() {
                return logisticsInfos;
            }

            public void setLogisticsInfos(List<LogisticsInfosBean> logisticsInfos) {
                this.logisticsInfos = logisticsInfos;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static class LogisticsInfosBean implements Serializable {
                /** 物流描述 */
                private String desc;
                /** 时间 */
                private String createTime;

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }
            }
        }
    }
}
