package com.daltafen.guitar_android.utils
