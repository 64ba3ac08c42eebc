// Stand-in for a library lambda type: a callback given one event value.
package lambdas;

public interface EventCallback {
    void invoke(Object value);
}
