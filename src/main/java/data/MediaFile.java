package data;

/** A kept media file, as stored in DataStore.files. */
public class MediaFile {
    public String name;
    public String path;

    public MediaFile(String name, String path) {
        this.name = name;
        this.path = path;
    }
}
