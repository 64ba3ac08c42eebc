// Stand-in for the crash-report model: a loaded binary image: name, base address, size and build id.
package reportmodel;

public final class Record {
    public final String name;
    public final long baseAddress;
    public final long size;
    public final String uuid;

    public Record(String name, long baseAddress, long size, String uuid) {
        this.name = name;
        this.baseAddress = baseAddress;
        this.size = size;
        this.uuid = uuid;
    }
}
