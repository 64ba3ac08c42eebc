package io.landavo.waautoreply.model;

/**
 * One kept media file: its name, path, size in bytes (as text) and the kind of media.
 */
public class AppViewModel {
    public final String name;
    public final String path;
    public final String size;
    public final String kind;

    public AppViewModel(String name, String path, String size, String kind) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.kind = kind;
    }
}
