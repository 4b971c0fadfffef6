/*
 * Runnable holding a CSCBasicActivity reference and an integer tag, both fixed at construction;
 * running it changes no state.
 */
package com.daltafen.guitar_android.basic;

/**
 * 投递到 CSCBasicActivity 的 Runnable
 */
public final class ActivityRunnable implements Runnable {
    public final CSCBasicActivity activityWrapper;
    /**
     * Tag set by the caller; run never reads it.
     */
    public final int type;
    
    public ActivityRunnable(CSCBasicActivity activityWrapper, int type) {
        this.type = type;
        this.activityWrapper = activityWrapper;
    }
    
    @Override
    public final void run() {
        // 两种类型均不执行任何操作
    }
}
