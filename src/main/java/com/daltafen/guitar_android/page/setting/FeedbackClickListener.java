/*
 * Click handlers for FeedbackActivity, selected by mode. Mode 0 opens a bottom media dialog, mode
 * 1 previews the attachment, mode 2 removes it, mode 3 validates and submits the feedback, and any
 * other mode finishes the activity. The attachment path lives in the activity's contactInfo field,
 * which is written after an image is cropped and read here for preview, removal and upload.
 * Submission posts multipart form data, and its outcome is delivered through the
 * FeedbackViewModel's LiveData objects rather than returned.
 */
package com.daltafen.guitar_android.page.setting;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.api.ApiService;
import com.daltafen.guitar_android.api.ApiType;
import com.daltafen.guitar_android.databinding.ActivityFeedbackBinding;
import com.daltafen.guitar_android.repository.ApiCallback;
import com.daltafen.guitar_android.repository.BaseRepository;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.utils.BottomDialogUtils;
import com.daltafen.guitar_android.utils.MediaOptionClickListener;
import com.daltafen.guitar_android.utils.SizeUtils;
import com.daltafen.guitar_android.view.dialog.AlertDialog;
import com.daltafen.guitar_android.viewmodel.FeedbackViewModel;
import com.quararex.library.network.NetworkApi;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int mode;
    public final FeedbackActivity activity;

    public FeedbackClickListener(FeedbackActivity feedbackActivity, int i) {
        this.mode = i;
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View v) {
        MultipartBody.Part part = null;
        switch (mode) {
            case 0:
                int i = FeedbackActivity.DEFAULT_VALUE;
                FeedbackActivity.MediaDialogListener mediaCallback = new FeedbackActivity.MediaDialogListener(activity);
                // Any dialog still held in the shared pendingDialog slot is closed first; the new
                // dialog then replaces it, so at most one dialog tracked by that slot stays open.
                BottomDialogUtils.dismissAlertDialog(BottomDialogUtils.pendingDialog);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.addDefaultAnimation();
                builder.setContentView(R.layout.dialog_media);
                // The dialog is anchored to the bottom, and its 280 dp width is converted to
                // pixels for the device density.
                builder.params.fromBottom = true;
                builder.setWidth(SizeUtils.dp2px(activity, 280.0f));
                // All three options share one MediaDialogListener and differ only by index: 0 take
                // picture, 1 take video, 2 album.
                builder.setOnClickListener(R.id.tv_take_picture, new MediaOptionClickListener(mediaCallback, 0));
                builder.setOnClickListener(R.id.tv_take_video, new MediaOptionClickListener(mediaCallback, 1));
                builder.setOnClickListener(R.id.tv_album, new MediaOptionClickListener(mediaCallback, 2));
                BottomDialogUtils.pendingDialog = builder.create();
                BottomDialogUtils.pendingDialog.show();
                return;
            case 1:
                int i2 = FeedbackActivity.DEFAULT_VALUE;
                activity.getClass();
                Bundle bundle = new Bundle();
                // The preview screen receives the current attachment path under the key
                // "filePath".
                bundle.putString("filePath", activity.contactInfo);
                activity.openActivityWithExtras(PreviewActivity.class, bundle);
                return;
            case 2:
                // The path is cleared before the Glide load, so the image view is given a null
                // model and stops showing the removed picture.
                activity.contactInfo = null;
                activity.binding.layDeleteButton.setVisibility(View.GONE);
                activity.binding.ivSpectralPic.setVisibility(View.GONE);
                Glide.with(activity).load(activity.contactInfo).into(activity.binding.ivSpectralPic);
                return;
            case 3:
                int i3 = FeedbackActivity.DEFAULT_VALUE;
                String question = activity.binding.etFeedback.getText().toString().trim();
                // Because of the trim, text made only of whitespace counts as empty; no request is
                // sent and a prompt toast is shown instead.
                if (question.isEmpty()) {
                    activity.showToast(activity.getString(R.string.please_feedback_question));
                } else {
                    activity.showLoadingDialog();
                    FeedbackViewModel feedbackViewModel = activity.viewModel;
                    int feedbackType = activity.feedbackType;
                    String filePath = activity.contactInfo;
                    feedbackViewModel.getClass();
                    UserRepository.getInstance();
                    MutableLiveData feedbackResult = feedbackViewModel.feedbackResult;
                    MutableLiveData resultLiveData = feedbackViewModel.resultLiveData;
                    HashMap<String, RequestBody> params = new HashMap<>();
                    params.put("question", RequestBody.create(MediaType.parse("text/plain"), question));
                    // feedbackType 0 means no category was chosen, so questionType is left out;
                    // choosing rb_bug sends "1" and choosing rb_suggested sends "2".
                    if (feedbackType != 0) {
                        params.put("questionType", RequestBody.create(MediaType.parse("text/plain"), String.valueOf(feedbackType)));
                    }
                    // The file part is added only when a path is set and the file still exists on
                    // disk; otherwise part stays null and the feedback is sent without an
                    // attachment.
                    if (filePath != null && !filePath.isEmpty()) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                        }
                    }
                    // The token and common parameters come from BaseRepository; ApiCallback tags
                    // the outcome with ApiType.FEEDBACK and posts it to feedbackResult or
                    // resultLiveData.
                    String token = BaseRepository.getToken();
                    NetworkApi.createService(ApiService.class)
                            .feedback(BaseRepository.buildCommonParams(), token, params, part)
                            .compose(NetworkApi.applySchedulers(
                                    new ApiCallback<>(feedbackResult, resultLiveData, ApiType.FEEDBACK, "问题反馈")
                            ));
                }
                return;
            default:
                int i5 = FeedbackActivity.DEFAULT_VALUE;
                // Any mode other than 0 to 3 closes the screen.
                activity.finish();
                return;
        }
    }
}
