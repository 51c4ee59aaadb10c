/*
 * Signals an envelope whose data is null, since the stream cannot emit null.
 */
package com.ralrario.ygd.api.network;

public class RxJava2NullException extends RuntimeException {

    public RxJava2NullException() {
        super("RxJava2 cannot send null");
    }
}
