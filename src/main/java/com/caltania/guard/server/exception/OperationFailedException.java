/*
 * Checked exception for a failed server operation. It carries a numeric code and a flag, which
 * stay 0 and 1 when only a message is given.
 */
package com.caltania.guard.server.exception;

public class OperationFailedException extends Exception {

    private static final long serialVersionUID = -715483855548747866L;
    private int mCode = 0;
    private int mFlag = 1;

    public OperationFailedException(String msg) {
        super(msg);
    }
    
    public OperationFailedException(String msg, int code, int flag) {
        this(msg);
        mCode = code;
        mFlag = flag;
    }
    
    public int getCode(){
        return mCode;
    }
    
    public int getFlag(){
        return  mFlag;
    }
    
}
