/*
 * Wraps a file as a binary multipart body part named after the file, with octet-stream type and no
 * charset. writeTo copies the file to the given stream in 4096-byte chunks, and getContentLength
 * reads the file's size at the moment it is called.
 */
package com.mivaro.net.content;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.mime.content.AbstractContentBody;

public final class FilePart extends AbstractContentBody
{
  private final File file;
  private final String fileName;
  private final String charset;
  public FilePart(final File file) {
	  this(file,"application/octet-stream");
  }
  
  private FilePart(final File file, final String mimeType)
  {
    super(mimeType);
    if (file == null) {
        throw new IllegalArgumentException("File may not be null");
    }
    this.file = file;
    this.fileName=file.getName();
    this.charset=null;
  }

   @Override
   public final void writeTo(final OutputStream out) throws IOException {
    if (out == null) {
        throw new IllegalArgumentException("Output stream may not be null");
    }
    
    // Each call opens its own input stream and closes it in finally; the output stream is flushed
    // but left open for the caller. Example: a 10000-byte file is usually written as 4096, 4096
    // and 1808 bytes.
    InputStream in = new FileInputStream(this.file);
    try {
        byte[] tmp = new byte[4096];
        int l;
        while ((l = in.read(tmp)) != -1) {
            out.write(tmp, 0, l);
        }
        out.flush();
    } finally {
        in.close();
    }
  }
  

    @Override
    public final String getFilename() {
    	return fileName;
    }

    @Override
    public final String getCharset() {
        return charset;
    }

    @Override
    public final String getTransferEncoding() {
        return "binary";
    }

    @Override
    public final long getContentLength() {
        return this.file.length();
    }
}
