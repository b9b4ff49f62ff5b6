/*
 * Exposes the UTF-8 charset to this package; Utf8.decodeUtf8 builds a new decoder from it on every
 * call.
 */
package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset WireUtil decodes strings with; protobuf's own Internal keeps its UTF_8 package-private.
 */
public final class Internal {
    public static final Charset UTF_8 = StandardCharsets.UTF_8;
}
