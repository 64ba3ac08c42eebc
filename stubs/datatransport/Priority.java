// Stand-in for the transport library's event priority.
package datatransport;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
