/*
 * Declares an empty public interface; implementing classes gain no methods or constants.
 */
package unnamed;

public interface ModuleDependency {
}
