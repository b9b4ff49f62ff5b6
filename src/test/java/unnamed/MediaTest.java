/*
 * Covers several media and network helpers, each through its observable results: the extractor's
 * seek values from a stream header, caption bytes passed out to track outputs, and an HTTP stream
 * against a local server. A last test checks the empty set provider.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void byteRangeExtractorHandsItsSeekerTheStreamsValues() {
        StreamHeader header = new StreamHeader(4096, 4096, 16, 4000, 44100, 2, 16, 441000);
        ByteRangeExtractor extractor = new ByteRangeExtractor(header, 42, 100000, 8000);
        // durationUs comes from StreamHeader: 441000 × 1000000 / 44100 gives 10000000.
        assertEquals(10000000, extractor.durationUs);
        assertEquals(441000, extractor.totalSamples);
        assertEquals(42, extractor.timestampSeeker.lowerBound);
        assertEquals(100000, extractor.upperBound);
        assertEquals(8000, extractor.dataOffset);
        // Values expected from the extractor for these frame sizes.
        assertEquals(2009, extractor.approxBytesPerFrame);
        assertEquals(16, extractor.minimumSearchRange);

        ByteRangeExtractor withoutFrameSizes = new ByteRangeExtractor(new StreamHeader(1152, 4608, 0, 0, 44100, 2, 16, 441000), 42, 100000, 8000);
        // When both frame sizes are 0, the expected estimate and the search range change.
        assertEquals(16448, withoutFrameSizes.approxBytesPerFrame);
        assertEquals(6, withoutFrameSizes.minimumSearchRange);
    }

    /**
     * Keeps each write as its bytes and each metadata call as its values.
     */
    private static final class Output implements TrackOutput {
        final StringBuilder written = new StringBuilder();

        @Override
        public void writeData(NalUnitReader reader, int size) {
            // Reads exactly size bytes, moving the reader on as writeData requires.
            for (int i = 0; i < size; i++) {
                written.append(reader.readUnsignedByte()).append(' ');
            }
        }

        @Override
        public void writeMetadata(long timeUs, int flags, int size, int offset, Object cryptoData) {
            written.append("at ").append(timeUs).append(' ').append(flags).append(' ').append(size).append(' ').append(offset);
        }
    }

    private static String captions(long timeUs, int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) {
            bytes[i] = (byte) payload[i];
        }
        NalUnitReader reader = new NalUnitReader(bytes);
        Output first = new Output();
        Output second = new Output();
        // The same reader serves both outputs.
        WireUtil.readSeiMessages(timeUs, reader, new TrackOutput[]{first, second});
        // Both outputs must receive identical data and metadata.
        assertEquals(first.written.toString(), second.written.toString());
        // The result is what was written, then the reader's final position, which shows how far
        // parsing consumed.
        return first.written + "| at " + reader.getPosition();
    }

    @Test
    public void seiCaptionsReachEveryTrackOutput() {
        // In this case the bytes are written, and metadata follows at time 1000 with flags 1, size
        // 3 and offset 0.
        assertEquals("252 1 2 at 1000 1 3 0| at 15", captions(1000, 4, 13, 181, 0, 49, 'G', 'A', '9', '4', 3, 0x41, 0xff, 252, 1, 2, 0x80));
        // With this time the bytes are still written, but no metadata call is made.
        assertEquals("252 1 2 | at 12", captions(-9223372036854775807L, 4, 10, 181, 0, 47, 3, 0, 0x41, 0xff, 252, 1, 2, 0x80));
        // These three cases write nothing. They differ only in where the reader stops.
        assertEquals("| at 12", captions(1000, 4, 10, 181, 0, 48, 3, 0, 0x41, 0xff, 252, 1, 2, 0x80));
        assertEquals("| at 15", captions(1000, 4, 13, 181, 0, 49, 'G', 'A', '9', '4', 4, 0x41, 0xff, 252, 1, 2, 0x80));
        assertEquals("| at 16", captions(1000, 4, 40, 181, 0, 49, 'G', 'A', '9', '4', 3, 0x41, 0xff, 252, 1, 2, 0x80));
    }

    private static String read(InputStream in) throws Exception {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void httpResponseStreamReadsTheBodyOrTheErrorBody() throws Exception {
        // Port 0 asks for any free port, which is read back for the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/found");
            byte[] body = (found ? "body" : "missing").getBytes(StandardCharsets.UTF_8);
            // Every path except /found answers 404 with a body of its own.
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            try (HttpResponseStream stream = new HttpResponseStream((HttpURLConnection) new URL(base + "/found").openConnection())) {
                assertEquals("body", read(stream));
            }
            try (HttpResponseStream stream = new HttpResponseStream((HttpURLConnection) new URL(base + "/gone").openConnection())) {
                // A 404 must still yield the server's error body rather than an exception.
                assertEquals("missing", read(stream));
            }
        } finally {
            server.stop(0);
        }
        // Once the server has stopped, the constructor itself is expected to throw IOException.
        assertThrows(IOException.class, () -> new HttpResponseStream((HttpURLConnection) new URL(base + "/found").openConnection()));

        boolean[] disconnected = {false};
        // Stub connection that returns an empty body and records disconnect.
        HttpURLConnection connection = new HttpURLConnection(new URL("http://127.0.0.1/")) {
            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(new byte[0]);
            }

            @Override
            public void disconnect() {
                disconnected[0] = true;
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public void connect() {
            }
        };
        // Closing the stream is expected to disconnect the connection.
        new HttpResponseStream(connection).close();
        assertTrue(disconnected[0]);
    }

    @Test
    public void emptySetProviderGivesAnEmptySet() {
        // Given null, the provider is expected to return an empty Set.
        assertTrue(((java.util.Set<?>) new EmptySetProvider(null).get()).isEmpty());
    }
}
