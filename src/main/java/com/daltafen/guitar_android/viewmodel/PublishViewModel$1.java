package com.daltafen.guitar_android.viewmodel;

import com.daltafen.guitar_android.recording.VideoFileManager;

/**
 * Receives compression callbacks from VideoFileManager. It declares no members of its own.
 */
class PublishViewModel$1 implements VideoFileManager.CompressCallback {
}
