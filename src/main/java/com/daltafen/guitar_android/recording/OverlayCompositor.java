package com.daltafen.guitar_android.recording;

/**
 * The callback and the cache declare no members here.
 */
public class OverlayCompositor{public interface CompositorCallback{}public static class LazyOverlayCache{}}
