/*
 * Checks keyset parsing and its guard against secret keys, using bytes built by the keyset helper.
 * The tests also check the primitive a key yields, and how KeysetProto registers its default
 * instance and answers each dynamicMethod number.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ExtensionRegistryLite;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.security.GeneralSecurityException;

public class KeysetTest {
    /**
     * A keyset in Tink's wire format: primary key id 42, then one key per material type, each with
     * its key data (type URL, material type), status and key id.
     */
    private static byte[] keyset(int... materialTypes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x08);
        out.write(42);
        for (int materialType : materialTypes) {
            out.writeBytes(new byte[]{0x12, 0x0b, 0x0a, 0x05, 0x0a, 0x01, 'k', 0x18, (byte) materialType, 0x10, 0x01, 0x18, 42});
        }
        return out.toByteArray();
    }

    private static String refusal(byte[] bytes) {
        // Returns the refusal message so that each case can be compared as text.
        return assertThrows(GeneralSecurityException.class, () -> WireUtil.parseNoSecretKeyset(bytes)).getMessage();
    }

    @Test
    public void onlyKeysetsWithoutSecretKeyMaterialAreAccepted() throws GeneralSecurityException {
        // Material types 3 and 4 are both accepted, and both keys are kept.
        KeysetHandle handle = WireUtil.parseNoSecretKeyset(keyset(3, 4));
        assertEquals(2, handle.keyset.getKeysCount());

        for (int secret = 0; secret <= 2; secret++) {
            // Each of the types 0, 1 and 2 is refused as secret key material, even when it sits
            // beside an accepted key.
            assertEquals("keyset contains secret key material", refusal(keyset(3, secret)));
        }
        // A keyset with no keys has its own message, separate from malformed input.
        assertEquals("empty keyset", refusal(keyset()));
        // Malformed bytes of either kind are reported as an invalid keyset.
        assertEquals("invalid keyset", refusal(new byte[]{0x12, 0x05, 0x0a}));
        assertEquals("invalid keyset", refusal(new byte[]{0x08, (byte) 0x80}));
    }

    @Test
    public void thePrimitiveCarriesTheKeyMaterialType() throws Exception {
        // Parses directly, without the secret-material check, and takes the first and only key.
        KeyData key = Keyset.parseFrom(keyset(4), ExtensionRegistryLite.getEmptyRegistry()).getKeysList().get(0);
        // The primitive produced for the key must be a ProtoKey that carries material type 4.
        assertEquals(4, ((ProtoKey) new CryptoKeyTypeManager(KeyData.class).getPrimitive(key)).keyMaterialType);
    }

    @Test
    public void keysetProtoRegistersItsDefaultInstanceAndAnswersDynamicMethod() {
        KeysetProto proto = KeysetProto.getDefaultInstance();
        // Getting the default instance is enough to have it registered under its class.
        assertSame(proto, GeneratedMessage.defaultInstances.get(KeysetProto.class));

        // Expected answers for each number: 1 gives byte 1, 2 gives null, 3 gives schema info, 4
        // gives a new message, 5 gives a builder, 6 gives the default instance itself, and 7 gives
        // null.
        assertEquals((byte) 1, proto.dynamicMethod(1, null, null));
        assertNull(proto.dynamicMethod(2, null, null));
        RawMessageInfo info = (RawMessageInfo) proto.dynamicMethod(3, null, null);
        assertSame(proto, info.defaultInstance);
        // The third schema object must be the shared status marker, and it is compared by
        // identity.
        assertSame(Fields.STATUS_INFO, info.objects[2]);
        assertTrue(proto.dynamicMethod(4, null, null) instanceof KeysetProto);
        assertTrue(proto.dynamicMethod(5, null, null) instanceof KeysetBuilder);
        assertSame(proto, proto.dynamicMethod(6, null, null));
        assertNull(proto.dynamicMethod(7, null, null));
    }
}
