/*
 * Start-up screen for logging. A switch stores a log flag in the "hce" shared preferences.
 * "Continue" makes sure external-storage write permission is granted, initialises LogAssistant,
 * closes itself and opens BFActivity. "Send" gathers every log file into one text and hands it to
 * a share chooser. If permission is missing, both buttons ask for it with request code 0, and
 * onRequestPermissionsResult then takes over.
 */
package com.pelvolin.solutionbank.logger;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.pelvolin.d8lib.logger.LogAssistant;
import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;

import java.io.File;

public class DeepLinkActivity extends AppCompatActivity {
    private Button sendLog;
    private Button nextBtn;
    private Switch switchLog;
    private Toolbar toolbar;
    private SharedPreferences sharedPreferences;
    /**
     * Preference key for the log switch, saved in the "hce" preferences file.
     */
    public static final String KEY_LOG = "key_log";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deeplink);
        toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        sharedPreferences = SolutionBankApplication.getContext().getSharedPreferences("hce", 4);

        nextBtn = findViewById(R.id.continueBtn);
        sendLog = findViewById(R.id.sendBtn);
        switchLog = findViewById(R.id.switchLog);

        // Shows the stored choice, which is false when nothing has been saved yet.
        switchLog.setChecked(isChecked());

        nextBtn.setOnClickListener(view -> {
            // Without permission, this only asks for it and returns; onRequestPermissionsResult
            // continues the flow once it is granted.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
                return;
            }
            LogAssistant.init(getApplicationContext());
            // Finishing before starting BFActivity removes this screen from the back stack.
            finish();
            Intent intent = new Intent(this, BFActivity.class);
            startActivity(intent);
        });

        sendLog.setOnClickListener(view -> {
            sendLog();
        });

        switchLog.setOnCheckedChangeListener((compoundButton, b) -> {
            // Each toggle is written at once; apply saves in the background, so the handler never
            // waits on disk.
            sharedPreferences.edit().putBoolean(KEY_LOG, b).apply();
        });
    }

    /**
     * Rechecks the permission instead of reading grantResults. Both buttons ask with code 0, so a
     * grant from either one continues to LogAssistant.init and BFActivity, not to sending logs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 0) {
            return;
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return;

        LogAssistant.init(getApplicationContext());
        finish();
        startActivity(new Intent(this, BFActivity.class));
    }

    private boolean isChecked() {
        return sharedPreferences.getBoolean(KEY_LOG, false);
    }


    /**
     * Builds one text from all log files. Each file with content is wrapped in a header carrying
     * its name plus START and END markers. Empty or null files are skipped, and a file that throws
     * is printed and skipped, so one bad file does not stop the rest.
     */
    private void sendLog() {
        int permissionCheck = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            return;
        }

        File[] logFiles = LogAssistant.listLogs();
        // With no log files nothing is shared and no chooser appears.
        if (logFiles == null || logFiles.length == 0) return;

        StringBuilder content = new StringBuilder();
        for (int i = 0; i < logFiles.length; i++) {
            try {
                String data = LogAssistant.getStringFromFile(logFiles[i].getPath());
                if (data != null && !data.isEmpty()) {
                    content.append("\n");
                    content.append("--------" + logFiles[i].getName() + "---------\n");
                    content.append("------------------START------------------->\n");
                    content.append(data);
                    content.append("<------------------END---------------------\n");
                    content.append("\n");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_TEXT, content.toString());

        // Shows a chooser so the user picks which app sends the text.
        startActivity(Intent.createChooser(intent, "Send Log"));
    }
}
