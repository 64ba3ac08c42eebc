// Stand-in for the lock-screen library's result type; the same class the app reads as z2.c_2.
package lockstate;

public final class LockResult<T> extends z2.c_2<T> {

    public LockResult(T result) {
        super(result);
    }

    public LockResult(Throwable error) {
        super(error);
    }
}
