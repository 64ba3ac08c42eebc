// Stand-in for the transport runtime's context (backend name, priority, extras); built through builder().
package transport;

import java.util.Arrays;
import java.util.Objects;

import datatransport.Priority;
import runtime.BackendContext;

public abstract class TransportContext implements BackendContext {

    public static Builder builder() {
        SimpleTransportContext.Builder builder = new SimpleTransportContext.Builder();
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext other = (TransportContext) o;
        return getBackendName().equals(other.getBackendName()) && getPriority() == other.getPriority()
                && Arrays.equals(getExtras(), other.getExtras());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getBackendName(), getPriority()) * 31 + Arrays.hashCode(getExtras());
    }

    /**
     * The library's builder also has setPriority and setExtras; here those are public fields of
     * the concrete builder.
     */
    public abstract static class Builder {
        public abstract Builder setBackendName(String name);

        public abstract TransportContext build();
    }
}
