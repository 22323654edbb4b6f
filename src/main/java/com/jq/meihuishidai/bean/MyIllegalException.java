/*
 * Unchecked exception that can carry an int code beside its message; only the message-and-code
 * constructor sets code, so the others leave it 0 unless setCode is called.
 */
package com.jq.meihuishidai.bean;

public class MyIllegalException extends RuntimeException {

    /**
     * A fixed value keeps serialized forms compatible while the class shape stays the same.
     */
    static final long serialVersionUID = -1848914673093119416L;

    int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public MyIllegalException() {
        super();
    }

    public MyIllegalException(String message, int code) {
        super(message);
        this.code = code;
    }

    public MyIllegalException(String message) {
        super(message);
    }

    public MyIllegalException(String message, Throwable cause) {
        super(message, cause);
    }

    public MyIllegalException(Throwable cause) {
        super(cause);
    }

    public MyIllegalException(String message, Throwable cause, boolean enableSuppression,
                              boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
