// Stand-in for the transport runtime's one-argument function type (the shrinker's arch.Function).
package arch;

public interface Function {
    Object apply(Object input);
}
