// Stand-in for a media-player library part: a DRM session event listener; a_2 dispatches its key events to the added listeners.
package com.google.android.exoplayer2.drm;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public interface e_2 {
    void onDrmKeysLoaded();

    void onDrmKeysRestored();

    void onDrmKeysRemoved();

    final class a_2 {
        private final List<e_2> listeners = new CopyOnWriteArrayList<>();

        public void add(e_2 listener) {
            listeners.add(listener);
        }

        /** Keys loaded. */
        public void a() {
            for (e_2 l : listeners) {
                l.onDrmKeysLoaded();
            }
        }

        /** Keys restored. */
        public void b() {
            for (e_2 l : listeners) {
                l.onDrmKeysRestored();
            }
        }

        /** Keys removed. */
        public void c() {
            for (e_2 l : listeners) {
                l.onDrmKeysRemoved();
            }
        }
    }
}
