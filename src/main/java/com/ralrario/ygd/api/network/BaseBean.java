/*
 * Generic response envelope holding a status code, message, time and typed payload.
 * NetworkTransformer accepts only code 200 and then unwraps data.
 */
package com.ralrario.ygd.api.network;

public class BaseBean<T> {

    public int code;
    public String msg;
    public long time;
    public T data;

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", time=" + time +
                ", data=" + data +
                '}';
    }
}
