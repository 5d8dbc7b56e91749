/*
 * Keeps one boolean flag, stored under isAgreePermission in the private preferences file
 * shared_info, behind a single shared instance. The flag reads false until it is set. Writes go
 * through apply(), which updates the in-memory value at once and the disk in the background.
 */
package com.flkj.game.protocol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values kept across restarts, in the app's SharedPreferences.
 */
public class SharedInfoService {
    private static final String KEY_AGREE_PERMISSION = "isAgreePermission";
    private static SharedInfoService instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    /**
     * The one instance over the given context's application.
     */
    public static synchronized SharedInfoService getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is keyed to the application context, so every activity of one app shares
        // it; only a different application object replaces it.
        if (instance == null || instance.context != app) {
            instance = new SharedInfoService(app);
        }
        return instance;
    }

    public boolean getIsAgreePermission() {
        return preferences.getBoolean(KEY_AGREE_PERMISSION, false);
    }

    public void setIsAgreePermission(boolean isAgreePermission) {
        preferences.edit().putBoolean(KEY_AGREE_PERMISSION, isAgreePermission).apply();
    }
}
