// Part of the stand-in for the app's backend (every repository interface of com.jalmelio.gelivable.data, and
// UploadApi): an error answered as the envelope {code, data:null, msg}.
package standin.server;

public class ApiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;
    public static final int SYSTEM_ERROR = 500;
    /** Validation / business errors use 1xxxxxxxxx codes; the app's EntityCallback hands them to onServerError. */
    public static final int BAD_CREDENTIALS = 1002000000;
    public static final int BAD_REQUEST = 1002000001;
    public static final int BAD_SMS_CODE = 1002000002;
    public static final int BAD_REFRESH_TOKEN = 1002000003;

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiException badRequest(String msg) {
        return new ApiException(BAD_REQUEST, msg);
    }

    public static ApiException unauthorized() {
        return new ApiException(UNAUTHORIZED, "账号未登录");
    }
}
