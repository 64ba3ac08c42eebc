package runtime;

/** Starts a StringBuilder with a given prefix, for log and path texts built piece by piece. */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static StringBuilder start(String prefix) {
        return new StringBuilder(prefix);
    }
}
