/*
 * Sets the status bar color and whether its icons are drawn dark, across Android levels and
 * optional window extensions. The static initializer looks up by reflection two optional
 * setStatusBarDarkIcon overloads on Activity, the statusBarColor field of the layout params and
 * the light status bar flag value. A failed lookup leaves its field null or zero, and later calls
 * skip that path. setStatusBarColorAdaptive is the top entry: it prefers the int overload;
 * otherwise it derives icon darkness from luminance and falls back through the boolean overload,
 * the meizuFlags field or the view visibility flag.
 */
package com.music.four;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtil {
    public static Method dark_icon_int_M;
    public static Method dark_icon_bool_M;
    public static Field statusBarColor_F;
    public static int SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

    static {
        // Each lookup is independent, so one failure does not prevent the others.
        try {
            dark_icon_int_M = Activity.class.getMethod("setStatusBarDarkIcon", int.class);
        } catch (NoSuchMethodException e) {
        }
        try {
            dark_icon_bool_M = Activity.class.getMethod("setStatusBarDarkIcon", boolean.class);
        } catch (NoSuchMethodException e) {
        }
        try {
            statusBarColor_F = WindowManager.LayoutParams.class.getField("statusBarColor");
        } catch (NoSuchFieldException e) {
        }
        try {
            Field darkFlag = View.class.getField("SYSTEM_UI_FLAG_LIGHT_STATUS_BAR");
            // The flag is a static field, so getInt takes null as the instance.
            SYSTEM_UI_FLAG_LIGHT_STATUS_BAR = darkFlag.getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
        }
    }

    /**
     * 修改状态栏字体颜色
     *
     * @param dark 是否是灰色
     */
    public static void setLightStatusBarFlag(View view, boolean dark) {
        int vis = view.getSystemUiVisibility();
        // If the flag lookup failed it is 0, so both OR and AND-NOT leave vis unchanged and no
        // update is made.
        int newVis = dark ? vis | SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : vis & ~SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (newVis != vis) {
            view.setSystemUiVisibility(newVis);
        }
    }

    public static void setDarkStatusIcon(Window window, boolean dark) {
        // Below API 23 the layout-param flag is toggled; from API 23 the view visibility flag is
        // toggled and the bar color is set to transparent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setMeizuFlag(window.getAttributes(), "MEIZU_FLAG_DARK_STATUS_BAR_ICON", dark);
        } else {
            setLightStatusBarFlag(window.getDecorView(), dark);
            setStatusBarColor(window, Color.TRANSPARENT);
        }
    }

    /**
     * 反射修改 meizuFlags 中由 name 指定的标志位
     *
     * @param name  标志位字段名
     * @param value 置位或清除
     * @return 标志是否被修改
     */
    public static boolean setMeizuFlag(WindowManager.LayoutParams lp, String name, boolean value) {
        try {

            // The field named by name holds the bit mask to toggle and is read from this params
            // object.
            Field field = lp.getClass().getDeclaredField(name);
            field.setAccessible(true);

            int bit = field.getInt(lp);

            field = lp.getClass().getDeclaredField("meizuFlags");
            field.setAccessible(true);

            int oldFlags = field.getInt(lp);

            // For example, a bit of 0x200, an oldFlags of 0x10 and a value of true give 0x210.
            int newFlags = value ? oldFlags | bit : oldFlags & ~bit;

            // A write happens only on change, and true reports it; any exception prints its trace
            // and yields false.
            if (oldFlags != newFlags) {
                field.setInt(lp, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void setStatusBarDark(Activity activity, boolean dark, boolean mIsMiui6) {
        // The boolean overload wins whenever it exists, and mIsMiui6 matters only when it is
        // missing.
        if (dark_icon_bool_M != null) {
            try {
                dark_icon_bool_M.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (mIsMiui6) {
            // 如果上面的反射方法不存在就会尝试使用这种方式
            setDarkStatusIcon(activity.getWindow(), dark);
        }
    }

    public static void setStatusBarColor(Window window, int color) {
        WindowManager.LayoutParams lp = window.getAttributes();
        if (statusBarColor_F != null) {
            try {
                int value = statusBarColor_F.getInt(lp);
                // The attributes are written and reapplied only when the color differs, avoiding
                // an unneeded setAttributes call.
                if (value != color) {
                    statusBarColor_F.set(lp, color);
                    window.setAttributes(lp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置StatusBar颜色
     *
     * @param color    设置的颜色
     */
    public static void setStatusBarColorAdaptive(Activity activity, int color) {
        // When the int overload exists, the activity receives the color and no other path runs.
        if (dark_icon_int_M != null) {
            try {
                dark_icon_int_M.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // The threshold is 50 on a 0–255 scale: pure red gives 38*255>>7 = 75, which is not
            // dark, while pure blue gives 15*255>>7 = 29, which is.
            boolean dark = isLowLuminance(color, 50);
            if (statusBarColor_F != null) {
                // dark is passed as both the flag and mIsMiui6, so the window fallback runs only
                // for dark colors when the boolean overload is missing.
                setStatusBarDark(activity, dark, dark);
                applyStatusBarColor(activity.getWindow(), color);
            } else {
                setDarkStatusBar(activity, dark);
            }
        }
    }

    /**
     * 判断颜色的明亮程度是否低于给定值
     */
    public static boolean isLowLuminance(int color, int alpha) {
        // Only luminance strictly below the threshold counts as low; an equal value does not.
        return getLuminance(color) < alpha;
    }

    public static void applyStatusBarColor(Window window, int color) {
        try {
            setStatusBarColor(window, color);
            // Above LOLLIPOP_MR1 the light status bar flag is switched on.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightStatusBarFlag(window.getDecorView(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置 深色字体
     */
    public static void setDarkStatusBar(Activity activity, boolean dark) {
        // Passing true as mIsMiui6 makes the window fallback run whenever the boolean overload is
        // missing.
        setStatusBarDark(activity, dark, true);
    }

    /**
     * Return the luminance of Color
     */
    public static int getLuminance(int color) {
        // The weights 38, 75 and 15 sum to 128, so shifting right by 7 divides by 128, keeps the
        // result in 0–255 and maps white to 255; alpha is ignored.
        return (38 * Color.red(color) + 75 * Color.green(color) + 15 * Color.blue(color) >> 7);
    }
}
