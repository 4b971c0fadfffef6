/*
 * Maps any Throwable to a ResponseThrowable that carries an int code and a display message.
 * handleException tests types in a fixed order, and the first match wins. A ServerException keeps
 * its own code and message. Known parse, connection, SSL and timeout types each get their own code
 * and fixed text. Anything else gets UNKNOWN, with the throwable's own message when it has one.
 */
package com.quararex.library.network.errorhandler;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

//把请求中出现的各种异常统一转换成带错误码的ResponseThrowable
public class ExceptionHandle {

    /**
     * Codes assigned by handleException. A ServerException's code is passed through as it is, not
     * taken from this list.
     */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponseThrowable(e, HTTP_ERROR);
            // The message is "HTTP " followed by the status, for example "HTTP 404".
            ex.message = "HTTP " + httpException.code();
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // The server's code and message are kept, and the ServerException becomes the cause.
            ex = new ResponseThrowable(resultException, resultException.code);
            ex.message = resultException.message;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.message = "连接失败";
        } else if (e instanceof SSLException) {
            ex = new ResponseThrowable(e, SSL_ERROR);
            ex.message = "证书验证失败";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ResponseThrowable(e, UNKNOWN);
            // A throwable with a null message gets the fixed fallback text instead.
            ex.message = e.getMessage() == null ? "未知错误" : e.getMessage();
        }
        return ex;
    }

    /**
     * 交给观察者的异常
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            // The original throwable is kept as the cause, reachable through getCause.
            super(throwable);
            this.code = code;
        }

        @Override
        public String getMessage() {
            // Returns the field, which is null until set; handleException sets it on every path.
            return message;
        }
    }

    /**
     * 服务端返回的错误
     */
    public static class ServerException extends RuntimeException {
        public int code;
        public String message;

        @Override
        public String getMessage() {
            // Returns the field, which is null unless some code has set it.
            return message;
        }
    }
}
