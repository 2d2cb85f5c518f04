/*
 * Deletes and measures the app's internal cache directory, plus the external cache directory when
 * external storage is mounted. Sizes are summed by walking each directory tree and are turned into
 * a short string with a unit.
 */
package com.music.four;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存,计算缓存大小
 */

public class CacheUtils {
    /**
     * Each directory is deleted along with its contents, so the cache directories themselves are
     * removed too.
     */
    public static void clearCache(Context context) {
        // 清除应用程序内部缓存
        deleteDirectory(context.getCacheDir());
        // 清除sd卡外部缓存
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 递归删除文件或目录
     */
    public static boolean deleteDirectory(File dir) {
        // Children are deleted depth-first, and the first child that fails stops the walk and
        // returns false. The children after it are not tried.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDirectory(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A null dir gives false without touching the file system.
        return dir != null && dir.delete();
    }

    /**
     * 获取文件大小
     *
     * @throws Exception
     */
    public static long getDirectorySize(File file) throws Exception {
        long size = 0;
        // Any exception inside the loop is caught and printed. The size counted up to that point
        // is returned, for example 0 when file is null.
        try {
            File flist[] = file.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirectorySize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     */
    public static String formatSize(double fileSize) {
        // Each step divides by 1024 and stops at the first unit below 1. For example, 1536 gives
        // 1.5 K and 0.0015 M, so the result is "1.50K". Then 5242880 gives 5120 K and 5 M, so the
        // result is "5.00M". Sizes under 1024 bytes come out as a fraction of K, so 512 gives
        // "0.50K".
        double kiloByte = (double) fileSize / 1024;

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {

            // Going through Double.toString keeps the decimal form that is printed, and the value
            // is rounded half-up to 2 places.
            return new BigDecimal(Double.toString(kiloByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "K";

        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {

            return new BigDecimal(Double.toString(megaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "M";

        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte))
                    .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "G";

        }

        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString()
                + "T";

    }

    /**
     * 获取缓存文件大小,内部存储+外部存储
     *
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        String cachSize = null;
        long size = 0;
        //获取内部存储空间
        size += getDirectorySize(context.getCacheDir());
        // External cache is only counted while external storage is mounted.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            //获取外部存储空间
            size += getDirectorySize(context.getExternalCacheDir());
        }
        //转化单位
        cachSize = formatSize(size);
        return cachSize;
    }
}
