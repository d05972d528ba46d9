package com.mivaro.mobile.ucwv.model;

/** A file to upload in a multipart form: the form field, the file name and the bytes. */
public class UFile {

    private String formName;
    private String fileName;
    private String contentType = "image/jpeg";
    private byte[] data;

    public String getFormName() {
        return formName;
    }

    public void setFormName(String formName) {
        this.formName = formName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
