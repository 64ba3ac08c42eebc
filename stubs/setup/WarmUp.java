// Stand-in for the lock-screen library's set-up call (the app names it setup.WarmUp and
// warmup.WarmUp). start() sets the library up afresh: it drops the stored key, so the next PIN
// screen asks to create a new code.
package setup;

import lockstate.LockException;
import lockstate.LockFactory;

public final class WarmUp {

    public void start() {
        try {
            LockFactory.instance.manager.repository.reset();
        } catch (LockException e) {
            // Nothing stored that could be dropped.
        }
    }
}
