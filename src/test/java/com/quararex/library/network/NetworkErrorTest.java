/*
 * Feeds single-item and error Observables through NetworkApi.applySchedulers into a BaseObserver
 * and records which callback ran. On failure the code comes from the
 * ExceptionHandle.ResponseThrowable passed in. A BaseResponse whose responseCode is not 200 must
 * fail with its own code and message. HTTP and connection failures map to the fixed codes 1003 and
 * 1002.
 */
package com.quararex.library.network;

import static org.junit.Assert.assertEquals;

import com.daltafen.guitar_android.AppTestCase;
import com.quararex.library.network.errorhandler.ExceptionHandle;

import org.junit.Test;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** How NetworkApi.applySchedulers hands server and transport errors to the app's observers. */
public class NetworkErrorTest extends AppTestCase {

    /**
     * Settles before reading, so the scheduled delivery has run; the joined string is empty if no
     * callback came.
     */
    private static String outcome(Observable<Object> source) {
        List<String> got = new ArrayList<>();
        source.compose(NetworkApi.applySchedulers(new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {
                got.add("ok");
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {
                got.add(((ExceptionHandle.ResponseThrowable) e).code + " " + errorMsg);
            }
        }));
        settle();
        return String.join(",", got);
    }

    @Test
    public void serverAndTransportErrorsReachTheObserverWithTheirCodes() {
        BaseResponse serverError = new BaseResponse();
        serverError.responseCode = 503;
        serverError.responseError = "busy";
        BaseResponse fine = new BaseResponse();
        fine.responseCode = 200;
        assertEquals("503 busy", outcome(Observable.just(serverError)));
        assertEquals("ok", outcome(Observable.just(fine)));
        assertEquals("1003 HTTP 404", outcome(Observable.error(new HttpException(Response.error(404, ResponseBody.create(null, ""))))));
        assertEquals("1002 连接失败", outcome(Observable.error(new ConnectException())));
    }
}
