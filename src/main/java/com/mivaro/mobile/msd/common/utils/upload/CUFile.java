/*
 * An upload file that also carries a printer code; UploadThread sets it to the device id.
 */
package com.mivaro.mobile.msd.common.utils.upload;

import com.mivaro.mobile.ucwv.model.UFile;

public class CUFile extends UFile {

    private String printerCode;

    public String getPrinterCode() {
        return printerCode;
    }

    public void setPrinterCode(String printerCode) {
        this.printerCode = printerCode;
    }

}
