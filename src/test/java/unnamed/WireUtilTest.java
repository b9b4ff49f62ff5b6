/*
 * Checks WireUtil's protobuf wire-format decoding and its file and status helpers. Each decode
 * call takes a byte array and a start position, returns the position just past what it read and
 * leaves the value in the shared DecodeResult as value, longValue or object. Tests therefore read
 * the result right after each call. Negative lengths, lengths or groups that run past the limit,
 * and bad tags end in InvalidProtocolBufferException.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.ByteString;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WireUtilTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final DecodeResult result = new DecodeResult();

    /**
     * Narrows each int to a byte, so tests can write unsigned hex such as 0xff, which is stored as
     * -1.
     */
    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void varintsAndFixedValues() {
        assertEquals(1, WireUtil.decodeVarint32(bytes(0x7f), 0, result));
        assertEquals(127, result.value);
        // Starting at 1: 0xac has its high bit set, so 44 + (0x02 << 7) = 44 + 256 = 300, ending
        // at position 3.
        assertEquals(3, WireUtil.decodeVarint32(bytes(0x00, 0xac, 0x02), 1, result));
        assertEquals(300, result.value);
        // The four 0xff bytes give 28 one bits and 0x0f fills the top four, 32 in all, so the int
        // is -1.
        assertEquals(5, WireUtil.decodeVarint32(bytes(0xff, 0xff, 0xff, 0xff, 0x0f), 0, result));
        assertEquals(-1, result.value);
        // A ten-byte varint is read to its end, though only the low 32 bits are kept, which is
        // still -1.
        assertEquals(10, WireUtil.decodeVarint32(bytes(0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01), 0, result));
        assertEquals(-1, result.value);

        assertEquals(1, WireUtil.decodeVarint64(bytes(0x05), 0, result));
        assertEquals(5L, result.longValue);
        // 0x81 gives 1, the four 0x80 bytes add nothing and 0x01 lands at shift 35, so 2^35 + 1.
        assertEquals(6, WireUtil.decodeVarint64(bytes(0x81, 0x80, 0x80, 0x80, 0x80, 0x01), 0, result));
        assertEquals((1L << 35) + 1, result.longValue);

        assertEquals(0x12345678, WireUtil.decodeFixed32(bytes(0x78, 0x56, 0x34, 0x12), 0));
        assertEquals(0x8877665544332211L, WireUtil.decodeFixed64(bytes(0x11, 0x22, 0x33, 0x44, 0x55, 0x66, 0x77, 0x88), 0));
    }

    @Test
    public void stringsAndBytes() throws InvalidProtocolBufferException {
        // Length 3, then 'h' and the two UTF-8 bytes of é, so the call ends at 1 + 3 = 4.
        byte[] text = bytes(0x03, 'h', 0xc3, 0xa9);
        assertEquals(4, WireUtil.decodeString(text, 0, result));
        assertEquals("hé", result.object);
        assertEquals(4, WireUtil.decodeStringRequireUtf8(text, 0, result));
        assertEquals("hé", result.object);
        assertEquals(1, WireUtil.decodeStringRequireUtf8(bytes(0x00), 0, result));
        assertEquals("", result.object);
        // 0x28 cannot follow 0xc3 in UTF-8, so the strict decoder rejects it.
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeStringRequireUtf8(bytes(0x02, 0xc3, 0x28), 0, result));

        assertEquals(3, WireUtil.decodeBytes(bytes(0x02, 0x01, 0x02), 0, result));
        assertEquals(ByteString.copyFrom(bytes(0x01, 0x02)), result.object);
        assertEquals(1, WireUtil.decodeBytes(bytes(0x00), 0, result));
        assertEquals(ByteString.EMPTY, result.object);

        // These bytes decode to -1, so both decoders refuse them as a negative length.
        byte[] negative = bytes(0xff, 0xff, 0xff, 0xff, 0x0f);
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeString(negative, 0, result));
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeBytes(negative, 0, result));
        // A length of 3 with only one byte left runs past the array.
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeBytes(bytes(0x03, 0x01), 0, result));
    }

    @Test
    public void messagesAndLists() throws InvalidProtocolBufferException {
        // Length 2, then tag 0x18 (field 3, varint) with value 3; the message ends at 1 + 2 = 3.
        assertEquals(3, WireUtil.decodeMessageField(KeyData.KEY_DATA, bytes(0x02, 0x18, 0x03), 0, 3, result));
        assertEquals(3, ((KeyData) result.object).getKeyMaterialTypeValue());
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeMessageField(KeyData.KEY_DATA, bytes(0x05, 0x18), 0, 2, result));

        IntArrayList repeated = new IntArrayList();
        // The first value's tag is already consumed; 0x08 repeats it for 150 (22 + 128), and the
        // foreign tag 0x10 stops the list, so 4 is that tag's position.
        assertEquals(4, WireUtil.decodeVarint32List(0x08, bytes(0x01, 0x08, 0x96, 0x01, 0x10, 0x03), 0, 6, repeated, result));
        assertEquals(Arrays.asList(1, 150), repeated);

        IntArrayList packed = new IntArrayList();
        // Packed: a single length of 3 covers 0x01 and the two-byte 150, ending at 4.
        assertEquals(4, WireUtil.decodePackedVarint32List(bytes(0x03, 0x01, 0x96, 0x01), 0, packed, result));
        assertEquals(Arrays.asList(1, 150), packed);
        // A length of 2 ends inside the varint 0x96 0x01, which is refused.
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodePackedVarint32List(bytes(0x02, 0x01, 0x96, 0x01), 0, new IntArrayList(), result));

        ProtobufList<KeyData> messages = new ProtobufList<>();
        // Tag 0x12 repeats once for an empty message whose type stays 0, and the 0x08 tag stops
        // the list at position 5.
        assertEquals(5, WireUtil.decodeMessageList(KeyData.KEY_DATA, 0x12, bytes(0x02, 0x18, 0x01, 0x12, 0x00, 0x08), 0, 6, messages, result));
        assertEquals(2, messages.size());
        assertEquals(1, messages.get(0).getKeyMaterialTypeValue());
        assertEquals(0, messages.get(1).getKeyMaterialTypeValue());
    }

    @Test
    public void unknownFieldsOfEveryWireType() throws InvalidProtocolBufferException {
        // Tags by wire type: 0x08 varint 150, 0x11 fixed64 1, 0x1a length-delimited "hi", 0x23
        // start group holding 0x28 varint 7 and closed by 0x24, and 0x35 fixed32 2.
        byte[] fields = bytes(0x08, 0x96, 0x01,
                0x11, 0x01, 0, 0, 0, 0, 0, 0, 0,
                0x1a, 0x02, 'h', 'i',
                0x23, 0x28, 0x07, 0x24,
                0x35, 0x02, 0, 0, 0);
        UnknownFieldSet set = UnknownFieldSet.newInstance();
        int position = 0;
        while (position < fields.length) {
            position = WireUtil.decodeVarint32(fields, position, result);
            position = WireUtil.decodeUnknownField(result.value, fields, position, fields.length, set, result);
        }
        // The group's end tag 0x24 is consumed by the group and not kept as a field.
        assertEquals(Arrays.asList(0x08, 0x11, 0x1a, 0x23, 0x35), set.tags);
        assertEquals(150L, set.values.get(0));
        assertEquals(1L, set.values.get(1));
        assertEquals(ByteString.copyFromUtf8("hi"), set.values.get(2));
        UnknownFieldSet group = (UnknownFieldSet) set.values.get(3);
        assertEquals(Arrays.asList(0x28), group.tags);
        assertEquals(7L, group.values.get(0));
        // Varint and fixed64 values come back as longs, the fixed32 one as an int.
        assertEquals(2, set.values.get(4));

        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeUnknownField(0x00, bytes(0x01), 0, 1, set, result));
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeUnknownField(0x23, bytes(0x28, 0x07), 0, 2, set, result));
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeUnknownField(0x1a, bytes(0x05, 'h'), 0, 2, set, result));
        // 0x1e has wire type 6, which the wire format doesn't define.
        assertThrows(InvalidProtocolBufferException.class, () -> WireUtil.decodeUnknownField(0x1e, bytes(0x01), 0, 1, set, result));
    }

    @Test
    public void fileHelpers() throws Exception {
        File parent = folder.getRoot();
        // getFile creates the cache directory under parent, as the next line checks.
        File file = WireUtil.getFile("cache", "data.bin", parent);
        assertTrue(new File(parent, "cache").isDirectory());
        assertTrue(WireUtil.writeToFile(file, bytes(1, 2, 3)));
        assertArrayEquals(bytes(1, 2, 3), Files.readAllBytes(file.toPath()));
        // A missing parent directory makes writeToFile return false rather than throw.
        assertFalse(WireUtil.writeToFile(new File(parent, "missing/data.bin"), bytes(1)));
        assertNull(WireUtil.getFile("", "data.bin", parent));

        // With false an existing file is left a file; with true it is replaced by a directory.
        WireUtil.ensureDirectory(file, false);
        assertTrue(file.isFile());
        WireUtil.ensureDirectory(file, true);
        assertTrue(file.isDirectory());

        assertTrue(WireUtil.writeToFile(new File(file, "inner.bin"), bytes(4)));
        assertTrue(WireUtil.deleteRecursively(new File(parent, "cache")));
        assertFalse(new File(parent, "cache").exists());
    }

    @Test
    public void statusNamesAndNullChecks() {
        assertEquals("PLATFORM_VERSION_TOO_LOW", WireUtil.getStatusName(1));
        assertEquals("UNKNOWN", WireUtil.getStatusName(8));
        assertEquals("WRONG_EXP_SETUP", WireUtil.getStatusName(0));

        WireUtil.checkNotNull("value", "value is null");
        assertEquals("value is null", assertThrows(IllegalArgumentException.class, () -> WireUtil.checkNotNull(null, "value is null")).getMessage());
    }
}
