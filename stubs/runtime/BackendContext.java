// Stand-in for the transport runtime's view of where events go: backend name, priority, extras.
package runtime;

import datatransport.Priority;

public interface BackendContext {
    String getBackendName();

    Priority getPriority();

    byte[] getExtras();
}
