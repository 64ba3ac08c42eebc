package text;

/** Builds the message of the data-binding mapper's wrong-tag error. */
public final class PathBuilder {
    private PathBuilder() {
    }

    public static String buildTagMessage(String prefix, Object tag) {
        return prefix + tag;
    }
}
