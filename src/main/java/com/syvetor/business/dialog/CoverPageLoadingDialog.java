package com.syvetor.business.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;

/**
 * Full-page loading cover with a tip text, shown while a page prepares its content.
 */
public class CoverPageLoadingDialog extends BaseDialog {

    public CoverPageLoadingDialog(Activity context, String tip, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, R.layout.business_dialog_cover_page_loading);
        TextView tipView = contentView.findViewById(R.id.loading_tv);
        if (TextUtils.isEmpty(tip)) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(tip);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }
}
