/*
 * Writes timestamped lines to a text file in a SolutionLogs folder on external storage, and reads
 * such files back as strings. init must run first: it stores the shared preferences whose key_log
 * flag gates every write, then opens a writer on a file named with the current time. Each logging
 * call builds one line and passes it to writeFile, which starts a new thread per line; that thread
 * opens the writer if none exists, then writes and flushes. The writer, file and name are static,
 * so all callers append to one shared file until close.
 */
package com.pelvolin.d8lib.logger;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogAssistant {
    private static final String DIR_SD = "SolutionLogs";
    /**
     * Set by init only after key_log passes; writeFile reuses it when it opens the writer lazily.
     */
    private static String FILENAME;
    private static File sdFile;
    private static BufferedWriter bw;

    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        // hasPermission returns true when the storage permission is missing
        if(hasPermission(context))
            return;

        // Kept in a static field because hasLog re-reads key_log on every write, so clearing the
        // flag stops output without another init.
        sharedPreferences = context.getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        if(!hasLog()) return;
        // The name embeds date()'s yyyy.MM.dd HH:mm:ss stamp, so it contains spaces and colons and
        // ends in _.txt.
        FILENAME = "log_" + date() + "_" + ".txt";

        try {
            File sdPath = Environment.getExternalStorageDirectory();
            File sdPathDr = new File(sdPath.getAbsolutePath() + "/" + DIR_SD);

            sdPathDr.mkdirs();
            sdFile = new File(sdPathDr, FILENAME);
            // FileWriter without an append flag empties the file if one with this name already
            // exists.
            bw = new BufferedWriter(new FileWriter(sdFile));

        } catch (Exception e) {
            // On failure bw stays null, and writeFile tries to open the file again on the next
            // line.
            e.printStackTrace();
        }
    }

    /**
     * The tagged d, v and e build identical lines, date, tag, colon, text; only the untagged forms
     * add a level word.
     */
    public static void d(String tag, String s) {
        writeFile(date() + " " + tag + ": " + s  + "\n");
    }

    public static void v(String tag, String s) {
        writeFile(date() + " " + tag + ": " + s  + "\n");
    }

    public static void e(String tag, String s) {
        writeFile(date() + " " + tag + ": " + s  + "\n");
    }

    /**
     * For example, d("x") writes "<stamp> DEBUG HCE API: x" followed by a newline.
     */
    public static void d(String s) {
        writeFile(date() + " DEBUG HCE API: " + s + "\n");
    }

    public static void v(String s) {
        writeFile(date() + " VERBOSE HCE API: " + s + "\n");
    }

    public static void e(String s) {
        writeFile(date() + " ERROR HCE API: " + s + "\n");
    }

    /**
     * The lock covers only creating the thread; the write runs later on that thread, so the order
     * in which lines reach the file follows thread scheduling, not call order.
     */
    private static synchronized void writeFile(final String text) {
        if(text == null || text.isEmpty()) return;
        // Checked on the caller's thread: a line is dropped when key_log is false or init never
        // stored the preferences.
        if(!hasLog()) return;
        new Thread(() -> {
            try {
                if (bw == null) {
                    File sdPath = Environment.getExternalStorageDirectory();
                    File sdPathDr = new File(sdPath.getAbsolutePath() + "/" + DIR_SD);
                    sdPathDr.mkdirs();
                    sdFile = new File(sdPathDr, FILENAME);
                    bw = new BufferedWriter(new FileWriter(sdFile));
                }
                bw.write(text);
                // Flushing after every line keeps the file current even if close is never called.
                bw.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public static void close() {
        try {
            // If no writer was ever opened, the resulting exception is caught and printed.
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String date() {
        String startDate;
        // A new formatter per call, since SimpleDateFormat instances are not thread-safe and
        // date() runs on each caller's thread.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault());
        startDate = df1.format(new Date());
        return startDate;
    }

    private static boolean hasLog() {
        return sharedPreferences != null && sharedPreferences.getBoolean("key_log", false);
    }

    private static boolean hasPermission(Context context) {
        // True only when a context is given and the write permission is not granted; a null
        // context yields false.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED;
    }

    public static File[] listLogs() {
        File sdPath = Environment.getExternalStorageDirectory();
        String dirPath = sdPath.getAbsolutePath() + "/" + DIR_SD;
        File dir = new File(dirPath);
        // Returns null when the folder is missing or unreadable, and an empty array when it holds
        // no files.
        return dir.listFiles();
    }

    /**
     * Reads with the platform default charset; every line gets a trailing \n, so \r\n endings
     * become \n and a final newline is added if absent. Closing the reader also closes the stream.
     */
    public static String convertStreamToString(InputStream is) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static String getStringFromFile (String filePath) throws Exception {
        File fl = new File(filePath);
        FileInputStream fin = new FileInputStream(fl);
        String ret = convertStreamToString(fin);
        //Make sure you close all streams.
        fin.close();
        return ret;
    }
}
