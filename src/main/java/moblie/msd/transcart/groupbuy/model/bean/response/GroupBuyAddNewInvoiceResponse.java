package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupBuyAddNewInvoiceResponse implements Serializable {

}
