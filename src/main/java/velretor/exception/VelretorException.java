/*
 * Checked exception that carries an integer error code beside its message.
 */
package velretor.exception;

/**
 * VelreTor exception
 */
public class VelretorException extends Exception {

    private final int code;

    public VelretorException(int errorCode, String detailMessage) {
        super(detailMessage);
        this.code = errorCode;
    }

    public VelretorException(int errorCode, Throwable throwable) {
        // The cause must be non-null, since its message is read to become this exception's
        // message.
        super(throwable.getMessage(), throwable);
        this.code = errorCode;
    }

    /**
     * get the error code
     * @return the error code
     */
    public int getCode() {
        return code;
    }
}
