package unnamed;

import java.security.GeneralSecurityException;

public final class CryptoKeyTypeManager extends KeyTypeManager {
    public CryptoKeyTypeManager(Class cls) {
        super(cls);
    }

    @Override
    public final Object getPrimitive(Object obj) throws GeneralSecurityException {
        return new ProtoKey(((KeyDef) obj).getKeyData().getKeyMaterialTypeValue());
    }
}
