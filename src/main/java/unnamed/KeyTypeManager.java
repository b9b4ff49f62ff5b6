/*
 * Subclasses turn a key object into its primitive and may fail with GeneralSecurityException.
 * keyClass records the key type that is handled.
 */
package unnamed;

import java.security.GeneralSecurityException;

/**
 * Makes the primitive of one type of key.
 */
public abstract class KeyTypeManager {
    public final Class keyClass;

    public KeyTypeManager(Class keyClass) {
        this.keyClass = keyClass;
    }

    public abstract Object getPrimitive(Object key) throws GeneralSecurityException;
}
