/*
 * Caches bitmaps by Long key in a LinkedHashMap that holds at most five; adding a sixth evicts the
 * eldest entry and recycles its bitmap.
 */
package com.daltafen.guitar_android.recording;

import android.graphics.Bitmap;

import java.util.LinkedHashMap;
import java.util.Map;

public class OverlayCompositor{public interface CompositorCallback{}public static class LazyOverlayCache{
    /**
     * The eldest entry is checked after each put: at size 6 it is recycled (unless null or already
     * recycled) and removed.
     */
    static class RecyclingBitmapMap extends LinkedHashMap<Long,Bitmap>{OverlayCompositor.LazyOverlayCache owner;@Override public final boolean removeEldestEntry(Map.Entry eldest){if(size()>5){Bitmap value=(Bitmap)eldest.getValue();if(value!=null&&!value.isRecycled()){value.recycle();}return true;}return false;}}
}}
