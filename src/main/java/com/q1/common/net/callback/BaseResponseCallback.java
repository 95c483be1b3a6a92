package com.q1.common.net.callback;

/**
 * The outcome of a request: the parsed body, or the status code (-1 without one) and the cause.
 */
public interface BaseResponseCallback<T> {

    void onSuccess(T response);

    void onFailure(int code, Throwable e);
}
