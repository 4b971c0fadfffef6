/*
 * Gives typed access to the views of the activity_upgrade layout, so callers reach them without
 * their own lookups. The three-argument inflate builds the view tree and looks up each of fourteen
 * IDs in turn. It throws on the first one that is absent, and only then calls the constructor.
 * Every field of a binding returned by inflate therefore refers to a view inside that one tree.
 * The single-argument inflate simply delegates with no parent. getRoot returns the LinearLayout at
 * the top, which is the view to install as content.
 */
package com.daltafen.guitar_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltafen.guitar_android.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * ViewBinding for {@code activity_upgrade.xml}.
 *
 * <p>A required view that is missing from the layout makes inflation throw a
 * {@code NullPointerException} naming that view's ID.
 */
public final class ActivityUpgradeBinding implements ViewBinding {

    /**
     * Top of the inflated tree; inflate casts the layout's root view to LinearLayout, so changing
     * the root element of activity_upgrade to another type makes every inflate fail with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Neither button gets a listener here; this class only stores references and sets no text,
     * state or callbacks on any view.
     */
    @NonNull
    public final Button btnScanConnect;

    @NonNull
    public final Button btnStartOta;

    /**
     * progressOta and tvProgressPercent are separate views, and nothing in this class keeps the
     * bar and the percentage text in step.
     */
    @NonNull
    public final ProgressBar progressOta;

    @NonNull
    public final ScrollView scrollLog;

    /**
     * Looked up under R.id.toolbar, the same name as the field.
     */
    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView tvConnectionStatus;

    @NonNull
    public final TextView tvDeviceInfo;

    @NonNull
    public final TextView tvDeviceMac;

    @NonNull
    public final TextView tvLog;

    @NonNull
    public final TextView tvOtaStatus;

    @NonNull
    public final TextView tvProgressPercent;

    /**
     * Typed as plain View, so any widget placed under view_status_dot passes the lookup without a
     * cast failure.
     */
    @NonNull
    public final View viewStatusDot;

    public ActivityUpgradeBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnScanConnect,
            @NonNull Button btnStartOta,
            @NonNull ProgressBar progressOta,
            @NonNull ScrollView scrollLog,
            @NonNull MaterialToolbar toolbar,
            @NonNull TextView tvConnectionStatus,
            @NonNull TextView tvDeviceInfo,
            @NonNull TextView tvDeviceMac,
            @NonNull TextView tvLog,
            @NonNull TextView tvOtaStatus,
            @NonNull TextView tvProgressPercent,
            @NonNull View viewStatusDot) {
        this.rootView = rootView;
        this.btnScanConnect = btnScanConnect;
        this.btnStartOta = btnStartOta;
        this.progressOta = progressOta;
        this.scrollLog = scrollLog;
        this.toolbar = toolbar;
        this.tvConnectionStatus = tvConnectionStatus;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvDeviceMac = tvDeviceMac;
        this.tvLog = tvLog;
        this.tvOtaStatus = tvOtaStatus;
        this.tvProgressPercent = tvProgressPercent;
        this.viewStatusDot = viewStatusDot;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Same object as the rootView field, returned without a lookup.
        return rootView;
    }

    /** Inflate from a {@link LayoutInflater}. */
    @NonNull
    public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater creates no LayoutParams for the root, so its
        // layout_width and layout_height attributes take effect only once some container supplies
        // params.
        return inflate(inflater, null, false);
    }

    /** Inflate and optionally attach to a parent view group. */
    @NonNull
    public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false: with true, LayoutInflater returns the parent
        // instead of the layout's root, and the cast and lookups below would then run against the
        // wrong view.
        View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it;
        // the tree is added before any lookup, so a lookup that throws below leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        // One variable is reused for every lookup, so each exception message names exactly the ID
        // that failed, in the form package:id/btn_scan_connect from getResourceName.
        int id;
        id = R.id.btn_scan_connect;
        // findChildViewById searches beneath root and returns null when no view has the ID; a view
        // of another class under this ID fails with ClassCastException at this assignment instead.
        Button btnScanConnect = ViewBindings.findChildViewById(root, id);
        // Lookups run in alphabetical ID order and stop at the first miss, so if btn_start_ota and
        // tv_log were both absent, only btn_start_ota would be reported.
        if (btnScanConnect == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.btn_start_ota;
        Button btnStartOta = ViewBindings.findChildViewById(root, id);
        if (btnStartOta == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.progress_ota;
        ProgressBar progressOta = ViewBindings.findChildViewById(root, id);
        if (progressOta == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.scroll_log;
        ScrollView scrollLog = ViewBindings.findChildViewById(root, id);
        if (scrollLog == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_connection_status;
        TextView tvConnectionStatus = ViewBindings.findChildViewById(root, id);
        if (tvConnectionStatus == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_device_info;
        TextView tvDeviceInfo = ViewBindings.findChildViewById(root, id);
        if (tvDeviceInfo == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_device_mac;
        TextView tvDeviceMac = ViewBindings.findChildViewById(root, id);
        if (tvDeviceMac == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // Required in the layout, but not kept in the binding.
        id = R.id.tv_device_name;
        // Deleting this view from the layout makes every inflate throw, even though no field
        // depends on it.
        TextView tvDeviceName = ViewBindings.findChildViewById(root, id);
        if (tvDeviceName == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // Required in the layout, but not kept in the binding.
        id = R.id.tv_firmware_checksum;
        // As with tv_device_name, this check alone decides that the layout must contain the view.
        TextView tvFirmwareChecksum = ViewBindings.findChildViewById(root, id);
        if (tvFirmwareChecksum == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_log;
        TextView tvLog = ViewBindings.findChildViewById(root, id);
        if (tvLog == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_ota_status;
        TextView tvOtaStatus = ViewBindings.findChildViewById(root, id);
        if (tvOtaStatus == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.tv_progress_percent;
        TextView tvProgressPercent = ViewBindings.findChildViewById(root, id);
        if (tvProgressPercent == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        id = R.id.view_status_dot;
        View viewStatusDot = ViewBindings.findChildViewById(root, id);
        if (viewStatusDot == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(id));
        }
        // Arguments must follow the constructor's parameter order; swapping two TextViews here
        // would still compile but bind each field to the wrong widget.
        return new ActivityUpgradeBinding((LinearLayout) root,
                btnScanConnect, btnStartOta, progressOta, scrollLog,
                toolbar, tvConnectionStatus, tvDeviceInfo, tvDeviceMac,
                tvLog, tvOtaStatus, tvProgressPercent, viewStatusDot);
    }
}
