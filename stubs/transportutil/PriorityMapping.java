// Stand-in for the transport runtime's number-to-priority mapping (reads transport_contexts.priority).
package transportutil;

import datatransport.Priority;

public final class PriorityMapping {
    private PriorityMapping() {
    }

    public static Priority fromValue(int value) {
        Priority[] all = Priority.values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return all[value];
    }
}
