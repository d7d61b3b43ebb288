package com.obdelia.server;

/** A refusal: body {"code":code,"msg":message}, sent with the given HTTP status. */
public class ApiError extends RuntimeException {
    final int httpStatus;
    final int code;

    ApiError(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }

    /** A business refusal: HTTP 200 with a body code other than 200, shown by the app as msg. */
    static ApiError fail(String message) {
        return new ApiError(200, 400, message);
    }
}
