/*
 * Sends one request: url, header and setMethod set up the client, then post opens a connection,
 * writes the body and reads the reply into an HttpResponse, and close disconnects the connection
 * that post kept. Headers go out in the order they were added; the content type is set before
 * them, so a Content-Type header added through header replaces it.
 */
package cn.uc.paysdk.common.network.http;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.uc.paysdk.common.utils.FileUtil;

/**
 * A request over HttpURLConnection: set the method, url and headers, then send the body.
 */
public class HttpClient {
    public enum HttpMethod {
        POST
    }

    private HttpMethod method = HttpMethod.POST;
    private String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Kept after post so that close can disconnect it; each post replaces it with a new
     * connection.
     */
    private HttpURLConnection connection;

    public HttpClient(Context context) {
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public HttpClient url(String url) {
        this.url = url;
        return this;
    }

    public HttpClient header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /**
     * Sends the body with its content type; the response holds the status and the body that came
     * back (the error body for a failed status).
     */
    public HttpResponse post(byte[] body, String contentType) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        int status = connection.getResponseCode();
        // A status of 400 or more carries its body on the error stream, which can be null; null
        // gives an empty content.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] content = in == null ? new byte[0] : FileUtil.InputStreamTOByte(in);
        if (in != null) {
            in.close();
        }
        return new HttpResponse(status, content);
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
            connection = null;
        }
    }
}
