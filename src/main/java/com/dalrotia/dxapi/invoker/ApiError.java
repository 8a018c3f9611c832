package com.dalrotia.dxapi.invoker;

/**
 * A failed API call: the HTTP status (0 when no answer came) and the body the server sent.
 */
public class ApiError extends Exception {

    private final int code;
    private final String responseBody;

    public ApiError(int code, String message, String responseBody) {
        super(message);
        this.code = code;
        this.responseBody = responseBody;
    }

    public ApiError(Throwable cause) {
        super(cause.toString(), cause);
        this.code = 0;
        this.responseBody = null;
    }

    public int getCode() {
        return code;
    }

    public String getResponseBody() {
        return responseBody;
    }

    @Override
    public String toString() {
        return "ApiError{code=" + code + ", message=" + getMessage() + ", responseBody=" + responseBody + "}";
    }
}
