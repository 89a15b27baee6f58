package com.syvetor.business.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.syvetor.business.dialog.LoadingV2Dialog;

/**
 * Activity with a loading dialog it can show and hide.
 */
public class BaseLoadingActivity extends AppCompatActivity {
    private LoadingV2Dialog loadingDialog;

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingV2Dialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        loadingDialog = null;
        super.onDestroy();
    }
}
