/*
 * Builds a debug settings menu as a DebugModel whose items are anonymous callbacks; each supplies
 * titles, a current value and a handler for the user's choice or edit. Handlers check input and
 * write to SettingsFileStore or AppConfig. Several then restart the app:
 * RestartHelper.beforeRestart, a toast, and after 2000 ms MobclickAgent.onKillProcess followed by
 * ProcessPhoenix.restart. Four items share persistDebugValue, which stores a value, rewrites one
 * prefixed line in a file on external storage and may send a request through RequestService.
 * buildDebugModel is the entry point, and its appendItem order sets the menu order.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.net.EnvironmentSwitcher;
import com.syvetor.business.net.RequestParamBuilder;
import com.syvetor.business.utils.AppConfig;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.RestartHelper;
import com.syvetor.business.utils.SettingsFileStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemChangeFac;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemEditFac;
import com.telmeno.core.debugtools.model.subitem.ExpandItem;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigKeys;
import unnamed.AsyncRunner;
import unnamed.ChannelUtil;
import unnamed.CodeUtils;
import unnamed.RequestService;

/**
 * Holds only static builders and helpers and has no state of its own; persisted settings live in
 * SettingsFileStore, AppConfig and the external file.
 */
public class DebugMenu {


    /**
     * Builds the environment chooser. The activity is captured by onChangeValue, which needs it
     * for the toast and the process restart.
     */
    public static DebugModelItem buildEnvSwitchItem(Activity activity) {
        return new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<String>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public String defaultChange() {
                // The label is a decoded display name for the active environment, then a newline
                // and the raw environment value. If the value matches none of the four known ones,
                // only the newline and the raw value are shown.
                StringBuilder builder = new StringBuilder();
                String current = RequestParamBuilder.getEnvironment(true);
                if(AppConfigKeys.DEFAULT_ENVIRONMENT.equals(current)){
                    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(current)){
                    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(current)){
                    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }else if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(current)){
                    builder.append(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                builder.append("\n").append(current);
                return builder.toString();
            }

            @Override
            public List<ExpandItem<String>> defaultValue() {
                // Offers four environments in a fixed order. The first uses
                // AppConfigKeys.DEFAULT_ENVIRONMENT as its data and the others use decoded
                // strings; whichever item is picked comes back through onChangeValue as
                // expandItem.
                List<ExpandItem<String>> list = new ArrayList<>();
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String data() {
                        return AppConfigKeys.DEFAULT_ENVIRONMENT;
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });
                list.add(new ExpandItem<String>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String data() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<String> expandItem) {
                String current = expandItem.data();
                // Picking the environment that is already active returns here, so it causes no
                // switch and no restart.
                boolean envChange = !RequestParamBuilder.getEnvironment(true).equals(current);
                if(!envChange) return;
                // The switch is made before the restart sequence starts, so it is already done
                // when the delayed ProcessPhoenix.restart runs.
                EnvironmentSwitcher.getInstance().switchTo(current);
                RestartHelper.beforeRestart(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                // The 2000 ms delay gives the toast time to appear before the process goes away;
                // the analytics SDK is told of the kill before the restart call.
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });
    }

    /**
     * 主菜单
     */
    public static DebugModel buildDebugModel(Activity activity) {
        //环境切换
        DebugModelItem envSwitchItem = buildEnvSwitchItem(activity);

        // Edit item for a stored numeric string. defaultValue returns null when the key has never
        // been written.
        DebugModelItem colorItem = new DebugModelItemEditFac()
                .b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // An empty value skips the check and is stored as is, which clears the
                        // setting. Otherwise parseInt only validates and its result is dropped, so
                        // "12a" shows an error toast and returns false without writing.
                        if (!TextUtils.isEmpty(value)) {
                            try {
                                Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                                return false;
                            }
                        }
                        SettingsFileStore.getInstance().putString(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
                        ToastUtils2.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return true;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });

        // Three-way choice with data 0, 1 and 2. Any choice is written through persistDebugValue
        // and always ends in a restart.
        DebugModelItem preChangeSwitchItem = new DebugModelItemChangeFac().b(new DebugModelItemChangeFac.DebugModelItemChange.ISettingChange<Integer>() {
            @Override
            public String changePageTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public String defaultChange() {
                // Reads the stored string, defaulting to "", and picks one of three labels. If it
                // contains the first decoded substring, a second substring test chooses between
                // two labels; otherwise the third label is returned. The null check covers a store
                // that returns null despite the default.
                String a = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
                if(a != null && a.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                    if(a.contains(StringDecoder.decode(new byte[] {}, new byte[] {}))){
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }else {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                }
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }

            @Override
            public List<ExpandItem<Integer>> defaultValue() {
                List<ExpandItem<Integer>> list = new ArrayList<>();
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public Integer data() {
                        return 0;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public Integer data() {
                        return 1;
                    }
                });
                list.add(new ExpandItem<Integer>() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public Integer data() {
                        return 2;
                    }
                });
                return list;
            }

            @Override
            public void onChangeValue(Context context, ExpandItem<Integer> expandItem) {
                // Only 0, 1 and 2 are produced by defaultValue. Cases 1 and 2 append different
                // decoded suffixes to the Android ID, and the stored value is what later tells
                // them apart in defaultChange.
                switch (expandItem.data()){
                    case 0://关
                        persistDebugValue("");
                        break;
                    case 1:
                        persistDebugValue(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        break;
                    case 2:
                        persistDebugValue(DeviceInfoUtils.getAndroidId(context) + StringDecoder.decode(new byte[] {}, new byte[] {}));
                        break;
                }
                // Runs after the switch whatever the choice was, so even choosing the current
                // state restarts the app.
                RestartHelper.beforeRestart(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
            }

            @Override
            public String showTitle() {
                return StringDecoder.decode(new byte[] {}, new byte[] {});
            }
        });

        // Edit item seeded from getSavedValue. A value is accepted only if it is empty or parses
        // as an int, as in colorItem. It is saved through saveValue only: no file write and no
        // restart.
        DebugModelItem editItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                getSavedValue(),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}))
        {
            @Override
            public boolean onChangeValue(Context ctx,String value) {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        Integer.parseInt(value);
                    } catch (NumberFormatException e) {
                        ToastUtils2.show(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
                        return false;
                    }
                }
                saveValue(value);
                return true;
            }
        });

        //userId
        String userId = RequestParamBuilder.getUserId(AppUtils2.getApplication());
        DebugModelItem userIdItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                CodeUtils.encode(userId),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}))
        {
            @Override
            public boolean onChangeValue(Context ctx,String value) {
                // The input goes through CodeUtils.buildToken, and an empty result rejects it with
                // a toast before anything is stored. Both paths return false; the success path
                // relies on the restart that follows.
                String clientId = CodeUtils.buildToken(value);
                if(TextUtils.isEmpty(clientId)) {
                    ToastUtils2.show(ctx, StringDecoder.decode(new byte[] {}, new byte[] {}));
                    return false;
                }
                persistDebugValue(clientId);
                RestartHelper.beforeRestart(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });

        DebugModelItem loadUrlItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                userId,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}))
        {
            @Override
            public boolean onChangeValue(Context ctx,String value) {
                // Input equal to the decoded string is turned into "", which clears the value. Any
                // other text, empty included, is persisted unchanged, and the app restarts either
                // way.
                persistDebugValue(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(value) ? "" : value);
                RestartHelper.beforeRestart(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });

        DebugModelItem endUrlItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(
                userId,
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}),
                StringDecoder.decode(new byte[] {}, new byte[] {}))
        {
            @Override
            public boolean onChangeValue(Context ctx,String value) {
                // The decoded string clears the value. Empty input is replaced by
                // System.currentTimeMillis() as text, a millisecond count, so submitting an empty
                // field still persists a non-empty value.
                if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(value)) {
                    value = "";
                } else if (TextUtils.isEmpty(value)) {
                    value = String.valueOf(System.currentTimeMillis());
                }
                persistDebugValue(value);
                RestartHelper.beforeRestart(activity);
                ToastUtils2.makeText(activity, StringDecoder.decode(new byte[] {}, new byte[] {}), Toast.LENGTH_SHORT).show();
                AsyncRunner.postDelayed(() -> {
                    MobclickAgent.onKillProcess(activity.getApplicationContext());
                    ProcessPhoenix.restart(activity);
                }, 2000L);
                return false;
            }
        });

        //channel
        DebugModelItem channelItem = new DebugModelItemEditFac()
                .b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return ChannelUtil.getChannel(AppUtils2.getApplication());
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Empty input is rejected with no toast. The decoded string stores "", and
                        // any other text is stored verbatim.
                        if (!TextUtils.isEmpty(value)) {
                            String channel;
                            if(StringDecoder.decode(new byte[] {}, new byte[] {}).equals(value)){
                                channel = "";
                            }else {
                                channel = value;
                            }
                            SettingsFileStore.getInstance().putString(StringDecoder.decode(new byte[] {}, new byte[] {}), channel);
                            ToastUtils2.show(context, StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });

        // Edits AppConfig's retry count, shown as its decimal string.
        DebugModelItem retryCountItem = new DebugModelItemEditFac()
                .b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {

                        return AppConfig.getInstance().getRetryCount() + "";
                    }

                    @Override
                    public boolean onChangeValue(Context context, String value) {
                        // Only parsing is checked, so "-1" or "0" is accepted and passed to
                        // setRetryCount. Empty input returns false with nothing written. Toasts
                        // use the application context, not the dialog's.
                        if (!TextUtils.isEmpty(value)) {
                            int max = 0;
                            try {

                                max = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(AppUtils2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                return false;
                            }

                            AppConfig.getInstance().setRetryCount(max);

                            ToastUtils2.show(AppUtils2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });


        // Edits a stored integer level that reads as "0" when the key is absent.
        DebugModelItem configLaunchItem = new DebugModelItemEditFac()
                .b(new DebugModelItemEditFac.DebugModelItemEdit.ISettingEdit() {
                    @Override
                    public String defaultValue() {
                        return SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(0));
                    }

                    @Override
                    public boolean onChangeValue(Context ctx, String value) {

                        if (!TextUtils.isEmpty(value)) {
                            int level = 0;
                            try {
                                // The parsed int is stored back through String.valueOf, which
                                // normalizes the text. For example "007" is saved as "7" and "+5"
                                // as "5".
                                level = Integer.parseInt(value);
                            } catch (NumberFormatException e) {
                                ToastUtils2.show(AppUtils2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
                                return false;
                            }
                            SettingsFileStore.getInstance().putString(StringDecoder.decode(new byte[] {}, new byte[] {}), String.valueOf(level));
                            ToastUtils2.show(AppUtils2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public String rightButtonShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String editDialogTitleShow() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[] {}, new byte[] {});
                    }
                });

        // Item order here is the order the menu shows. The menu title is a decoded string and is
        // bound to the application context.
        return DebugModel.newDebugModel(AppUtils2.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}))
                .appendItem(envSwitchItem)
                .appendItem(colorItem)
                .appendItem(preChangeSwitchItem)
                .appendItem(editItem)
                .appendItem(userIdItem)
                .appendItem(loadUrlItem)
                .appendItem(endUrlItem)
                .appendItem(channelItem)
                .appendItem(retryCountItem)
                .appendItem(configLaunchItem);
    }


    /**
     * Returns "" when nothing is stored. editItem uses it as its initial value.
     */
    public static String getSavedValue() {
        return SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), "");
    }

    /**
     * Backs editItem's onChangeValue. It only writes the store; there is no file update and no
     * restart.
     */
    private static void saveValue(String value) {
        SettingsFileStore.getInstance().putString(StringDecoder.decode(new byte[] {}, new byte[] {}), value);
    }

    // Stores the value, then replaces the line for the current key prefix in a file on external storage
    private static void persistDebugValue(String code) {
        // The raw code is stored before normalization, so the stored value can be the decoded
        // string even though the file line below gets "".
        SettingsFileStore.getInstance().putString(StringDecoder.decode(new byte[] {}, new byte[] {}), code);
        // Empty input or the decoded string both become "", so the file line then ends right after
        // the separator.
        if (TextUtils.isEmpty(code) || StringDecoder.decode(new byte[] {}, new byte[] {}).equals(code)) {
            code = "";
        }
        //保存到sd
        String filePath = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode(new byte[] {}, new byte[] {});
        // If the file is missing, its directories and the file are created first. An IOException
        // from createNewFile is ignored; the read below then fails silently, and FileWriter
        // attempts to create the file when writing.
        File file = new File(filePath);
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            parentFile.mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {

            }
        }
        //读取之前内容
        StringBuilder builder = new StringBuilder();
        // Keeps every line not starting with the prefix from j.i() and re-terminates each kept
        // line with "\n". For example, "a=1" followed by an old prefixed line leaves "a=1\n". If
        // the read fails, the builder stays empty and the file ends up holding only the new line.
        try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.startsWith(com.telmeno.core.adcore.core.j.i())) {
                    builder.append(line);
                    builder.append("\n");
                }
            }
        } catch (Exception e) {

        }
        // The replacement line (prefix, decoded separator, code) is appended last with no trailing
        // newline. Any earlier prefixed line is dropped, so at most one such line remains.
        builder.append(com.telmeno.core.adcore.core.j.i()).append(StringDecoder.decode(new byte[] {}, new byte[] {})).append(code);
        // The false flag truncates the file, so the filtered content plus the new line replace the
        // old contents entirely.
        try (BufferedWriter fileWriter = new BufferedWriter(new FileWriter(file, false))) {
            fileWriter.write(builder.toString());
            fileWriter.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After the file update, another stored string is read. If it parses as an int, it is sent
        // through requestWithIdAndType with two null arguments. A parse or request exception is
        // printed and does not stop the caller's restart sequence.
        String attrClientId = SettingsFileStore.getInstance().getString(StringDecoder.decode(new byte[] {}, new byte[] {}), null);
        if (!TextUtils.isEmpty(attrClientId)) {
            try {
                int url = Integer.parseInt(attrClientId);
                RequestService.getInstance().requestWithIdAndType(url, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
