/*
 * Single method that returns an untyped value.
 */
package unnamed;

public interface SetProvider {
    Object get();
}
