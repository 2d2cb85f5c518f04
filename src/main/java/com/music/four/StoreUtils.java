package com.music.four;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

/**
 * 应用商店跳转工具类
 * <p>
 * 作用：
 * 1. 打开应用商店（Google Play / 网页）
 * 2. 根据URL判断跳转方式
 * 3. 打开指定链接（Uri）
 */
public class StoreUtils {

    /**
     * 通用 ACTION_VIEW Intent 跳转
     *
     * @param context       上下文
     * @param uri           目标 Uri
     * @param intent        外部可配置 Intent（如包名、action 等）
     */
    public static void startActivityWithUri(Context context, String uri, Intent intent) {
        // The passed intent is modified in place. Its data is replaced, and setFlags overwrites
        // any existing flags with NEW_TASK alone, which a non-activity context needs.
        intent.setData(Uri.parse(uri));
        try {
            safeDkStartActivity(context, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 打开应用商店
     * 自动判断跳转逻辑
     *
     * @param context 上下文
     * @param url     应用包名或URL
     */
    public static void openStore(Context context, String url) {

        // 如果是 null，直接跳出
        if (url == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String storePrefix = "https://play.google.com/store/apps/details?id=";
        // 如果是网页 URL（http 或 https）
        if (url.startsWith("http")) {

            /*
             * 去掉 Google Play 网页地址前缀
             * 剩下的若仍是网页 URL 则直接打开
             */
            url = url.replace("https://play.google.com/store/apps/details?id=", "");
            if (url.startsWith("http")) {
                startActivityWithUri(context, url, intent);
                return;
            }
        }

        try {
            // 检查包管理器
            // 返回包名启用状态
            int enabled = context.getPackageManager()
                    .getApplicationEnabledSetting("com.android.vending");

            // 0 为默认状态，1 为已启用
            if (enabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                    || enabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                storePrefix = "market://details?id=";
                // Google Play 包名
                intent.setPackage("com.android.vending");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        startActivityWithUri(context, storePrefix + url, intent);
    }

    // SafeDK 包装的 startActivity，记录调用并检测广告点击
    public static void safeDkStartActivity(Context context, Intent intent) {
        // A null intent is ignored. Otherwise ad-click detection runs before launch.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

}
