package com.daltafen.guitar_android.page.fragment;

import com.daltafen.guitar_android.utils.NetworkStateListener;

/**
 * Declares no members of its own.
 */
class LibraryFragment$4 implements NetworkStateListener {
}
