// Stand-in for the transport runtime's event: transport name, code, encoded payload, times, metadata.
package runtime;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import encoding.EncodedPayload;

public final class TransportEvent {
    private final String transportName;
    private final Integer code;
    private final EncodedPayload payload;
    private final long eventMillis;
    private final long uptimeMillis;
    private final Map<String, String> metadata;

    public TransportEvent(String transportName, Integer code, EncodedPayload payload, long eventMillis,
            long uptimeMillis, Map<String, String> metadata) {
        if (transportName == null || payload == null) {
            throw new NullPointerException("transport name and payload are required");
        }
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = new LinkedHashMap<>(metadata == null ? Collections.<String, String>emptyMap() : metadata);
    }

    public String getTransportName() {
        return transportName;
    }

    public Integer getCode() {
        return code;
    }

    public EncodedPayload getEncodedPayload() {
        return payload;
    }

    public long getEventMillis() {
        return eventMillis;
    }

    public long getUptimeMillis() {
        return uptimeMillis;
    }

    /**
     * This hands out the stored map itself, open to change, while the library's event returns an
     * unmodifiable view of its metadata.
     */
    public Map<String, String> getMetadata() {
        return metadata;
    }
}
