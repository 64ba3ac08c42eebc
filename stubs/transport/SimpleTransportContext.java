// Stand-in for the transport runtime's plain value implementation of TransportContext.
package transport;

import datatransport.Priority;

public final class SimpleTransportContext extends TransportContext {
    private final String backendName;
    private final Priority priority;
    private final byte[] extras;

    SimpleTransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    public static final class Builder extends TransportContext.Builder {
        public String backendName;
        public Priority priority;
        public byte[] extras;

        @Override
        public TransportContext.Builder setBackendName(String name) {
            if (name == null) {
                throw new NullPointerException("Null backendName");
            }
            backendName = name;
            return this;
        }

        @Override
        public TransportContext build() {
            // The message names both properties whatever is absent, while the library's AutoValue
            // build lists only those actually missing.
            if (backendName == null || priority == null) {
                throw new IllegalStateException("Missing required properties: backendName, priority");
            }
            return new SimpleTransportContext(backendName, priority, extras);
        }
    }
}
