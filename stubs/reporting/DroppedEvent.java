// Stand-in for the transport runtime's record of dropped events: how many and why.
package reporting;

public final class DroppedEvent {
    public final long count;
    public final Reason reason;

    public DroppedEvent(long count, Reason reason) {
        this.count = count;
        this.reason = reason;
    }

    public enum Reason {
        UNKNOWN(0), CACHE_FULL(1);

        public final int code;

        Reason(int code) {
            this.code = code;
        }

        /**
         * Only two reasons exist in this stub, fewer than the runtime has, so any other code reads
         * as UNKNOWN.
         */
        public static Reason forCode(int code) {
            for (Reason reason : values()) {
                if (reason.code == code) {
                    return reason;
                }
            }
            return UNKNOWN;
        }
    }
}
