/*
 * Account cancellation screen. loadData creates the DeleteAccountViewModel, starts the user-info
 * request and shows the stored current user. It keeps the next-step button disabled and half
 * transparent until a 30-second countdown ends. bindListeners attaches one CancelAccountObserver
 * per result LiveData, told apart by indices 0 to 4, with index 5 used for the stored user.
 * bindListeners reads viewModel, which only loadData assigns, so loadData has to run first.
 */
package com.daltafen.guitar_android.page.setting;

import android.os.Handler;

import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.ViewModelProvider;

import com.daltafen.guitar_android.R;
import com.daltafen.guitar_android.basic.NetworkActivity;
import com.daltafen.guitar_android.databinding.ActivityCancelAccountBinding;
import com.daltafen.guitar_android.repository.UserRepository;
import com.daltafen.guitar_android.viewmodel.DeleteAccountViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CancelAccountActivity extends NetworkActivity<ActivityCancelAccountBinding> {
    public static final int DEFAULT_VALUE = 0;
    public DeleteAccountViewModel viewModel;
    public int pendingCount;

    @Override
    public final void bindListeners() {
        viewModel.errorResult.observe(this, new CancelAccountObserver(this, DEFAULT_VALUE));
        viewModel.deleteResult.observe(this, new CancelAccountObserver(this, 1));
        viewModel.resultLiveData.observe(this, new CancelAccountObserver(this, 2));
        viewModel.sendCodeResult.observe(this, new CancelAccountObserver(this, 3));
        viewModel.verifyResult.observe(this, new CancelAccountObserver(this, 4));

    }


    @Override
    public final void loadData() {
        viewModel = new ViewModelProvider(this).get(DeleteAccountViewModel.class);
        // 监听用户信息
        UserRepository.getUserInfo(viewModel.errorResult, viewModel.resultLiveData);

        // 监听导航栏的点击
        binding.toolbar.setNavigationOnClickListener(new CancelAccountClickListener(this, DEFAULT_VALUE));
        // 获取数据库中已有用户信息
        LiveDataReactiveStreams.fromPublisher(UserRepository.userDao.getCurrentUser()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .toFlowable()).observe(this, new CancelAccountObserver(this, 5));
        // 感谢一段时间的陪伴
        binding.thanks.setText(getString(R.string.thank_time, getString(R.string.app_name)));

        // 注销账号需要倒计时
        // 让下一步按钮置灰
        binding.nextStepButton.setEnabled(false);
        binding.nextStepButton.setAlpha(0.5f);
        // The no-argument Handler uses the calling thread's looper, so the countdown's view
        // updates run on the thread that ran loadData.
        Handler handler = new Handler();
        handler.post(new CountdownRunnable(this, handler));

        // 下一步
        binding.nextStepButton.setOnClickListener(new CancelAccountClickListener(this, 1));

    }

    static class CountdownRunnable implements Runnable {
        public final CancelAccountActivity activity;
        public final Handler handler;
        /**
         * Counts down from 30, with one run per second; the first run is posted with no delay.
         */
        public int remainingSeconds = 30;

        public CountdownRunnable(CancelAccountActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs one to thirty show "30s" through "1s", each then decrementing and reposting
            // after 1000 ms. The 31st run, about 30 s after loadData, sees 0. It enables the
            // button, restores full alpha and sets the next-step label. Nothing is reposted after
            // that, so the chain ends.
            if (remainingSeconds > 0) {
                activity.binding.nextStepButton.setText(String.format("%ds", remainingSeconds));
                remainingSeconds--;

                handler.postDelayed(this, 1000);
            } else {
                activity.binding.nextStepButton.setEnabled(true);
                activity.binding.nextStepButton.setAlpha(1.0f);
                activity.binding.nextStepButton.setText(R.string.next_step);
            }
        }
    }
}
