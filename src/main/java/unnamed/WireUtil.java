/*
 * Groups unrelated static helpers: a keyset check that rejects some key material types, file and
 * directory utilities, a status-name lookup, caption extraction from SEI payloads read through a
 * NalUnitReader, and protobuf wire-format decoders. The decoders work on a byte array and share
 * one DecodeResult as an out-parameter. Each returns the position just past what it consumed and
 * leaves the decoded value in result.value, result.longValue or result.object. The next decode
 * call overwrites those fields, so callers must read a result before decoding again; the list
 * decoders rely on this when they peek at the following tag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.WireFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

@Deprecated
public final class WireUtil {
    /**
     * Parses the bytes into a Keyset and wraps it in a KeysetHandle only when it has at least one
     * key and no key has a key material type value of 0, 1 or 2. Such a key, an empty keyset and a
     * protobuf parse failure each become a GeneralSecurityException; the parse case does not carry
     * the original exception as its cause.
     */
    @Deprecated
    public static final KeysetHandle parseNoSecretKeyset(byte[] bytes) throws GeneralSecurityException {
        try {
            Keyset keyset = Keyset.parseFrom(bytes, ExtensionRegistryLite.getEmptyRegistry());
            for (KeyData key : keyset.getKeysList()) {
                if (key.getKeyData().getKeyMaterialTypeValue() == 0 || key.getKeyData().getKeyMaterialTypeValue() == 1 || key.getKeyData().getKeyMaterialTypeValue() == 2) {
                    throw new GeneralSecurityException("keyset contains secret key material");
                }
            }
            // The key scan runs first, so an empty key list passes it and is rejected here.
            if (keyset.getKeysCount() > 0) {
                return new KeysetHandle(keyset);
            }
            throw new GeneralSecurityException("empty keyset");
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("invalid keyset");
        }
    }

    /**
     * Writes all bytes to the file, replacing its contents, and returns true once write and flush
     * succeed. An IOException while opening or writing returns false, and any other Throwable is
     * rethrown. Once opened, the stream is closed on each path, and failures of close itself are
     * ignored.
     */
    public static boolean writeToFile(File file, byte[] bytes) {
        try {
            FileOutputStream stream = new FileOutputStream(file);
            try {
                stream.write(bytes);
                stream.flush();
                try {
                    stream.close();
                } catch (IOException e) {
                }
                return true;
            } catch (IOException e) {
                try {
                    stream.close();
                } catch (IOException e1) {
                }
                return false;
            } catch (Throwable th) {
                try {
                    stream.close();
                } catch (IOException e1) {
                }
                // Only non-IOException throwables reach this catch, because the IOException catch
                // above handles those first.
                throw th;
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Reads a varint length, decodes that many following bytes through Utf8.processor and stores
     * the string in result.object, returning the offset just past it. A negative length throws; a
     * zero length yields an empty string without calling the processor.
     */
    public static int decodeStringRequireUtf8(byte[] bytes, int position, DecodeResult result) throws InvalidProtocolBufferException {
        int offset = decodeVarint32(bytes, position, result);
        int length = result.value;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length == 0) {
            result.object = "";
            return offset;
        } else {
            result.object = Utf8.processor.decodeUtf8(bytes, offset, length);
            return offset + length;
        }
    }

    /**
     * Fast path for a one-byte varint: a non-negative byte (high bit clear) is the whole value, so
     * 0x05 gives 5 and position + 1 is returned. Otherwise decodeVarint32Continued finishes the
     * value from the next byte.
     */
    public static int decodeVarint32(byte[] bytes, int position, DecodeResult result) {
        int next = position + 1;
        byte b = bytes[position];
        if (b >= 0) {
            result.value = b;
            return next;
        }
        return decodeVarint32Continued(b, bytes, next, result);
    }

    /**
     * Returns null when either name is empty. Otherwise it creates the directory under parent if
     * it is missing, and returns a File for fileName inside it without creating that file.
     */
    public static File getFile(String directoryName, String fileName, File parent) {
        File file = null;
        if (!(TextUtils.isEmpty(directoryName) || TextUtils.isEmpty(fileName))) {
            file = new File(getDirectory(directoryName, parent), fileName);
        }
        return file;
    }

    /**
     * Maps status codes 1 to 8 to fixed names; every other value, including 0 and negatives, gives
     * WRONG_EXP_SETUP.
     */
    public static String getStatusName(int status) {
        switch (status) {
            case 1:
                return "PLATFORM_VERSION_TOO_LOW";
            case 2:
                return "CONTEXT_NOT_AN_ACTIVITY";
            case 3:
                return "CONTEXT_NULL";
            case 4:
                return "CCT_NOT_SUPPORTED";
            case 5:
                return "CCT_READY_TO_OPEN";
            case 6:
                return "ACTIVITY_NOT_FOUND";
            case 7:
                return "EMPTY_URL";
            case 8:
                return "UNKNOWN";
            default:
                return "WRONG_EXP_SETUP";
        }
    }

    /**
     * Walks the SEI messages of one NAL unit. Each message is a type and a size, both read with
     * readSeiValue, followed by its payload. Only type-4 payloads of at least 8 bytes that pass
     * the header checks go to writeCaptionData. The loop stops once one byte or less remains.
     */
    public static void readSeiMessages(long timeUs, NalUnitReader reader, TrackOutput[] outputs) {
        while (reader.bytesLeft() > 1) {
            int payloadType = readSeiValue(reader);
            int payloadSize = readSeiValue(reader);
            // This position is fixed before any payload bytes are read, so the setPosition call at
            // the end skips whatever the branch below left unread.
            int nextPosition = reader.getPosition() + payloadSize;
            // A size of -1 means readSeiValue ran out of bytes. That, or a size past the remaining
            // bytes, abandons the rest of the unit by jumping to its limit.
            if (payloadSize == -1 || payloadSize > reader.bytesLeft()) {
                Log.w("", "Skipping remainder of malformed SEI NAL unit.");
                nextPosition = reader.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int code = reader.readUnsignedByte();
                int provider = reader.readUnsignedShort();
                // The 4-byte identifier is read only when provider is 49. For provider 47, one
                // extra byte after the data type is skipped instead.
                int identifier = provider == 49 ? reader.readInt() : 0;
                int dataType = reader.readUnsignedByte();
                if (provider == 47) {
                    reader.skipBytes(1);
                }
                boolean supported = code == 181 && (provider == 49 || provider == 47) && dataType == 3;
                if (provider == 49) {
                    supported &= identifier == 1195456820;
                }
                if (supported) {
                    writeCaptionData(timeUs, reader, outputs);
                }
            }
            reader.setPosition(nextPosition);
        }
    }

    /**
     * Throws IllegalArgumentException, not NullPointerException, for a null object, using message
     * as the exception text.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new IllegalArgumentException(message);
        }
    }

    // Continues a varint32 whose first (negative) byte has already been read
    public static int decodeVarint32Continued(int firstByte, byte[] bytes, int position, DecodeResult result) {
        // Each byte adds its low 7 bits, least significant group first, and a clear high bit ends
        // the value. Example: bytes 0xAC 0x02 give 0x2C | 2 << 7 = 300, and the returned position
        // is just past 0x02.
        int value = firstByte & 0x7f;
        int pos = position + 1;
        byte b = bytes[position];
        if (b >= 0) {
            result.value = value | b << 7;
            return pos;
        }
        value |= (b & 0x7f) << 7;
        b = bytes[pos++];
        if (b >= 0) {
            result.value = value | b << 14;
            return pos;
        }
        value |= (b & 0x7f) << 14;
        b = bytes[pos++];
        if (b >= 0) {
            result.value = value | b << 21;
            return pos;
        }
        value |= (b & 0x7f) << 21;
        b = bytes[pos++];
        if (b >= 0) {
            result.value = value | b << 28;
            return pos;
        }
        // Here and in the fifth-byte return above, shifting by 28 keeps only the low 4 bits of
        // that group; higher bits fall off the int.
        value |= (b & 0x7f) << 28;
        // Skip the remaining bytes of an over-long varint
        while (bytes[pos++] < 0) {
        }
        result.value = value;
        return pos;
    }

    /**
     * Reads a flags byte and acts only when bit 0x40 is set. It then skips one byte and hands
     * (flags & 0x1f) * 3 bytes to each output; for example, flags 0x45 give 5 * 3 = 15 bytes.
     */
    public static void writeCaptionData(long timeUs, NalUnitReader reader, TrackOutput[] outputs) {
        int flags = reader.readUnsignedByte();
        if ((flags & 0x40) != 0) {
            reader.skipBytes(1);
            int size = (flags & 0x1f) * 3;
            int position = reader.getPosition();
            // Rewinding before each output makes every output read from the same starting
            // position.
            for (TrackOutput output : outputs) {
                reader.setPosition(position);
                output.writeData(reader, size);
                // Sample metadata is written only when timeUs differs from Long.MIN_VALUE + 1; the
                // data itself is written either way.
                if (timeUs != -9223372036854775807L) {
                    output.writeMetadata(timeUs, 1, size, 0, null);
                }
            }
        }
    }

    /**
     * Decodes an SEI type or size: bytes are summed while each one is 255, and the first smaller
     * byte ends the value, so 255, 255, 10 gives 520. Returns -1 if the reader runs out before
     * that final byte.
     */
    public static int readSeiValue(NalUnitReader reader) {
        int value = 0;
        int b;
        do {
            if (reader.bytesLeft() == 0) {
                return -1;
            }
            b = reader.readUnsignedByte();
            value += b;
        } while (b == 255);
        return value;
    }

    /**
     * Uses the same 7-bit scheme as decodeVarint32 but stores a long in result.longValue, reading
     * for as long as the high bit is set. Example: 0x96 0x01 gives 0x16 | 1 << 7 = 150 and returns
     * position + 2.
     */
    public static int decodeVarint64(byte[] bytes, int position, DecodeResult result) {
        int next = position + 1;
        long value = bytes[position];
        if (value < 0L) {
            int pos = next + 1;
            byte b = bytes[next];
            long decoded = value & 0x7fL | (long) (b & 0x7f) << 7;
            int shift = 7;
            while (b < 0) {
                b = bytes[pos];
                shift += 7;
                decoded |= (long) (b & 0x7f) << shift;
                pos++;
            }
            result.longValue = decoded;
            return pos;
        }
        result.longValue = value;
        return next;
    }

    /**
     * Returns null for an empty name. Otherwise it makes sure the directory exists under parent,
     * leaving in place any plain file already at that path, and returns it.
     */
    public static File getDirectory(String name, File parent) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        File directory = new File(parent, name);
        ensureDirectory(directory, false);
        return directory;
    }

    /**
     * Little-endian: the first byte is least significant, so bytes 01 02 03 04 give 0x04030201.
     */
    public static int decodeFixed32(byte[] bytes, int position) {
        int low = bytes[position] & 0xff | (bytes[position + 1] & 0xff) << 8 | (bytes[position + 2] & 0xff) << 16;
        return (bytes[position + 3] & 0xff) << 24 | low;
    }

    /**
     * With replaceFile set, a non-directory at the path is deleted first; the directory is then
     * created with any missing parents. The results of delete and mkdirs are not checked, so the
     * returned File need not be a directory.
     */
    public static File ensureDirectory(File file, boolean replaceFile) {
        if (replaceFile && file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Little-endian like decodeFixed32: the byte at position gives bits 0 to 7, and the byte at
     * position + 7 gives bits 56 to 63.
     */
    public static long decodeFixed64(byte[] bytes, int position) {
        long low = bytes[position] & 0xffL | (bytes[position + 1] & 0xffL) << 8 | (bytes[position + 2] & 0xffL) << 16
                | (bytes[position + 3] & 0xffL) << 24 | (bytes[position + 4] & 0xffL) << 32
                | (bytes[position + 5] & 0xffL) << 40 | (bytes[position + 6] & 0xffL) << 48;
        return (bytes[position + 7] & 0xffL) << 56 | low;
    }

    /**
     * Deletes depth first, removing children before the file itself. Returns true for a path that
     * doesn't exist. It returns false if any child, a null listing entry or the file itself fails,
     * yet it still tries the remaining entries and the file after a failure.
     */
    public static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        boolean deleted = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child == null || !deleteRecursively(child) || !deleted) {
                    deleted = false;
                }
            }
        }
        if (!file.delete() || !deleted) {
            deleted = false;
        }
        return deleted;
    }

    /**
     * Same as decodeStringRequireUtf8, except it decodes with the String constructor and
     * Internal.UTF_8 instead of Utf8.processor.
     */
    public static int decodeString(byte[] bytes, int position, DecodeResult result) throws InvalidProtocolBufferException {
        int offset = decodeVarint32(bytes, position, result);
        int length = result.value;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length == 0) {
            result.object = "";
            return offset;
        } else {
            result.object = new String(bytes, offset, length, Internal.UTF_8);
            return offset + length;
        }
    }

    /**
     * Reads a varint length and copies that many following bytes into result.object as a
     * ByteString; a zero length gives ByteString.EMPTY. A negative length, or one that runs past
     * the end of the array, throws.
     */
    public static int decodeBytes(byte[] bytes, int position, DecodeResult result) throws InvalidProtocolBufferException {
        int offset = decodeVarint32(bytes, position, result);
        int length = result.value;
        if (length < 0) {
            throw InvalidProtocolBufferException.negativeSize();
        } else if (length > bytes.length - offset) {
            throw InvalidProtocolBufferException.truncatedMessage();
        } else if (length == 0) {
            result.object = ByteString.EMPTY;
            return offset;
        } else {
            result.object = ByteString.copyFrom(bytes, offset, length);
            return offset + length;
        }
    }

    /**
     * Decodes one length-prefixed embedded message. The length varint is read inline, then the
     * parser creates the message, merges bytes from pos up to end into it and makes it immutable.
     * The message goes into result.object, and end, the position just after it, is returned.
     */
    public static int decodeMessageField(MessageParser parser, byte[] bytes, int position, int limit, DecodeResult result) throws InvalidProtocolBufferException {
        int pos = position + 1;
        int length = bytes[position];
        // A negative first byte means a multi-byte length, which decodeVarint32Continued finishes;
        // result.value is overwritten in the process.
        if (length < 0) {
            pos = decodeVarint32Continued(length, bytes, pos, result);
            length = result.value;
        }
        // The message must fit before limit: with pos 10 and limit 20, a length of 11 throws
        // truncatedMessage.
        if (length < 0 || length > limit - pos) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        Object message = parser.newInstance();
        int end = length + pos;
        parser.mergeFrom(message, bytes, pos, end, result);
        parser.makeImmutable(message);
        result.object = message;
        return end;
    }

    /**
     * Casts parser to i8, passes the object from zza, along with the bytes, bounds, endGroup and
     * result, to D, and calls c on that object. It then stores the object in result.object and
     * returns D's int.
     */
    public static int decodeGroupField(MessageParser parser, byte[] bytes, int position, int limit, int endGroup, DecodeResult result) {
        com.google.android.gms.internal.ads.i8 schema = (com.google.android.gms.internal.ads.i8) parser;
        Object message = schema.zza();
        int end = schema.D(message, bytes, position, limit, endGroup, result);
        schema.c(message);
        result.object = message;
        return end;
    }

    /**
     * Decodes a non-packed repeated int field whose first tag the caller has already consumed.
     * After each value it stops at limit, or peeks at the next tag: a matching tag reads another
     * value, and any other tag ends the loop with pos still on that tag for the caller. Example:
     * tag 8 and bytes 01 08 02 10 add 1 and 2 and return the position of 10.
     */
    public static int decodeVarint32List(int tag, byte[] bytes, int position, int limit, ProtobufList<?> list, DecodeResult result) {
        IntArrayList intList = (IntArrayList) list;
        int pos = decodeVarint32(bytes, position, result);
        while (true) {
            intList.addInt(result.value);
            if (pos >= limit) {
                return pos;
            }
            int next = decodeVarint32(bytes, pos, result);
            if (tag != result.value) {
                break;
            }
            pos = decodeVarint32(bytes, next, result);
        }
        return pos;
    }

    /**
     * Decodes a packed int field: a byte-length prefix, then varints until that many bytes are
     * consumed. Example: 03 01 96 01 adds 1 and 150. If the last varint runs past the declared
     * end, truncatedMessage is thrown.
     */
    public static int decodePackedVarint32List(byte[] bytes, int position, ProtobufList<?> list, DecodeResult result) throws InvalidProtocolBufferException {
        IntArrayList intList = (IntArrayList) list;
        int pos = decodeVarint32(bytes, position, result);
        int end = result.value + pos;
        while (pos < end) {
            pos = decodeVarint32(bytes, pos, result);
            intList.addInt(result.value);
        }
        if (pos != end) {
            throw InvalidProtocolBufferException.truncatedMessage();
        }
        return pos;
    }

    /**
     * The message counterpart of decodeVarint32List: it uses the same peek-and-repeat on the tag,
     * with each element parsed by decodeMessageField against the same limit.
     */
    public static int decodeMessageList(MessageParser<?> parser, int tag, byte[] bytes, int position, int limit, ProtobufList<?> list, DecodeResult result) throws InvalidProtocolBufferException {
        int pos = decodeMessageField(parser, bytes, position, limit, result);
        while (true) {
            ((List) list).add(result.object);
            if (pos >= limit) {
                return pos;
            }
            int next = decodeVarint32(bytes, pos, result);
            if (tag != result.value) {
                break;
            }
            pos = decodeMessageField(parser, bytes, next, limit, result);
        }
        return pos;
    }

    /**
     * Stores a field with an unrecognised tag in unknownFieldSet according to its wire type, the
     * low 3 bits of tag, and returns the position after the field. Field number 0 (tag >>> 3), and
     * any wire type other than the five handled here, throw invalidTag.
     */
    public static int decodeUnknownField(int tag, byte[] bytes, int position, int limit, UnknownFieldSet unknownFieldSet, DecodeResult result) throws InvalidProtocolBufferException {
        if (tag >>> 3 == 0) {
            throw InvalidProtocolBufferException.invalidTag();
        }
        int wireType = tag & 7;
        if (wireType == WireFormat.WIRETYPE_VARINT) {
            int pos = decodeVarint64(bytes, position, result);
            unknownFieldSet.storeField(tag, result.longValue);
            return pos;
        } else if (wireType == WireFormat.WIRETYPE_FIXED64) {
            unknownFieldSet.storeField(tag, decodeFixed64(bytes, position));
            return position + 8;
        } else if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
            int offset = decodeVarint32(bytes, position, result);
            int length = result.value;
            if (length < 0) {
                throw InvalidProtocolBufferException.negativeSize();
            } else if (length <= bytes.length - offset) {
                Object obj;
                if (length == 0) {
                    obj = ByteString.EMPTY;
                } else {
                    obj = ByteString.copyFrom(bytes, offset, length);
                }
                unknownFieldSet.storeField(tag, obj);
                return offset + length;
            } else {
                throw InvalidProtocolBufferException.truncatedMessage();
            }
        } else if (wireType == WireFormat.WIRETYPE_START_GROUP) {
            // A group ends at the same field number with wire type END_GROUP, so start tag 43
            // (field 5, type 3) expects end tag 44. Nested fields are decoded recursively into a
            // fresh set until that tag appears.
            int endTag = tag & ~7 | WireFormat.WIRETYPE_END_GROUP;
            UnknownFieldSet group = UnknownFieldSet.newInstance();
            int lastTag = 0;
            int pos = position;
            while (pos < limit) {
                pos = decodeVarint32(bytes, pos, result);
                lastTag = result.value;
                if (lastTag == endTag) {
                    break;
                }
                pos = decodeUnknownField(lastTag, bytes, pos, limit, group, result);
            }
            // Reaching limit without the end tag, or overrunning it, throws invalidEndTag. On
            // success, pos is just past the end tag and the whole group is stored under the start
            // tag.
            if (pos > limit || lastTag != endTag) {
                throw InvalidProtocolBufferException.invalidEndTag();
            }
            unknownFieldSet.storeField(tag, group);
            return pos;
        } else if (wireType == WireFormat.WIRETYPE_FIXED32) {
            unknownFieldSet.storeField(tag, decodeFixed32(bytes, position));
            return position + 4;
        } else {
            throw InvalidProtocolBufferException.invalidTag();
        }
    }
}
