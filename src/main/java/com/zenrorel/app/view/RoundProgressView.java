/*
 * A rounded card that shows an icon and a label, with an optional QMUIProgressBar behind them.
 * initialize inflates view_rounded_progress into the card, finds the three child views, and
 * applies the rp_ attributes through the same public setters that callers use later.
 * isEnabledProgress decides where colors go: while it is true, the background and progress colors
 * go to the progress bar. Otherwise the background goes to the card and progress colors are
 * ignored.
 */
package com.zenrorel.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.zenrorel.app.R;
import com.qmuiteam.qmui.widget.QMUIProgressBar;

public class RoundProgressView extends CardView {
    private ImageView icon;
    private TextView text;
    private boolean isEnabledProgress = true;
    private QMUIProgressBar progress;
    public RoundProgressView(@NonNull Context context) {
        super(context);
        initialize(context,null,-1,-1);
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context,attrs,-1,-1);
    }

    public RoundProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context,attrs,defStyleAttr,-1);
    }
    private void initialize(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        inflate(context, R.layout.view_rounded_progress,this);
        progress = findViewById(R.id.progress2);
        icon = findViewById(R.id.icon);
        text = findViewById(R.id.text);
        // Elevation is cleared for every instance. Instances built in code then return before any
        // attribute is applied, keeping what the layout file sets.
        setCardElevation(0);
        if (attrs == null ){
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.RoundProgressView);
        int progressColor = ta.getColor(R.styleable.RoundProgressView_rp_progress_color, ContextCompat.getColor(context,R.color.warnText));
        int progressBg = ta.getColor(R.styleable.RoundProgressView_rp_background_color, ContextCompat.getColor(context,R.color.white));
        // This flag must be read before setBackgroundColor and setProgressColor run below, because
        // both of them branch on it.
        isEnabledProgress = ta.getBoolean(R.styleable.RoundProgressView_rp_enable_progress,true);
        // The 13 dp fallback is turned into pixels to match the pixel value that getDimension
        // returns.
        float radius = ta.getDimension(R.styleable.RoundProgressView_rp_radius, SizeUtils.dp2px(13));
        // A missing rp_icon gives -1, which setIcon treats as no icon and hides the image.
        int iconId = ta.getResourceId(R.styleable.RoundProgressView_rp_icon,-1);
        String title = ta.getString(R.styleable.RoundProgressView_rp_text);
        int textColor = ta.getColor(R.styleable.RoundProgressView_rp_text_color,ContextCompat.getColor(context,R.color.normalText));
        ta.recycle();
        progress.setVisibility(isEnabledProgress?View.VISIBLE:View.GONE);
        // With a maximum of 100, values passed to setProgress act as a percentage for views
        // inflated with attributes.
        progress.setMaxValue(100);

        cardRadius(radius);
        setBackgroundColor(progressBg);
        setProgressColor(progressColor);
        setIcon(iconId);
        setTextColor(textColor);
        setText(title);
    }

    public void cardRadius(float radius){
        this.setRadius(radius);
    }

    /**
     * Only the flag and the bar's visibility change. Colors applied earlier stay where they were
     * set, and only later color calls follow the new flag.
     */
    public void setEnabledProgress(boolean enable){
        this.isEnabledProgress = enable;
        progress.setVisibility(isEnabledProgress?View.VISIBLE:View.GONE);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (isEnabledProgress){
            progress.setBackgroundColor(color);
        }else{
            setCardBackgroundColor(color);
        }
    }

    public int getProgress(){
        return progress.getProgress();
    }

    public void setProgress(int progress){
        // The bar animates to the new value instead of jumping.
        this.progress.setProgress(progress,true);
    }
    public void setProgressColor(int color){
        if (isEnabledProgress){
            progress.setProgressColor(color);
        }
    }
    public void setIcon(@DrawableRes int icon){
        if (icon == -1){
            this.icon.setVisibility(View.GONE);
            return;
        }
        this.icon.setVisibility(View.VISIBLE);
        this.icon.setImageResource(icon);
    }
    public String getText(){
        return text.getText().toString();
    }

    public void setText(String content){
        // A null content becomes an empty string, so the label is cleared instead of showing null.
        text.setText(StringUtils.null2Length0(content));
    }
    public void setTextColor(int color){
        text.setTextColor(color);
    }
}
