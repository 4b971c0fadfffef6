package com.daltafen.guitar_android.recording;

/**
 * run always throws NullPointerException via throw null.
 */
class CameraService$1 implements Runnable{@Override public final void run(){throw null;}}
