/*
 * Holds the status code and raw body of one reply, built within its package by HttpClient.post.
 */
package cn.uc.paysdk.common.network.http;

public class HttpResponse {
    private final int statusCode;
    private final byte[] content;

    HttpResponse(int statusCode, byte[] content) {
        this.statusCode = statusCode;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getContent() {
        return content;
    }
}
