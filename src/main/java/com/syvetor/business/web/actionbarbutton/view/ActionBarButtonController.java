/*
 * Builds the buttons in a web page's action bar from a button list, and runs a button's script in
 * the bound web view when it is tapped. setButtons clears the container and takes one of two
 * paths. It either inflates one view per button, each tagged with its index, or inflates a single
 * overflow button that opens a dropdown window listing every button, with this controller as the
 * window's listener. Both paths end in onButtonClick, which looks up the bean by position in the
 * shared buttonList and hands its script to WebViewHelper. setButtons must run before any click,
 * because it stores the list, container and web view that onButtonClick reads; release clears
 * those references again.
 */
package com.syvetor.business.web.actionbarbutton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvetor.business.R;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonBean;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Implements the click listener so that the dropdown window can send selections back through the
 * same onButtonClick used by inline buttons.
 */
public class ActionBarButtonController implements ActionBarButtonClickListener {
    /**
     * Holds the last list given to setButtons; click handlers resolve their position against it at
     * click time.
     */
    public ActionBarButtonList buttonList;
    /**
     * Created on the first overflow-type list, then reused by later setButtons calls until release
     * destroys it.
     */
    private ActionBarButtonWindow moreWindow;
    private LinearLayout container;
    private BaseWebView webView;
    public Context context;

    public ActionBarButtonController(Context context) {
        this.context = context;
    }

    public void setButtons(ActionBarButtonList list, LinearLayout linearLayout, BaseWebView webView) {
        this.buttonList = list;
        this.webView = webView;
        this.container = linearLayout;
        // Clearing first keeps repeated setButtons calls from leaving old buttons next to the new
        // ones.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        if (!list.isMoreType()) {
            // The index matches the bean's position in list.getButtons(), because views are added
            // in iteration order.
            int index = 0;
            for (ActionBarButtonBean bean : list.getButtons()) {
                final RelativeLayout buttonView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button, null);
                container.addView(buttonView);
                // Type 0 shows only the icon loaded from src. Type 1 shows src as text. Any other
                // type shows both the icon from src and a second label from getText.
                if (bean.getType() == 0) {
                    Glide.with(buttonView.getContext()).load(bean.getSrc()).into((ImageView) buttonView.findViewById(R.id.icon));
                    buttonView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                } else if (bean.getType() == 1) {
                    ((TextView) buttonView.findViewById(R.id.text)).setText(bean.getSrc());
                    buttonView.findViewById(R.id.text).setVisibility(View.VISIBLE);
                } else {
                    Glide.with(buttonView.getContext()).load(bean.getSrc()).into((ImageView) buttonView.findViewById(R.id.icon));
                    buttonView.findViewById(R.id.icon).setVisibility(View.VISIBLE);
                    ((TextView) buttonView.findViewById(R.id.text2)).setText(bean.getText());
                    buttonView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
                }
                if (bean.hasRedPoint()) {
                    buttonView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
                }
                // Post-increment: the first button is tagged 0, the next 1, and so on.
                buttonView.setTag(index++);
                buttonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position comes from the view's tag, so the bean is fetched from
                        // whichever list buttonList holds when the tap happens.
                        int tag = (int) view.getTag();
                        onButtonClick(tag);
                        ActionBarButtonBean bean = buttonList.getButtons().get(tag);
                        // Clearing the flag on the bean as well as hiding the dot means a later
                        // setButtons with the same list does not show it again.
                        if (bean.hasRedPoint()) {
                            bean.clearRedPoint();
                            view.findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        } else {
            final RelativeLayout moreButtonView = (RelativeLayout) inflater.inflate(R.layout.webview_action_bar_button_more, null);
            container.addView(moreButtonView);
            // The overflow button has a single dot, driven by the list-level hasRedpoint rather
            // than by any one bean.
            if (list.hasRedpoint()) {
                moreButtonView.findViewById(R.id.redpoint).setVisibility(View.VISIBLE);
            }
            if (moreWindow == null) {
                moreWindow = new ActionBarButtonWindow(context);
            }
            // Rebinding on every call keeps the reused window in step with the current list.
            moreWindow.bindButtons(list.getButtons(), this);
            moreButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The x offset is minus the window width plus 30% of the button width. For a
                    // 300px window and a 100px button that is -300 + 30 = -270, so the window's
                    // right edge lands 30px inside the button's left edge.
                    moreWindow.showAsDropDown(moreButtonView, -moreWindow.getWidth() + (int)(moreButtonView.getWidth() * 0.3f), 0);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public void onButtonClick(int position) {
        // A null webView, before setButtons or after release, turns the click into a no-op; the
        // null check also skips buttonList, so it is never read then.
        if (webView != null && buttonList.getButtons().get(position) != null) {
            ActionBarButtonBean bean = buttonList.getButtons().get(position);
            // run the button's script in the web view
            WebViewHelper.runJavascript(webView, StringDecoder.decode(new byte[]{}, new byte[]{}) + bean.getJavascript());
            // In overflow mode the only child of the container is the more-button; its dot is
            // hidden once buttonList.hasRedpoint() returns false.
            if (buttonList.isMoreType() && !buttonList.hasRedpoint()) {
                container.getChildAt(0).findViewById(R.id.redpoint).setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * After this, clicks do nothing until setButtons is called again, which creates a new window
     * if the list is overflow-type.
     */
    public void release() {
        this.webView = null;
        this.container = null;
        if (moreWindow != null) {
            moreWindow.destroy();
            moreWindow = null;
        }
    }
}
