/*
 * Lazy singleton that lays a switch view over the game activity's window and handles a login
 * prompt from it. setInstance must supply the activity before ShowHuaWeiReLand adds the view to
 * the window. Tapping the hwlogin button opens a confirmation dialog. Confirming removes the view,
 * resets the logout status through HuaweiSdk and starts login. All state sits in static fields, so
 * every caller shares one view and activity.
 */
package org.zenvenix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.talvevan.huaweilib.R;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HuaWeiReLand
{
    private static  HuaWeiReLand huaWeiReLand = null;
    private static Cocos2dxActivity instance = null;
    private static View   huaWeiView = null;
    private static ViewGroup    viewgroup = null;
    /**
     * inflatedView keeps the inflated layout across remove and show cycles, while huaWeiView marks
     * whether it is attached.
     */
    private static View inflatedView=null;
    /**
     * The first call creates the object and later calls return the same one.
     */
    public static HuaWeiReLand shareInstance(){
        if( huaWeiReLand == null ){
            huaWeiReLand = new HuaWeiReLand();
        }
        return huaWeiReLand;
    }

    private View.OnClickListener listener= new View.OnClickListener() {
        @Override
        public void onClick(View view)
        {
            System.out.println("Android listener");
            // One listener serves three buttons, so the view id picks the action, and only hwlogin
            // opens the dialog.
            if(view.getId()==R.id.hwlogin){
                new AlertDialog.Builder(instance, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("登录确认")
                        .setMessage("是否授权华为账号登录?")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // On confirm the switch view is detached first, then logout status
                                // 0 goes through both setLogoutStatus1 and nativeSetLogoutStatus1,
                                // then login starts.
                                HuaWeiReLand.this.RemoveTxSwitch();
                                HuaweiSdk.instance.setLogoutStatus1(0);  HuaweiSdk.instance.nativeSetLogoutStatus1(0);
                                HuaweiSdk.instance.loginHuaWei();
                            }
                        })
                        .setNegativeButton("否",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                }).show();
            }
        }
    };


    public void ShowHuaWeiReLand(){
        // huaWeiView is non-null only while the view is attached, so repeat calls do nothing until
        // RemoveTxSwitch clears it.
        if( huaWeiView != null ) {
            return;
        }
        // Adding to the decor view, the window's root, places the switch over the whole window
        // rather than inside the game's own layout.
        viewgroup =(ViewGroup) instance.getWindow().getDecorView();
        // Inflate the switch view once and reuse it on later calls
        if( inflatedView == null ) {
            LayoutInflater inflater = (LayoutInflater)Cocos2dxActivity.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            huaWeiView = inflater.inflate(R.layout.tx_switch,null);
            ImageButton hwlogin= huaWeiView.findViewById(R.id.hwlogin);
            ImageButton b1= huaWeiView.findViewById(R.id.b1);
            ImageButton b2= huaWeiView.findViewById(R.id.b2);
            b1.setOnClickListener(listener);
            b2.setOnClickListener(listener);
            hwlogin.setOnClickListener(listener);
            inflatedView = huaWeiView;
        }else{
            huaWeiView = inflatedView;
        }
        // addView throws if the view still has a parent, which is why RemoveTxSwitch must detach
        // it before the next show.
        viewgroup.addView(huaWeiView);
    }

    /**
     * Expects ShowHuaWeiReLand to have run so viewgroup is set; inflatedView keeps the inflated view
     * for reuse.
     */
    public void RemoveTxSwitch(){
        viewgroup.removeView(huaWeiView);
        huaWeiView = null;
    }

    public static void setInstance(Cocos2dxActivity activity){
        // Must run before ShowHuaWeiReLand or any dialog, since both use this activity.
        instance = activity;
    }

}
