/*
 * Shows a local file whose path comes from the "filePath" intent extra. Image extensions are
 * loaded with Glide into an image view. Anything else goes to the video player, with its back and
 * fullscreen buttons hidden. In each branch one view is shown and the other is set to GONE.
 */
package com.daltafen.guitar_android.page.setting;

import android.view.View;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.basic.CSCBasicActivity;
import com.daltafen.guitar_android.databinding.ActivityPreviewBinding;
import com.daltafen.guitar_android.utils.FileUtils;

/**
 * 预览页面
 */
public class PreviewActivity extends CSCBasicActivity<ActivityPreviewBinding> {

    public static final int REQUEST_NONE = 0;

    @Override
    public final void initViews() {
        // Type 2 makes FinishClickListener cast this activity to PreviewActivity before finishing
        // it.
        binding.materialToolbar.setNavigationOnClickListener(new FinishClickListener(this, 2));

        String filePath = getIntent().getStringExtra("filePath");
        // Without the extra, neither view's visibility is changed.
        if (filePath != null){
            String extension = FileUtils.getFileExtension(filePath);

            // The extension is lowercased before comparison, so "PHOTO.JPG" counts as an image.
            // Any extension not listed, including an unrecognized one, goes to the video branch.
            if (extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") || extension.toLowerCase().equals("png") || extension.toLowerCase().equals("gif") || extension.toLowerCase().equals("bmp") || extension.toLowerCase().equals("webp")){
                Glide.with(this)
                           .asDrawable()
                           .load(filePath)
                           .into(binding.ivPreview);
                binding.ivPreview.setVisibility(View.VISIBLE);
                binding.videoPlayer.setVisibility(View.GONE);
            }else {
                binding.videoPlayer.setVisibility(View.VISIBLE);
                binding.ivPreview.setVisibility(View.GONE);
                binding.videoPlayer.setUp(filePath, true, "");
                binding.videoPlayer.getBackButton().setVisibility(View.GONE);
                binding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
                binding.videoPlayer.setNeedOrientationUtils(false);
            }

        }
    }
}
