/*
 * Shows the consent dialog over the top activity until the "checkPrivacy" preference reads "1";
 * hasPrivacy runs the same check.
 */
package com.example.model_privacy;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyInit {

    public void init(DialogPrivacy.BSureListener listener){
        if(!SPUtils.getInstance().getString("checkPrivacy").equals("1")) {
            DialogPrivacy dialog = new DialogPrivacy(ActivityUtils.getTopActivity());
            dialog.setSureListener(listener).show();
        }

    }
    /**
     * Reads the flag only and never shows the dialog.
     */
    public static boolean hasPrivacy(){
        return SPUtils.getInstance().getString("checkPrivacy").equals("1");
    }
}
