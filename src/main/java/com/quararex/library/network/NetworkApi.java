/*
 * Builds Retrofit services on one shared OkHttpClient and keeps all configuration in static
 * fields. Each createService call first picks BASE_URL, then returns a Retrofit cached under that
 * URL plus the interface name. BASE_URL comes from the debug flag or a system-property override,
 * or in release from the reachability checker's verdict. applySchedulers runs calls on the io
 * thread, delivers results on the main thread, maps them and sends errors to HttpErrorHandler.
 * throwOnServerError turns bodies that carry a server-side code into exceptions.
 */
package com.quararex.library.network;

import android.content.Context;

import com.daltafen.guitar_android.repository.ResultMapper;
import com.quararex.library.network.errorhandler.ExceptionHandle;
import com.quararex.library.network.errorhandler.HttpErrorHandler;
import com.quararex.library.network.interceptor.RequestInterceptor;
import com.quararex.library.network.interceptor.ResponseInterceptor;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSession;


import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetworkApi {
    public static final String TAG = "NetworkApi";
    public static String  IP = "http://203.0.113.10:8081/"; //方便不能访问时备用
    public static String  BASE_URL = "http://203.0.113.10:8081/";
    public static String  AVAILABLE_URL;
    public static final String HOST  = "http://api.example/";
    /**
     * Keys combine base URL and interface name, so switching hosts creates new instances and keeps
     * the old ones.
     */
    private static final HashMap<String,Retrofit> retrofitHashMap = new HashMap<>();//Retrofit可配置多个,用Map存起来
    private static OkHttpClient okHttpClient = null; //也可配置多个,这里使用同一个OkHttpClient
    private static Context mContext;
    private static INetworkRequiredInfo iNetworkRequiredInfo; //获取基本信息实现类
    private static boolean isDebug;

    /**
     * 初始化方法
     * @param context 上下文
     * @param iNetworkRequiredInfo 获取网络请求基本信息的接口的实现类
     */
    public static void init(Context context, INetworkRequiredInfo iNetworkRequiredInfo){

        NetworkApi.mContext = context;
        NetworkApi.iNetworkRequiredInfo = iNetworkRequiredInfo;
        // The override is also reapplied on every URL selection, since getBaseUrl would otherwise
        // overwrite it.
        applyBaseUrlOverride();
    }

    /**
     * 系统属性 guitar.base_url 设置时替换所有的基础地址
     */
    private static String baseUrlOverride() {
        return System.getProperty("guitar.base_url");
    }

    private static void applyBaseUrlOverride() {
        if (baseUrlOverride() != null) {
            BASE_URL = baseUrlOverride();
            IP = BASE_URL;
            AVAILABLE_URL = BASE_URL + "api/sysFile/download/";
        }
    }

    public static void setDebug(boolean debug){
        isDebug = debug;

        // Clearing both caches makes the next createService rebuild the client and the Retrofit
        // for the new mode.
        retrofitHashMap.clear();
        NetworkApi.okHttpClient=null;
    }

    /**
     * Returns nothing: it resets BASE_URL, IP and AVAILABLE_URL for the current mode, then lets
     * the system property override them.
     */
    private static void getBaseUrl() {
        if (isDebug) {
            BASE_URL = "http://203.0.113.10:8088/";
            IP = "http://203.0.113.10:8088/";
            AVAILABLE_URL = BASE_URL + "api/sysFile/download/";
        } else {
            BASE_URL = "http://api.example/";
            IP = "http://203.0.113.10:8081/";
            AVAILABLE_URL = BASE_URL + "api/sysFile/download/";
        }
        applyBaseUrlOverride();
    }

    /**
     * These four URLs use whatever BASE_URL the latest getRetrofit call chose, so they may point
     * at either the host or the fallback.
     */
    public static String getEnUserAgreement() {
        return BASE_URL + "public/en/UserAgreement";
    }

    public static String getEnPrivacyPolicy() {
        return BASE_URL + "public/en/LZJPrivacy";
    }

    public static String getUserAgreement() {
        return BASE_URL + "public/UserAgreement";
    }

    public static String getPrivacyPolicy() {
        return BASE_URL + "public/LZJPrivacy";
    }

    /**
     * 获取当前的okHttpClient
     *
     * @return okHttpClient
     */
    private static OkHttpClient getOkHttpClient() {

        // The client is built once and shared by every Retrofit. A changed info provider or debug
        // state has no effect until setDebug clears it.
        if (okHttpClient == null) {

            //1.创建OkHttpClient对象
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                    //2.设置连接超时
                    .connectTimeout(15, TimeUnit.SECONDS)
                    //3.设置读取超时
                    .readTimeout(30, TimeUnit.SECONDS)
                    //4.设置写入超时
                    .writeTimeout(30, TimeUnit.SECONDS)
                    //5.设置请求失败重试连接
                    .retryOnConnectionFailure(true)
                    //6.设置添加请求拦截器
                    .addInterceptor(new RequestInterceptor(iNetworkRequiredInfo))
                    //7.响应拦截器
                    .addInterceptor(new ResponseInterceptor());

            // Logging depends on the info provider's isDebug, not on the flag set by setDebug. It
            // is added last, so it sees each request after RequestInterceptor has run.
            if (iNetworkRequiredInfo != null && iNetworkRequiredInfo.isDebug()) {
                //设置日志拦截器
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
            }

            //8.创建创建OkHttpClient实例
            okHttpClient = okHttpClientBuilder.build();
        }

        return okHttpClient;
    }


    /**
     * 获取当前的retrofit
     *
     * @return retrofit
     */
    private static Retrofit getRetrofit(Class clz) {
        getBaseUrl();
        // In release with no override, the host is used while the background probe says it
        // answers, and the fallback address otherwise. The probe flag starts true, so the host is
        // tried before the first probe result.
        if (!isDebug && baseUrlOverride() == null) {
            if (UrlReachabilityChecker.isHostReachable())
                BASE_URL = HOST;
            else BASE_URL = IP;
        }

        //如果Map中已经存在,返回已经存在的Retrofit实例
        if (retrofitHashMap.get(BASE_URL + clz.getName()) != null) {

            return retrofitHashMap.get(BASE_URL + clz.getName());
        }

        //创建Retrofit实例
        Retrofit.Builder builder = new Retrofit.Builder();
        //1.设置请求地址
        builder.baseUrl(BASE_URL);
        //2.设置OkHttpClient
        builder.client(getOkHttpClient());
        //3.设置Json转换工具
        builder.addConverterFactory(GsonConverterFactory.create());
        //4.设置使用RxJava
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //5.创建Retrofit实例
        Retrofit retrofit = builder.build();
        //存入Map
        retrofitHashMap.put(BASE_URL + clz.getName(), retrofit);

        return retrofit;

    }


    /**
     * 创建对应服务
     *
     * @param clz 对应服务接口
     */
    public static <T> T createService(Class<T> clz) {

        // Each call creates a new service proxy; only the Retrofit behind it is cached.
        return getRetrofit(clz).create(clz);
    }

    /**
     * 结果处理器
     */
    public static <T> Function<T, T> getAppErrorHandler() {
        return new ResultMapper(1);
    }

    /**
     * 错误处理
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(final Observer<T> observer) {

        // The observer is subscribed as soon as the transformer is applied, so compose() alone
        // starts the request. The same chain is returned, and for Retrofit's cold observables each
        // further subscribe starts another run. The mapper runs after observeOn, on the main
        // thread, and errors it throws also reach HttpErrorHandler.
        return httpTObservable -> {
            Observable<T> observable = httpTObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(getAppErrorHandler())
                    .onErrorResumeNext(new HttpErrorHandler(mContext));

            observable.subscribe(observer);
            return observable;

        };
    }


    /**
     * 定义 hostnameVerifier, 信任所有的 host
     */
    public static boolean trustAllHostnames(String hostname, SSLSession session) {
        return true;
    }

    public static Object throwOnServerError(Object body) {
        try {
            return checkServerResponse(body);
        } catch (Exception e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * <p>
     * 判断服务端返回错误
     * </p>
     */
    private static Object checkServerResponse(Object body) throws Exception {
        if (body instanceof BaseResponse) {
            BaseResponse baseResponse = (BaseResponse) body;
            // Codes of 500 and above become a ServerException. For example, res_code 503 with a
            // null res_error throws code 503 with an empty message. Lower codes and bodies of
            // other types pass through unchanged.
            if (baseResponse.responseCode >= 500) {
                ExceptionHandle.ServerException e = new ExceptionHandle.ServerException();
                e.code = baseResponse.responseCode;
                e.message = baseResponse.responseError == null ? "" : baseResponse.responseError;
                throw e;
            } else {
                return body;
            }
        }
        return body;
    }

    // 不声明受检异常地重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original exception is thrown unchanged. The return type only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
