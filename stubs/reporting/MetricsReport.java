// Stand-in for the transport runtime's client metrics: dropped events per log source and storage use.
package reporting;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MetricsReport {
    public final Map<String, List<DroppedEvent>> droppedBySource;
    public final long storageUsedBytes;
    public final long storageLimitBytes;

    MetricsReport(Builder builder) {
        droppedBySource = Collections.unmodifiableMap(new LinkedHashMap<>(builder.droppedBySource));
        storageUsedBytes = builder.storageUsedBytes;
        storageLimitBytes = builder.storageLimitBytes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        final Map<String, List<DroppedEvent>> droppedBySource = new LinkedHashMap<>();
        long storageUsedBytes;
        long storageLimitBytes;

        public Builder addSource(String logSource, List<DroppedEvent> dropped) {
            droppedBySource.put(logSource, Collections.unmodifiableList(dropped));
            return this;
        }

        public Builder setStorage(long usedBytes, long limitBytes) {
            storageUsedBytes = usedBytes;
            storageLimitBytes = limitBytes;
            return this;
        }

        public MetricsReport build() {
            return new MetricsReport(this);
        }
    }
}
