/*
 * A QMUI round button set so its alpha drops when it is disabled or pressed. Every constructor
 * applies this after the superclass has read its attributes, so any gravity given in XML is
 * replaced by center.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class CommonButton extends QMUIRoundButton {
    public CommonButton(Context context) {
        super(context);
        setClickConfig();
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickConfig();
    }

    public CommonButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickConfig();
    }
    private void setClickConfig(){
        setChangeAlphaWhenDisable(true);
        setChangeAlphaWhenPress(true);
        setGravity(Gravity.CENTER);
    }
}
