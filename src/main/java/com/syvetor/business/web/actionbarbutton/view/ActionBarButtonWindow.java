package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;

import java.util.List;

/**
 * Drop-down window listing the action bar buttons of a "more" type button list.
 */
public class ActionBarButtonWindow extends PopupWindow {
    private final LinearLayout listLayout;
    private final Context context;

    public ActionBarButtonWindow(Context context) {
        super(context);
        this.context = context;
        View content = LayoutInflater.from(context).inflate(R.layout.webview_action_bar_button_window, null);
        listLayout = content.findViewById(R.id.action_bar_button_list);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void bindButtons(List<ActionBarButtonBean> buttons, final ActionBarButtonClickListener listener) {
        listLayout.removeAllViews();
        for (int i = 0; i < buttons.size(); i++) {
            final ActionBarButtonBean bean = buttons.get(i);
            final View item = LayoutInflater.from(context).inflate(R.layout.webview_action_bar_button_window_item, listLayout, false);
            ((TextView) item.findViewById(R.id.text)).setText(bean.getText());
            item.findViewById(R.id.redpoint).setVisibility(bean.hasRedPoint() ? View.VISIBLE : View.INVISIBLE);
            final int position = i;
            item.setOnClickListener(v -> {
                dismiss();
                bean.clearRedPoint();
                item.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                if (listener != null) {
                    listener.onButtonClick(position);
                }
            });
            listLayout.addView(item);
        }
    }

    public void destroy() {
        dismiss();
        listLayout.removeAllViews();
    }
}
