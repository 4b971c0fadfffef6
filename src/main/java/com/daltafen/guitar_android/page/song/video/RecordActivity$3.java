package com.daltafen.guitar_android.page.song.video;
