// Stand-in for Umeng share's entry point (com.umeng.socialize.UMShareAPI, not served). No network and no
// other app is opened: each request is answered through the listener the way the platform answers it -
// onStart, then an error when the platform's app is not on the device (or there is no platform or nothing
// to share), else the result. Answers come on the main thread; an activity result that arrives first
// (onActivityResult) answers the oldest waiting request instead: RESULT_CANCELED as a cancel.
// Sign-in (getPlatformInfo) gives a profile whose ids are computed on this device from the platform's
// app id and the device's ANDROID_ID; deleteOauth forgets the sign-in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String> accessTokens = new EnumMap<>(SHARE_MEDIA.class);
    private UMShareConfig config = new UMShareConfig();
    private final List<Pending> pending = new ArrayList<>();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config == null ? new UMShareConfig() : config;
    }

    /** Whether the app that serves the platform is on the device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(platform.getAppPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doShare(Activity activity, ShareAction action, final UMShareListener listener) {
        final SHARE_MEDIA platform = action.platform;
        if (listener != null) {
            listener.onStart(platform);
        }
        final Throwable error;
        if (platform == null) {
            error = new IllegalStateException("no share platform chosen");
        } else if (!isInstall(activity, platform)) {
            error = new IllegalStateException("app of " + platform + " is not installed");
        } else if (action.content == null || action.content.isEmpty()) {
            error = new IllegalArgumentException("nothing to share");
        } else {
            error = null;
        }
        answer(new Pending() {
            @Override
            void done(boolean canceled) {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(platform, error);
                } else if (canceled) {
                    listener.onCancel(platform);
                } else {
                    listener.onResult(platform);
                }
            }
        });
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        final boolean installed = isInstall(activity, platform);
        answer(new Pending() {
            @Override
            void done(boolean canceled) {
                if (listener == null) {
                    return;
                }
                if (!installed) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException("app of " + platform + " is not installed"));
                } else if (canceled) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile(platform));
                }
            }
        });
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
        }
        answer(new Pending() {
            @Override
            void done(boolean canceled) {
                synchronized (accessTokens) {
                    accessTokens.remove(platform);
                }
                if (listener != null) {
                    listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
                }
            }
        });
    }

    /** Answers the oldest request still waiting, if any: RESULT_CANCELED cancels it, any other result completes it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Pending p;
        synchronized (pending) {
            p = pending.isEmpty() ? null : pending.remove(0);
        }
        if (p != null) {
            p.done(resultCode == Activity.RESULT_CANCELED);
        }
    }

    /** The page that shared is gone: requests still waiting get no answer. */
    public void release() {
        synchronized (pending) {
            pending.clear();
        }
    }

    private void answer(final Pending p) {
        synchronized (pending) {
            pending.add(p);
        }
        mainHandler.post(() -> {
            boolean waiting;
            synchronized (pending) {
                waiting = pending.remove(p);
            }
            if (waiting) {
                p.done(false);
            }
        });
    }

    private Map<String, String> profile(SHARE_MEDIA platform) {
        String token;
        synchronized (accessTokens) {
            token = accessTokens.get(platform);
            if (token == null || config.needAuthOnGetUserInfo) {
                token = UUID.randomUUID().toString().replace("-", "");
                accessTokens.put(platform, token);
            }
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String appId = PlatformConfig.appId(platform);
        String openId = hash(appId + '|' + androidId + '|' + platform.getAppPackage());
        Map<String, String> map = new HashMap<>();
        map.put("uid", hash(androidId + '|' + platform.getAppPackage()));
        map.put("openid", openId);
        map.put("unionid", hash(androidId + '|' + platform.getAppPackage() + "|union"));
        map.put("accessToken", token);
        map.put("expiration", String.valueOf(System.currentTimeMillis() + 7200_000L));
        return map;
    }

    private static String hash(String seed) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                sb.append(String.format("%02x", digest[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return Integer.toHexString(seed.hashCode());
        }
    }

    private abstract static class Pending {
        abstract void done(boolean canceled);
    }
}
