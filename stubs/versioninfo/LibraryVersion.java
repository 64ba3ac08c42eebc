// Stand-in for Firebase's library version component: a name and a value read from the context.
package versioninfo;

public final class LibraryVersion {
    public final String name;
    public final ValueExtractor extractor;

    public LibraryVersion(String name, ValueExtractor extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    public String valueFor(Object context) {
        return name + "/" + extractor.extract(context);
    }

    public interface ValueExtractor {
        String extract(Object context);
    }
}
