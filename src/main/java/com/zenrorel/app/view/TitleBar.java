/*
 * A title bar that inflates layout_toolbar into itself and fills its title and left button from
 * tb_ attributes. Every constructor runs initView, which reads all attributes first, then adds the
 * inflated toolbar and looks up btnLeft and tvTitle, so those views exist only after construction.
 * When tb_leftAsGoBack is true, tapping the left button or the title finishes the hosting
 * activity. setTitle and getLeftButton let callers change the text and reach the button afterward.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenrorel.app.R;
import com.qmuiteam.qmui.kotlin.ViewKtKt;

import top.garvovio.view.FitsSystemFrameLayout;

/**
 * Title bar with a title and a left button
 */
public class TitleBar extends FitsSystemFrameLayout {
    //define default const
    private int backgroundColor = 0x0;
    /**
     * title, titleColor and leftButtonIcon are all reassigned in initView, so their starting
     * values here give way to the attribute defaults there.
     */
    private String title = "";
    private int titleColor = Color.parseColor("#1b1b1b");
    private int leftButtonIcon = R.mipmap.icon_back_black;
    private int rightButtonIcon = -1;
    private int rightSecondaryButtonIcon = -1;
    private boolean leftAsGoBack = true;
    // 2 aligns the title left, any other value centers it
    private int titleGravity = 2;


    private ImageView btnLeft;
    private TextView tvTitle;

    public TitleBar(@NonNull Context context) {
        super(context);
        initView(context, null, -1, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, -1, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, -1);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        if (null == array) {
            return;
        }
        backgroundColor = array.getColor(R.styleable.TitleBar_tb_backgroundColor, 0x0);
        // getString returns null when tb_title is absent, and the text set below turns that into
        // an empty title.
        title = array.getString(R.styleable.TitleBar_tb_title);
        titleColor = array.getColor(R.styleable.TitleBar_tb_titleColor, ContextCompat.getColor(context, R.color.normalText));
        leftButtonIcon = array.getResourceId(R.styleable.TitleBar_tb_leftButtonIcon, R.mipmap.icon_back_black);
        int leftIconTint = array.getColor(R.styleable.TitleBar_tb_leftIconTint, ContextCompat.getColor(context, R.color.back_icon));
        rightButtonIcon = array.getResourceId(R.styleable.TitleBar_tb_rightButtonIcon, -1);
        rightSecondaryButtonIcon = array.getResourceId(R.styleable.TitleBar_tb_rightSecondaryButtonIcon, -1);
        leftAsGoBack = array.getBoolean(R.styleable.TitleBar_tb_leftAsGoBack, true);
        // An absent tb_titleGravity gives 1, so the field's starting value of 2 is replaced, and
        // titles are centered unless the tag asks for 2.
        titleGravity = array.getInt(R.styleable.TitleBar_tb_titleGravity, 1);
        // fitsSystemWindows defaults to true here, unlike the platform default, unless the tag
        // turns it off.
        this.setFitsSystemWindows(array.getBoolean(R.styleable.TitleBar_android_fitsSystemWindows, true)) ;
        array.recycle();

        // Inflating with attachToRoot false and then calling addView adds the toolbar root as one
        // child with the layout params built from its XML. The lookups below search inside that
        // child.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_toolbar, this, false);
        addView(root);
        btnLeft = this.findViewById(R.id.btnLeft);
        tvTitle = this.findViewById(R.id.tvTitle);


        setBackgroundColor(backgroundColor);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        tvTitle.setTextColor(titleColor);
        tvTitle.setGravity(titleGravity == 2 ? (Gravity.CENTER_VERTICAL | Gravity.LEFT) : Gravity.CENTER);
        btnLeft.setImageResource(leftButtonIcon);
        // The tint is applied to whatever icon is set, and defaults to the back_icon color.
        btnLeft.setImageTintList(ColorStateList.valueOf(leftIconTint));


        if (leftAsGoBack){
            // Clicking finishes the host only when the view's context is an AppCompatActivity, and
            // in any other context the click does nothing. The lambda returns null because, called
            // from Java, the Kotlin function type still needs a value for its Unit result.
            ViewKtKt.onClick(btnLeft, 200L, it->{
                if (getContext() instanceof AppCompatActivity){
                    ((AppCompatActivity)getContext()).finish();
                }
                return null;
            });
            ViewKtKt.onClick(tvTitle, 200L, it->{
                if (getContext() instanceof AppCompatActivity){
                    ((AppCompatActivity)getContext()).finish();
                }
                return null;
            });
        }


    }

    public void setTitle(String title){
        // Null and empty titles both show as empty text.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }
    public ImageView getLeftButton(){
        return btnLeft;
    }
}
