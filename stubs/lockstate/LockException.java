// Stand-in for the lock-screen library's error raised when its key store cannot be read.
package lockstate;

public final class LockException extends Exception {

    public LockException(String message, Throwable cause) {
        super(message, cause);
    }

    public Throwable getError() {
        return getCause() != null ? getCause() : this;
    }
}
