package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** Makes rows that run an action when tapped. */
public class DebugModelItemButtonFac {

    public DebugModelItem a(MISettingButton button) {
        return new ButtonItem(button);
    }

    /** The action of a button row; the title is given when it is made. */
    public abstract static class MISettingButton {
        private final String title;

        public MISettingButton(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public abstract void onClick(Context context);
    }

    static class ButtonItem extends DebugModelItem {
        private final MISettingButton button;

        ButtonItem(MISettingButton button) {
            this.button = button;
        }

        @Override
        public String getTitle() {
            return nonNull(button.getTitle());
        }

        @Override
        public String getValue() {
            return "";
        }

        @Override
        public void onClick(Context context) {
            button.onClick(context);
        }
    }
}
