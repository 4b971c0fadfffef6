package com.quararex.library.network;

import android.app.Application;

//用于给网络请求框架提供一些基础的信息
public interface INetworkRequiredInfo {
    //返回当前应用的版本名
    String getAppVersionName();
    //返回当前应用的版本号
    String getAppVersionCode();
    //是否是调试状态
    boolean  isDebug();
    //返回以此来获取一些全局信息的上下文对象
    Application getApplicationContext();
}
