package com.daltafen.guitar_android.viewmodel;

import com.daltafen.guitar_android.repository.VideoRepository;

/**
 * Receives upload callbacks from VideoRepository. It declares no members of its own.
 */
class PublishViewModel$2 implements VideoRepository.UploadCallback {
}
