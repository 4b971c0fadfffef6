/*
 * Routes activity results, tab titles and item clicks for MySheetMusicActivity through one class
 * whose integer type selects the behavior. The result branches form an image pipeline: permission
 * results open the gallery picker or camera, picked or captured URIs go to the crop launcher, and
 * the crop output is resolved to a file path, compressed, previewed in the add dialog and, when a
 * spectral set is pending edit, sent to the repository as its new cover. Tab titles come from the
 * activity's tabLabels array, and any adapter item click opens the add-spectral dialog.
 */
package com.daltafen.guitar_android.page.song;

import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.repository.SongRepository;
import com.daltafen.guitar_android.utils.FileUtils;
import com.daltafen.guitar_android.utils.SquareCropContract;
import com.daltafen.guitar_android.viewmodel.SheetMusicViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Map;

public final class MySheetMusicListener implements ActivityResultCallback, TabLayoutMediator.TabConfigurationStrategy,
        BaseQuickAdapter.OnItemClickListener {

    public final int type;
    public final MySheetMusicActivity activity;
    public MySheetMusicListener(MySheetMusicActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes tabLabels directly, so the array needs at least as many entries as
        // there are tabs; the total-count observer rewrites these labels later.
        tab.setText(this.activity.tabLabels[position]);
    }
    @Override
    public void onClick(BaseQuickAdapter adapter, View view, int position) {
        this.activity.showAddSpectralDialog();
    }

    @Override
    public void onActivityResult(Object result) {
        // The type decides how result is cast, so registering an instance with the wrong kind of
        // launcher throws ClassCastException here.
        switch (this.type) {
            case 0:
                Uri uri = (Uri) result;
                // A null URI means no image came back, and the album permission tip is shown.
                if (uri != null) {
                    this.activity.cropLauncher.launch(uri);
                } else {
                    this.activity.showToast(this.activity.getString(R.string.album_permission_refuse_tip));
                }
                break;
            case 1:
                Map<String, Boolean> map = (Map) result;
                // Either storage permission being granted is enough to open the picker; a key
                // missing from the map reads as null, not TRUE, so the refusal toast shows only
                // when both are absent or false.
                if (!Boolean.TRUE.equals(map.get("android.permission.WRITE_EXTERNAL_STORAGE")) && !Boolean.TRUE.equals(map.get("android.permission.READ_EXTERNAL_STORAGE"))) {
                    this.activity.showToast(this.activity.getString(R.string.album_permission_refuse_tip));
                } else {
                    this.activity.selectPhotoLauncher.launch(null);
                }
                break;

            case 4:
                Boolean isGranted = (Boolean) result;
                if (isGranted) {
                    this.activity.takePhotoLauncher.launch(null);
                } else {
                    this.activity.showToast(this.activity.getString(R.string.camera_permission_refuse_tip));
                }
                break;
            case 5:
                Uri pickedUri = (Uri) result;
                // A picked URI is cropped only when FileUtils can resolve it to a file path;
                // otherwise the result is dropped without a message.
                if (pickedUri != null && FileUtils.getFilePathFromUri(this.activity, pickedUri) != null) {
                    this.activity.cropLauncher.launch(pickedUri);
                }
                break;
            case 6:
                Uri resultUri = (Uri) result;
                if (resultUri != null) {
                    this.activity.cropLauncher.launch(resultUri);
                }
                break;
            default:
                // Every type other than 0, 1, 4, 5 and 6 lands here and expects the crop
                // contract's output.
                SquareCropContract.CropOutput cropOutput = (SquareCropContract.CropOutput) result;
                if (cropOutput != null) {
                    String path = FileUtils.getFilePathFromUri(this.activity, cropOutput.uri);
                    Log.d("MySheetMusicActivity", "cropPhotoLauncher: " + path);
                    if (path != null) {
                        String compressedPath = this.activity.compressImageIfOversized(path);
                        if (compressedPath != null) {
                            // keyword holds the compressed image path, which the edit observer
                            // later loads into the cover view.
                            this.activity.keyword = compressedPath;
                            if (this.activity.addSpectralBinding != null) {
                                Glide.with(this.activity).load(this.activity.keyword).into(this.activity.addSpectralBinding.spectralPicImage);
                            }
                            // pendingName holds a collect id set when the avatar change starts
                            // from a spectral item; without it the crop only updates the add
                            // dialog preview.
                            if (this.activity.pendingName != null && this.activity.spectralMoreBinding != null) {

                                this.activity.showLoadingDialog();
                                SheetMusicViewModel model = this.activity.viewModel;
                                // The name shown in the more panel is passed together with the new
                                // image path, and the reply arrives in editSpectralLiveData.
                                SongRepository.editSpectral(model.editSpectralLiveData, model.failedLiveData, this.activity.pendingName, this.activity.spectralMoreBinding.tvName.getText().toString(), compressedPath);
                            }
                        } else {
                            this.activity.showToast(this.activity.getString(R.string.image_processing_failed));
                        }
                    }
                }
                break;
        }
    }

}
