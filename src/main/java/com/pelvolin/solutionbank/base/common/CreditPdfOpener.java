/*
 * Writes a base64-encoded PDF to a file in a Downloads directory, then asks the system to open it
 * in a viewer app. openPdf decodes and saves on a background thread, then posts the open step to
 * the main looper, so the viewer starts only after the write attempt finishes. Below Android Q the
 * file goes to the shared public Downloads folder; from Q on it goes to the app-specific external
 * Downloads folder. Both steps build the same path from creditName and fall back to offer.pdf when
 * it is null or empty.
 */
package com.pelvolin.solutionbank.base.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreditPdfOpener {

    /**
     * File name used when creditName is null or empty.
     */
    private static final String FILE_NAME = "offer.pdf";

    public static void openPdf(Activity context, String offerBase64) {
        openPdf(context, offerBase64, null);
    }

    public static void openPdf(Activity context, String offerBase64, String creditName) {
        new Thread(() -> {
            saveOfferToFile(context, offerBase64, creditName);
            // Runs after saveOfferToFile returns, even if saving failed, because that method
            // prints its errors and returns normally.
            new Handler(Looper.getMainLooper()).post(() -> openOffer(context, creditName));
        }).start();
    }

    /**
     * Открываем PDF файл
     *
     * @param context - кооностект приложения
     */
    private static void openOffer(Activity context, String creditName) {
        try {
            File file;

            // Must pick the same directory and name as saveOfferToFile, or the viewer is pointed
            // at a different file.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
                 file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), TextUtils.isEmpty(creditName) ?  FILE_NAME : creditName);
            }
            else {
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TextUtils.isEmpty(creditName) ? FILE_NAME : creditName);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Exposes the file as a content URI through the app's FileProvider authority; the
            // read-grant flag set above lets the receiving viewer open it.
            Uri uri = FileProvider.getUriForFile(context, "com.pelvolin.solutionbank.provider", file);
            intent.setData(uri);

            // Any exception, including no installed app able to view the file, is printed and
            // swallowed.
            context.startActivity(intent);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Сохраняем предварительную заявку в файл
     *
     * @param context    - кооностект приложения
     * @param offerBase64 - PDF файл заявки закодированный в base64
     */
    private static void saveOfferToFile(Activity context, String offerBase64, String creditName) {

        try {
            File file;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {
                file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), TextUtils.isEmpty(creditName) ?  FILE_NAME : creditName);
            }
            else{
                file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), TextUtils.isEmpty(creditName) ?  FILE_NAME : creditName);
            }

            File oldFile = file;
            // Removes any existing file with this name first, so createNewFile can succeed and the
            // new PDF replaces the old one.
            if (oldFile.exists()) {
                oldFile.delete();
            }
            // Writes only when createNewFile reports that it created the file; otherwise nothing
            // is written and the method ends quietly.
            if (file.createNewFile()) {
                OutputStream output = new FileOutputStream(file);
                // Malformed base64 makes decode throw IllegalArgumentException, which the catch
                // below prints.
                byte[] fileData = Base64.decode(offerBase64, Base64.DEFAULT);
                output.write(fileData);
                output.flush();
                output.close();
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
