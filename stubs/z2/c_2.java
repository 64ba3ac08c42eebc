// Stand-in for the lock-screen library's result holder: either an error (a) or a value (b).
package z2;

public class c_2<T> {

    public final Throwable a;
    public final T b;

    public c_2(T result) {
        this.a = null;
        this.b = result;
    }

    public c_2(Throwable error) {
        this.a = error;
        this.b = null;
    }
}
