/*
 * initViews is final and always calls loadData and then bindListeners, so subclasses supply only
 * those two methods.
 */
package com.daltafen.guitar_android.basic;

import androidx.viewbinding.ViewBinding;

//这个类用于自动调用loadData
public abstract class NetworkFragment<VB extends ViewBinding> extends BasicFragment<VB> {
    @Override
    public final void initViews(){
        loadData();
        bindListeners();
    }
    public abstract void loadData();
    public abstract void bindListeners();
}
