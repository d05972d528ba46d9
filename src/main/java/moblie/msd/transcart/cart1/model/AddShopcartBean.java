package moblie.msd.transcart.cart1.model;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AddShopcartBean implements Serializable {
    public static class ErrorPopListBean implements Serializable, Parcelable {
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

        public ErrorPopListBean() {
        }

        /** Travels to the new-customer goods dialog as a parcel. */
        protected ErrorPopListBean(Parcel in) {
            cmmdtyImge = in.readString();
            cmmdtyName = in.readString();
            isTicked = in.readString();
            listPrice = in.readString();
            newPersonPrice = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cmmdtyImge);
            dest.writeString(cmmdtyName);
            dest.writeString(isTicked);
            dest.writeString(listPrice);
            dest.writeString(newPersonPrice);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ErrorPopListBean> CREATOR = new Creator<ErrorPopListBean>() {
            @Override
            public ErrorPopListBean createFromParcel(Parcel in) {
                return new ErrorPopListBean(in);
            }

            @Override
            public ErrorPopListBean[] newArray(int size) {
                return new ErrorPopListBean[size];
            }
        };
    }
}
