/*
 * Unchecked, so it can travel through RxJava streams without declarations; only the message is
 * stored.
 */
package com.ralrario.ygd.api.network;

/**
 * A response whose code is not 200; the message is the server's msg.
 */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        super(msg);
    }
}
