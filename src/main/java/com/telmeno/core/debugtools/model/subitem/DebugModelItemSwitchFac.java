package com.telmeno.core.debugtools.model.subitem;

import android.content.Context;

/** Makes rows with an on/off switch. */
public class DebugModelItemSwitchFac {

    public DebugModelItem createItem(DebugModelItemSwitch.ISettingSwitch setting) {
        return new DebugModelItemSwitch(setting);
    }

    public DebugModelItem b(DebugModelItemSwitch.ISettingSwitch setting) {
        return createItem(setting);
    }

    public static class DebugModelItemSwitch extends DebugModelItem {

        public interface ISettingSwitch {
            boolean canClick();

            boolean defaultValue();

            void onChangeValue(Context context, boolean isTick);

            String showTitle();
        }

        private final ISettingSwitch setting;
        private Boolean checked;

        DebugModelItemSwitch(ISettingSwitch setting) {
            this.setting = setting;
        }

        public boolean isChecked() {
            if (checked == null) {
                checked = setting.defaultValue();
            }
            return checked;
        }

        @Override
        public String getTitle() {
            return nonNull(setting.showTitle());
        }

        @Override
        public String getValue() {
            return isChecked() ? "ON" : "OFF";
        }

        /** Flips the switch (if it may be changed) and hands the new state to the setting. */
        @Override
        public void onClick(Context context) {
            if (!setting.canClick()) {
                return;
            }
            checked = !isChecked();
            setting.onChangeValue(context, checked);
            getUpdateListener().update();
        }
    }
}
