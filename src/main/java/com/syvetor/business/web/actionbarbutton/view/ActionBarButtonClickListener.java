package com.syvetor.business.web.actionbarbutton.view;

public interface ActionBarButtonClickListener {
    void onButtonClick(int position);
}
