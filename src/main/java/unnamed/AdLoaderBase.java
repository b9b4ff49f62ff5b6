/*
 * Empty generic marker interface; the type parameter T constrains nothing.
 */
package unnamed;

public interface AdLoaderBase<T> {
}
