package com.pritavex.hsi.hsi;

import android.content.Intent;

import com.pritavex.hsi.R;

import app.base.BaseActivity;
import app.hsi.util.HsiCacheStore;

/**
 * The launcher, and where logout and every notification tap land. A kept session (TOKEN and ID
 * stored, remember-me set) goes straight to Home; anyone else starts at the intro video, which
 * leads to sign-up. The task is cleared either way, since this may start on top of a live task.
 */
public class SplashActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void bindViews() {
    }

    @Override
    public void loadData() {
        boolean keptSession = !HsiCacheStore.getString2(this, "TOKEN").equals("")
                && !HsiCacheStore.getString2(this, "ID").equals("")
                && HsiCacheStore.getInt2(this, "REMEMBERME") == 1;
        Class<?> next = keptSession ? HomeActivity.class : VideoIntroActivity.class;
        startActivity(new Intent(this, next).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
