package com.example.model_privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * Dialog that shows the layout of initLayout and lets setCanClose decide whether back or an outside touch closes it.
 */
public abstract class BaseCustomDialog extends Dialog {

    public BaseCustomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(getContext(), initLayout(), null);
        setContentView(view);
        initView(view);
        // False makes back presses and outside touches leave the dialog open, so only the layout's
        // own buttons can close it.
        setCancelable(setCanClose());
    }

    public abstract int initLayout();

    protected abstract void initView(View view);

    public abstract boolean setCanClose();
}
