/*
 * Click callback that receives the view, its adapter position and a string id.
 */
package com.daltafen.guitar_android.adapter;

import android.view.View;

public interface OnMusicItemClickListener {
    void onItemClick(View view, int position, String id);
}
