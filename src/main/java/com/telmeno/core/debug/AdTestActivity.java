package com.telmeno.core.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import unnamed.AdEventListener;

/** Debug page that loads the ad of the position id it is given and shows it; it closes with the ad. */
abstract class AdTestActivity extends Activity {

    static final String EXTRA_POSITION = "ad_position";

    private AdWorker adWorker;

    static Intent intent(Context context, Class<? extends AdTestActivity> page, String position) {
        Intent intent = new Intent(context, page).putExtra(EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        String position = getIntent().getStringExtra(EXTRA_POSITION);
        adWorker = new AdWorker(this, new SceneAdRequest(position), null, new AdEventListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adWorker.show(AdTestActivity.this);
            }

            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                Toast.makeText(AdTestActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });
        adWorker.load();
    }
}
