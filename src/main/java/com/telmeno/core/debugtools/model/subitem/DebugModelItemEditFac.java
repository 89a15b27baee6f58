package com.telmeno.core.debugtools.model.subitem;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;

/** Makes rows whose value is typed in a dialog and handed to the setting. */
public class DebugModelItemEditFac {

    public DebugModelItem createItem(DebugModelItemEdit.ISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public DebugModelItem b(DebugModelItemEdit.ISettingEdit setting) {
        return createItem(setting);
    }

    public DebugModelItem create(DebugModelItemEdit.ISettingEditAdapter setting) {
        return createItem(setting);
    }

    public static DebugModelItem a(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return new DebugModelItemEdit(setting);
    }

    public static DebugModelItem createJumpTestItem(DebugModelItemEdit.JumpTestISettingEdit setting) {
        return a(setting);
    }

    public static class DebugModelItemEdit extends DebugModelItem {

        public interface ISettingEdit {
            String defaultValue();

            /** @return true when the value was taken */
            boolean onChangeValue(Context context, String value);

            String rightButtonShow();

            String editDialogTitleShow();

            String showTitle();
        }

        /** An edit setting whose button and dialog use the row's title. */
        public interface ISettingEditAdapter extends ISettingEdit {
            @Override
            default String rightButtonShow() {
                return "";
            }

            @Override
            default String editDialogTitleShow() {
                return showTitle();
            }
        }

        /** An edit setting whose texts are fixed when it is made. */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String defaultValue;
            private final String title;
            private final String buttonText;
            private final String dialogTitle;

            public JumpTestISettingEdit(String defaultValue, String title, String buttonText, String dialogTitle) {
                this.defaultValue = defaultValue;
                this.title = title;
                this.buttonText = buttonText;
                this.dialogTitle = dialogTitle;
            }

            @Override
            public String defaultValue() {
                return defaultValue;
            }

            @Override
            public String showTitle() {
                return title;
            }

            @Override
            public String rightButtonShow() {
                return buttonText;
            }

            @Override
            public String editDialogTitleShow() {
                return dialogTitle;
            }
        }

        private final ISettingEdit setting;
        private String value;

        DebugModelItemEdit(ISettingEdit setting) {
            this.setting = setting;
        }

        @Override
        public String getTitle() {
            return nonNull(setting.showTitle());
        }

        @Override
        public String getValue() {
            if (value == null) {
                value = setting.defaultValue();
            }
            return nonNull(value);
        }

        /** Hands a typed value to the setting; the row shows it when the setting took it. */
        public boolean submit(Context context, String newValue) {
            boolean taken = setting.onChangeValue(context, newValue);
            if (taken) {
                value = newValue;
                getUpdateListener().update();
            }
            return taken;
        }

        @Override
        public void onClick(Context context) {
            final EditText input = new EditText(context);
            input.setText(getValue());
            String button = setting.rightButtonShow();
            new AlertDialog.Builder(context)
                    .setTitle(setting.editDialogTitleShow())
                    .setView(input)
                    .setPositiveButton(TextUtils.isEmpty(button) ? context.getString(android.R.string.ok) : button,
                            (dialog, which) -> submit(context, input.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
