package com.daltafen.guitar_android.viewmodel;

import com.daltafen.guitar_android.repository.VideoRepository;

/**
 * Receives publish callbacks from VideoRepository. It declares no members of its own.
 */
class PublishViewModel$3 implements VideoRepository.PublishCallback {
}
