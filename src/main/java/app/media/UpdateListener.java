/*
 * Single-method callback that CallbackReceiver calls once per broadcast it receives.
 */
package app.media;

public interface UpdateListener {
    void onUpdate();
}
