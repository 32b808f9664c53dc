/*
 * A ClassicsHeader with its last-update time turned off and its arrow and progress views made
 * fully transparent, so they keep their space in the layout but are not seen.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class CusMaterialHeader extends ClassicsHeader {

    public CusMaterialHeader(Context context) {
        super(context);
        initViews(context);
    }

    public CusMaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context){
        setEnableLastTime(false);
        mArrowView.setAlpha(0);
        mProgressView.setAlpha(0);
    }

}
