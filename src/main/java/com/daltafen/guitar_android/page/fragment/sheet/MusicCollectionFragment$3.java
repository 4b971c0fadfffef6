package com.daltafen.guitar_android.page.fragment.sheet;

import com.daltafen.guitar_android.utils.NetworkStateListener;

/**
 * Implements NetworkStateListener without overriding anything of its own.
 */
class MusicCollectionFragment$3 implements NetworkStateListener {
}
