package com.daltafen.guitar_android;

import androidx.databinding.BindingBuildInfo;

/**
 * Marker class for the Data Binding build.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {

}
