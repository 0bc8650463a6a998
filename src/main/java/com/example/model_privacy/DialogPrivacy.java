/*
 * Shows a consent dialog whose linked titles open the privacy address from PrivacyConf in
 * WebUrlActivity; the SDK link adds the "#sdk" anchor to that address. Accepting stores
 * "checkPrivacy" as "1" in preferences, which PrivacyInit reads to decide whether to show the
 * dialog again, then dismisses it and calls the optional sure listener. Declining dismisses it and
 * finishes every activity.
 */
package com.example.model_privacy;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;

public class DialogPrivacy extends BaseCustomDialog{

    public DialogPrivacy(Context context) {
        super(context);
    }

    @Override
    protected void initView(View view) {

        TextView tvContent = view.findViewById(R.id.tvContent);

        // Read once here; all three click handlers use this local, so changing
        // PrivacyConf.privacyUrl later does not affect an open dialog.
        String url = PrivacyConf.privacyUrl;

        // Each setClickSpan and colour call styles the segment appended just before it, so the
        // call order decides which words are links; create() writes the result into tvContent.
        SpanUtils.with(tvContent).append("欢迎您进入《"+getContext().getResources().getString(R.string.app_name)+"》，我们非常重视您的个人信息和隐私保护，为了更好地保障您的个人权益，请你仔细阅读")
                .append("《用户协议》").setClickSpan(Color.parseColor("#7EB0D8"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The target page address is passed under the key "url".
                        bundle.putString("url",url);
                        ActivityUtils.startActivity(bundle,WebUrlActivity.class);
                    }
                }).setBackgroundColor(Color.parseColor("#ffffff")).setForegroundColor(Color.parseColor("#7EB0D8")).append(" ")
                .append("《隐私政策》").setClickSpan(Color.parseColor("#7EB0D8"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        ActivityUtils.startActivity(bundle,WebUrlActivity.class);
                    }
                }).setBackgroundColor(Color.parseColor("#ffffff")).setForegroundColor(Color.parseColor("#7EB0D8"))
                .append("和")
                .append("《第三方SDK共享清单》").setClickSpan(Color.parseColor("#7EB0D8"), false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // the SDK list is a section of the same privacy page
                        bundle.putString("url",url+"#sdk");
                        ActivityUtils.startActivity(bundle,WebUrlActivity.class);
                    }
                }).setBackgroundColor(Color.parseColor("#ffffff")).setForegroundColor(Color.parseColor("#7EB0D8")).create();

        // Declining stores no flag, so the dialog appears again on the next init.
        view.findViewById(R.id.tvClose).setOnClickListener(v->{
            dismiss();
            ActivityUtils.finishAllActivities();
        });

        view.findViewById(R.id.tvSure).setOnClickListener(v->{
            // The value "1" must match the string PrivacyInit compares against; anything else
            // counts as not accepted.
            SPUtils.getInstance().put("checkPrivacy","1");
            dismiss();
            // Null when setSureListener was never called.
            if(mListener != null){
                mListener.onSure();
            }
        });

    }
    BSureListener mListener;

    /**
     * Returns this so it can be chained with show(), as PrivacyInit does.
     */
    public DialogPrivacy setSureListener(BSureListener listener) {
        this.mListener = listener;
        return this;
    }
    public interface BSureListener{
        void onSure();
    }

    @Override
    public int initLayout() {
        return R.layout.dialog_privacy;
    }

    @Override
    public boolean setCanClose() {
        return false;
    }
}
