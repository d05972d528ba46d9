package moblie.msd.transcart.groupbuy.model.bean.response;

import java.io.Serializable;

public class GroupBuySaveInvoiceResponse implements Serializable {

}
