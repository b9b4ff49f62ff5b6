/*
 * Supplies an empty immutable Set on each get call; the constructor ignores its ModuleDependency,
 * so the result never depends on it.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class EmptySetProvider implements SetProvider {
    @Override
    public final Object get() {
        Set set = Collections.emptySet();
        Objects.requireNonNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }

    public EmptySetProvider(ModuleDependency moduleDependency) {
    }
}
