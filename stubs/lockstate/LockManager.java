// Stand-in for the lock-screen library's manager, which holds the key repository.
package lockstate;

public final class LockManager {

    public final LockRepository repository;

    public LockManager(LockRepository repository) {
        this.repository = repository;
    }
}
