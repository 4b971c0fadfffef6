/*
 * Screen whose content comes entirely from the ActivityAboutBinding layout supplied through
 * CSCBasicActivity. initViews is final and empty, so nothing is wired at runtime.
 */
package com.daltafen.guitar_android.page;

import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivityAboutBinding;

public class AboutActivity extends CSCBasicActivity<ActivityAboutBinding> {


    @Override
    public final void initViews() {
    }
}
