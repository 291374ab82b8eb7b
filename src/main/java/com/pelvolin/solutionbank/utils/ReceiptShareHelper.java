/*
 * Writes base64 receipt data to a file named "receipt." plus the lowercased format and shares it
 * through a system chooser. For PDF and PNG, saveReceiptToFile must run before shareCheck, because
 * shareCheck only builds a content URI for the same path; TXT is never written and is shared as
 * decoded text. Below Android 10 the public Downloads directory is used, and otherwise the app's
 * own external Downloads directory.
 */
package com.pelvolin.solutionbank.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ReceiptShareHelper {

    private static final String FILE_NAME = "receipt.";

    public static void shareCheck(Activity activity, String format, String data, String subject) {
        // Builds exactly the same path as saveReceiptToFile; format "PDF" gives receipt.pdf.
        File file = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                        FILE_NAME + format.toLowerCase()) :
                new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                        FILE_NAME + format.toLowerCase());


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        switch (format) {
            case "PDF":
                shareIntent.setType("application/pdf");
                break;
            case "PNG":
                shareIntent.setType("image/png");
                break;
            case "TXT":
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, new String(Base64.decode(data, Base64.DEFAULT)));
                break;
        }
        if (!format.equalsIgnoreCase("TXT")) {
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(activity, "com.pelvolin.solutionbank.provider", file));
        }
        // When no app can handle the chooser intent, a short toast is shown instead of throwing.
        try {
            activity.startActivity(Intent.createChooser(shareIntent, TextUtils.isEmpty(subject) ? "" : subject));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(activity, "There are no available clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void saveReceiptToFile(String data, String format, Context context) {
        if (!format.equalsIgnoreCase("TXT")) {
            try {
                File file;
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), FILE_NAME + format.toLowerCase());
                } else {
                    file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), FILE_NAME + format.toLowerCase());
                }

                // Deletes an old file so that createNewFile can succeed; if it still returns
                // false, nothing is written.
                if (file.exists()) file.delete();
                if (file.createNewFile()) {
                    OutputStream os = new FileOutputStream(file);
                    os.write(Base64.decode(data, Base64.DEFAULT));
                    os.flush();
                    os.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
