// Stand-in for a listener told that some state changed.
package listeners;

public interface StateListener {
    void onChanged();
}
