package cn.uc.paysdk.face.commons;

/**
 * What a dispatcher hands back with a successful result.
 */
public class Response {
    private final String data;

    /**
     * The data is kept as given, null included.
     */
    public Response(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
