// Stand-in for the transport runtime's encoding of a stored payload (its name goes to the events table).
package encoding;

public final class PayloadFormat {
    public final String name;

    public PayloadFormat(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PayloadFormat && ((PayloadFormat) o).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
