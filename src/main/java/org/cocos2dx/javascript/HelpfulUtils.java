/*
 * Stores and reads an AES-encoded login string in a per-product file inside a hidden directory on
 * external storage. getLoginPath checks that storage is mounted, builds the directory path and
 * creates it, returning null if either step fails. The save, read and existence-check methods all
 * append the name "data_<product id>.bin", taken from AdsHelper.getProductID, to that path.
 * saveLoginInfo encodes with AESUtils before writing and getLoginInfo decodes after reading, so
 * data goes through the two as a pair.
 */
package org.cocos2dx.javascript;

import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class HelpfulUtils {
    /**
     * Overwritten by every getLoginPath call, and set to null when storage is unavailable or the
     * directory can't be made.
     */
    private static String loginPath = "";
    private static final String loginDir = "/.code/";

    /**
     * True only when the state is exactly MEDIA_MOUNTED, so storage mounted read-only counts as
     * absent.
     */
    public static boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * mkdir creates only the last path component, so the parent must already exist; a path that
     * already exists returns true without being checked.
     */
    public static boolean createPath(String path) {
        boolean bRet = true;
        File file = new File(path);
        if (!file.exists()) {
            bRet  = file.mkdir();
            if (bRet) {
                Log.d("jswrapper", "create dir " + path + " succ!");
            } else {
                Log.d("jswrapper", "create dir " + path + " error!");
                bRet = false;
            }
        }
        return bRet;
    }

    /**
     * Example: with storage root /storage/emulated/0 this returns /storage/emulated/0/.code/,
     * whose trailing slash lets a file name be appended directly.
     */
    public static String getLoginPath() {
        if (hasSdcard()) {
            loginPath = Environment.getExternalStorageDirectory().getAbsolutePath() + loginDir;
            if (!createPath(loginPath))
                loginPath = null;
        } else
            loginPath = null;

        return loginPath;
    }

    public static void saveLoginInfo(String infoString) {
        Log.e("jswrapper", "saveLoginInfo ----");

        // A null path skips the write, and the caller is not told.
        String filePath = getLoginPath();

        if (filePath != null) {
            String encodeStr = "";
            try {
                // If encoding throws, encodeStr stays empty and an empty file is still written
                // over any earlier one.
                encodeStr = AESUtils.encode(infoString);
            } catch (Exception e) {
                e.printStackTrace();
            }

            byte[] bytes = encodeStr.getBytes();
            int len = encodeStr.length();

            try {
                String platBin = String.format("data_%s.bin", AdsHelper.getProductID());
                File file = new File(filePath + platBin);
                // FileOutputStream truncates an existing file, so each save replaces the previous
                // data; try-with-resources closes the stream.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes, 0, len);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String getLoginInfo() {
        Log.e("jswrapper", "getLoginInfo ---- infoString = ");
        // Stays empty when the file is missing or reading fails, since both exceptions are caught
        // silently.
        String loginInfo = "";
        String filePath = getLoginPath();

        String productID = AdsHelper.getProductID();

        try {
            String platBin = String.format("data_%s.bin", productID);
            File file = new File(filePath + platBin);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (FileInputStream inStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int len = 0;
                // Reads in 1024-byte chunks until read returns -1, so the whole file is collected
                // regardless of size.
                while ((len = inStream.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
            }
            bos.close();
            // Uses the platform default charset, the same one getBytes uses when saving.
            loginInfo = bos.toString();
            loginInfo = AESUtils.decode(loginInfo);
        } catch (FileNotFoundException e) {

        } catch (IOException e) {

        }

        return loginInfo;
    }

    /**
     * Returns 1 when this product's data file exists and 0 otherwise.
     */
    public static int getHasLoginFile() {
        String filePath = getLoginPath();
        String platBin = String.format("data_%s.bin", AdsHelper.getProductID());
        File file = new File(filePath + platBin);

        if( !file.exists() )
            return 0;

        return 1;
    }
}
