// Stand-in for the lock-screen library's listener interfaces.
package lockscreen;

public final class LockCallbacks {

    private LockCallbacks() {
    }

    /** Login listener: the typed code matched the stored one, or it did not. */
    public interface BackCallback {
        void onCodeInputSuccessful();

        void onPinLoginFailed();
    }

    /** Create listener: receives the encoded form of a newly typed code. */
    public interface ResumeCallback {
        void onCodeCreated(String encodedCode);
    }
}
