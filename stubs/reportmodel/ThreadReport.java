// Stand-in for the crash-report model: one thread of a crash report: its name, importance and stack frames.
package reportmodel;

public final class ThreadReport {
    public final String name;
    public final int importance;
    public final ReadOnlyList<Frame> frames;

    private ThreadReport(String name, int importance, ReadOnlyList<Frame> frames) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    public static final class Builder {
        public String name;
        public Integer importance;
        public ReadOnlyList frames;

        /** Builds the thread; every part is required. */
        @SuppressWarnings("unchecked")
        public ThreadReport build() {
            String missing = (name == null ? " name" : "") + (importance == null ? " importance" : "")
                    + (frames == null ? " frames" : "");
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ThreadReport(name, importance, (ReadOnlyList<Frame>) frames);
        }
    }
}
