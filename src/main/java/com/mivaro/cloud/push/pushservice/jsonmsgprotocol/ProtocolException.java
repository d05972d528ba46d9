/*
 * An unchecked protocol error whose four constructors pass message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package com.mivaro.cloud.push.pushservice.jsonmsgprotocol;

public class ProtocolException extends RuntimeException
{

	public ProtocolException() {
		super();
	}
	
	public ProtocolException(String message) {
		super(message);
	}

    public ProtocolException(Throwable cause) {
        super(cause);
    }

    public ProtocolException(String message, Throwable cause) {
        super(message, cause);
    }
}
