package com.renrivio.basic.net;

/**
 * This classifies failures on the client side, and ServerException always uses API_ERROR.
 */
public enum ErrorCode {
    UNKNOWN,            //未知异常
    PARSE_ERROR,      //解析错误
    NETWORK_ERROR,    //网络错误
    HTTP_ERROR,       //HTTP错误
    SSL_ERROR,        //证书异常
    HOST_ERROR,        //Hostname错误
    API_ERROR,     //接口错误
    INNER_ERROR,       //客户端内部错误
    NO_RESULT_ERROR,   //没有匹配的结果
}
