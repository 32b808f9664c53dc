// Stand-in for AndroidAutoSize's AutoSizeConfig: once init has the application, every activity
// created or started gets a density such that the screen's width is the design width in dp (or,
// with baseOnWidth false, its height the design height), unless the activity implements
// CancelAdapt, which keeps the system density.
// useDeviceSize: measure the whole display rather than the app's area; vertical: the app is
// portrait, so width is the display's shorter side. Fragments follow their activity's resources,
// so customFragment is only kept.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

import me.jessyan.autosize.internal.CancelAdapt;

public final class AutoSizeConfig {

    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();

    private int designWidthInDp;
    private int designHeightInDp;
    private boolean customFragment;
    private boolean useDeviceSize = true;
    private boolean baseOnWidth = true;
    private boolean vertical = true;
    private Application application;

    private AutoSizeConfig() {
    }

    public static AutoSizeConfig getInstance() {
        return INSTANCE;
    }

    /** Starts adapting the application's activities; later calls for the same application do nothing. */
    public AutoSizeConfig init(Application application) {
        if (application != null && application != this.application) {
            this.application = application;
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    adapt(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    adapt(activity);
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        return this;
    }

    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        return this;
    }

    public AutoSizeConfig setDesignHeightInDp(int designHeightInDp) {
        this.designHeightInDp = designHeightInDp;
        return this;
    }

    public AutoSizeConfig setCustomFragment(boolean customFragment) {
        this.customFragment = customFragment;
        return this;
    }

    public AutoSizeConfig setUseDeviceSize(boolean useDeviceSize) {
        this.useDeviceSize = useDeviceSize;
        return this;
    }

    public AutoSizeConfig setBaseOnWidth(boolean baseOnWidth) {
        this.baseOnWidth = baseOnWidth;
        return this;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    void adapt(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics target = activity.getResources().getDisplayMetrics();
        float density = system.density;
        int designDp = baseOnWidth ? designWidthInDp : designHeightInDp;
        if (!(activity instanceof CancelAdapt) && designDp > 0) {
            DisplayMetrics screen = system;
            if (useDeviceSize) {
                screen = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getRealMetrics(screen);
            }
            int width = screen.widthPixels;
            int height = screen.heightPixels;
            if (vertical) {
                width = Math.min(screen.widthPixels, screen.heightPixels);
                height = Math.max(screen.widthPixels, screen.heightPixels);
            }
            density = (baseOnWidth ? width : height) / (float) designDp;
        }
        target.density = density;
        target.densityDpi = Math.round(density * DisplayMetrics.DENSITY_DEFAULT);
        target.scaledDensity = density * (system.scaledDensity / system.density);
    }
}
