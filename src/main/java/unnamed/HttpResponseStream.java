package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpResponseStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public HttpResponseStream(HttpURLConnection connection) throws IOException {
        super(openStream(connection));
        this.connection = connection;
    }

    // Falls back to the error stream when the response has no readable body; with no error
    // stream either, the connection failed and its exception is thrown
    private static InputStream openStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            if (errorStream == null) {
                throw e;
            }
            return errorStream;
        }
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.connection.disconnect();
    }
}
