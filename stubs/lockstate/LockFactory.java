// Stand-in for the lock-screen library's singleton that hands out its manager.
package lockstate;

public final class LockFactory {

    public static final LockFactory instance = new LockFactory();

    public final LockManager manager = new LockManager(new LockRepository());

    private LockFactory() {
    }
}
