package com.daltafen.guitar_android.basic;

import android.view.WindowManager;

import androidx.viewbinding.ViewBinding;

//这个类用于自动调用loadData
public abstract class NetworkActivity<VB extends ViewBinding> extends CSCBasicActivity<VB> {
    // 初始化视图
    @Override
    public final void initViews(){
        // Called from onCreate after binding is set. loadData always runs before bindListeners.
        loadData();
        bindListeners();
    }
    public abstract void loadData();
    public abstract void bindListeners();

    // Keeps the display on while this window is visible
    public void keepScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
