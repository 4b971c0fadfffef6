package com.daltafen.guitar_android.viewmodel;

import com.daltafen.guitar_android.recording.OverlayCompositor;

/**
 * Receives compositor callbacks from OverlayCompositor. It declares no members of its own.
 */
class RecordViewModel$1 implements OverlayCompositor.CompositorCallback {
}
