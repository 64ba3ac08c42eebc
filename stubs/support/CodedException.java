// Stand-in for the media player's exception that carries a numeric error code.
package support;

public final class CodedException extends Exception {
    public final int code;

    public CodedException(int code) {
        super("error code " + code);
        this.code = code;
    }
}
