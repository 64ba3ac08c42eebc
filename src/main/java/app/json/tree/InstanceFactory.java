/*
 * Declares a factory whose create method returns a new instance as a plain Object.
 */
package app.json.tree;

public interface InstanceFactory<T> {
    Object create();
}
