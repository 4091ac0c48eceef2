/*
 * Signals that a request failed because no login token was stored or the server rejected it.
 */
package com.caltania.guard.server.exception;

public class LoginTokenErrorException extends OperationFailedException {

    private static final long serialVersionUID = -3195062298288422820L;

    public LoginTokenErrorException(String msg) {
        super(msg);
    }
    
    public LoginTokenErrorException(String msg, int code, int flag) {
        super(msg, code, flag);
    }
}
