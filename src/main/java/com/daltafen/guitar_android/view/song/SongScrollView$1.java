/*
 * Runnable whose run method does nothing but throw a NullPointerException, since throw null does
 * so.
 */
package com.daltafen.guitar_android.view.song;

class SongScrollView$1 implements Runnable {
    @Override
    public final void run() {
        throw null;
    }
}
