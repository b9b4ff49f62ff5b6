/*
 * A key type manager whose getPrimitive casts the key to KeyDef and wraps its key material type
 * value in a ProtoKey.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoKeyTypeManager extends KeyTypeManager {
    public CryptoKeyTypeManager(Class keyClass) {
        super(keyClass);
    }

    @Override
    public final Object getPrimitive(Object key) throws GeneralSecurityException {
        return new ProtoKey(((KeyDef) key).getKeyData().getKeyMaterialTypeValue());
    }
}
