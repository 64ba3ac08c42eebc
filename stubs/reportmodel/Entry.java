// Stand-in for the crash-report model: a key and value (a custom attribute).
package reportmodel;

public final class Entry {
    public final String key;
    public final String value;

    public Entry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
