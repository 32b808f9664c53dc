package top.garvovio.ui;

import android.content.Context;

import top.garvovio.intf.IBaseView;

/**
 * An IBaseView that is a view inside a screen rather than the screen itself; getContext gives the
 * screen it lives in.
 */
public interface BasicView extends IBaseView {
    Context getContext();
}
