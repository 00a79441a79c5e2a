package com.renrivio.basic.net;

/**
 * A load result is either Success with its data or Error with its exception, and the Error code
 * may be null.
 */
public abstract sealed class DataState<T> permits DataState.Success, DataState.Error {

    public static final class Success<T> extends DataState<T> {
        public final T data;

        public Success(T data) {
            this.data = data;
        }
    }

    public static final class Error<T> extends DataState<T> {
        public final NetException exception;
        public final Integer code;

        public Error(NetException exception, Integer code) {
            this.exception = exception;
            this.code = code;
        }
    }
}
