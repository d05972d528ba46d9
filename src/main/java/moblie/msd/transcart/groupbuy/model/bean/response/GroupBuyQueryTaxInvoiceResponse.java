package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupBuyQueryTaxInvoiceResponse implements Serializable {

}
