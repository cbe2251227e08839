/*
 * Base Cocos2d-x activity. onCreate stores the activity in a static field, shows one image as its
 * whole content, passes the external resource folder, APK path, app label and class name to a
 * hook, and then calls initSDK. Subclasses supply the image, the back-button text and the hooks.
 * The hooks receive the left cutout inset, keyboard visibility changes and, through a dialog, the
 * back key's exit.
 */
package com.talvevan.gamelib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class GameActivity extends Cocos2dxActivity {
    public static GameActivity s_BeautyActivityIntance;
    /**
     * Must be set before onCreate runs, because it is the child name of the report path and new
     * File(parent, null) throws NullPointerException.
     */
    protected static String resDir;

    protected abstract int getImageResource();

    protected abstract int getBackButtonText();

    public abstract void exitGame();

    public abstract void nativeKeyBoardHide1(int flag);

    protected abstract void initExternalReportPath1(String path, String archiveName, String appname, String activityName);

    protected abstract void nativeSafeInsetLeft1(int x);

    protected abstract void initSDK();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        s_BeautyActivityIntance = this;
        ImageView image = new ImageView(this);
        image.setImageResource(getImageResource());
        image.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                DisplayCutout cutout = insets.getDisplayCutout();
                // The inset is in pixels: a 30 px left cutout gives 30, and a display without a
                // cutout gives 0.
                nativeSafeInsetLeft1(cutout == null ? 0 : cutout.getSafeInsetLeft());
                return insets;
            }
        });
        setContentView(image);
        initExternalReportPath1(new File(getExternalFilesDir(null), resDir).getPath(), getPackageCodePath(),
                getApplicationInfo().loadLabel(getPackageManager()).toString(), getClass().getName());
        initSDK();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        nativeKeyBoardHide1(newConfig.keyboardHidden);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backKeyDown();
            // Returning true consumes the key, so the default back handling, which finishes the
            // activity, is skipped and only the dialog's button ends the game.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void backKeyDown() {
        new AlertDialog.Builder(this).setPositiveButton(getBackButtonText(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitGame();
            }
        }).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
