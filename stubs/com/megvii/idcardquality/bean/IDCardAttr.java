// Stand-in for the Megvii ID-card SDK's IDCardAttr: which side of the card is being scanned.
package com.megvii.idcardquality.bean;

public class IDCardAttr {
    public enum IDCardSide {
        IDCARD_SIDE_FRONT, IDCARD_SIDE_BACK
    }
}
