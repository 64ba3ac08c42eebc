// Stand-in for the transport runtime's priority-to-number mapping (the number stored in transport_contexts).
package mapping;

import datatransport.Priority;

public final class PriorityCodes {
    private PriorityCodes() {
    }

    public static int toInt(Priority priority) {
        return priority.ordinal();
    }
}
