/*
 * Network exception that keeps the server's code and message apart from the error message and
 * always tags itself API_ERROR.
 */
package com.renrivio.basic.net;

public final class ServerException extends NetException {
    public final String serverCode;
    public final String serverMessage;

    public ServerException(String serverCode, String serverMessage, String errorMessage) {
        super(errorMessage);
        this.serverCode = serverCode;
        this.serverMessage = serverMessage;
        this.setErrorCode(ErrorCode.API_ERROR);
    }
}
