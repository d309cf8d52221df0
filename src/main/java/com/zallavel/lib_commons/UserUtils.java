package com.zallavel.lib_commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows text pages from the app's assets, such as the privacy policy, in a dialog.
 */
public class UserUtils {

    /**
     * Text per asset name, filled only by initAssets; an unread name gives showUserPrivate a null
     * message.
     */
    private static final Map<String, String> assetTexts = new HashMap<>();

    public static void initAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies until read returns -1, writing only the n bytes read on each pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoded as UTF-8; a failed read leaves any earlier text for this name in place.
            assetTexts.put(fileName, new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("UserUtils", "cannot read asset " + fileName, e);
        }
    }

    /**
     * Shows the text that initAssets kept for fileName; the dialog's message scrolls when it is long.
     */
    public static void showUserPrivate(Activity activity, String fileName, String title) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(assetTexts.get(fileName))
                .setPositiveButton("关闭", null)
                .show();
    }
}
