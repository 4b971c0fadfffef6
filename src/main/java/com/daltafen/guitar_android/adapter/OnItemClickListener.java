/*
 * Click callback that receives the tapped view and its adapter position.
 */
package com.daltafen.guitar_android.adapter;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
