package com.mivaro.mobile.paysdk.kernel.auth;

import java.io.File;

/**
 * One picture of a multipart upload: the form part name, the file name sent and the file.
 */
public class UploadFile {

    private String name;
    private String fileName;
    private File file;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
