/*
 * Collects a five-digit PIN from an on-screen keypad and, depending on the "type_pin" extra,
 * checks it, sets a new one, or changes an existing one through ModuleCC, reporting the outcome
 * with setResult. Keypad clicks land in onClick, which builds mPinCode through setPinCode; the
 * fifth digit either hands the PIN straight back (NFC mode) or calls onPinCodeInputed, which moves
 * step_ through the chosen flow. Wrong entries raise errCount, and the third one stores a fail
 * time in PreferencesManager that refuses entries for BLOCK_TIME. While resumed, a timer closes
 * the screen five minutes after lifeTyme.
 */
package com.pelvolin.solutionbank;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.pelvolin.solutionbank.controls.PinCodeRoundView;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.PreferencesManager;

import java.util.Timer;
import java.util.TimerTask;

public class PinActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result extra set to true after the user confirms a PIN reset from the login screen, so the
     * caller can tell it apart from an ordinary PIN result.
     */
    public static final String RESET_PIN = "reset_pin";
    /**
     * Removed from the "ender" preferences when a login-type screen (1 or 2) attaches, and again
     * after a successful change.
     */
    public static final String USE_FINGERPRINT = "use_fpin";

    /**
     * Only this type shows the reset link; onPinCodeInputed handles types 1 and 2 the same way.
     */
    public static final int LOGIN_TYPE = 1;


    /**
     * 900000 ms is 15 minutes, measured from the stored PIN fail time.
     */
    public static final int BLOCK_TIME = 900000;
    /**
     * Period of the timeout check: 30 × 1000 ms, so a check every 30 seconds.
     */
    private static final int CONST_TIMER_DUTATION = 30 * 1000;
    /**
     * Created in onResume and cancelled and nulled in onPause, so at most one timer runs at a
     * time.
     */
    private Timer timer = null;
    /**
     * Start timestamp taken from the "lifeTyme" extra or saved state; while it is 0, onResume
     * starts no timeout timer.
     */
    private long lifeTyme = 0;
    public static final String ENCRYPTION_IV = "e_fp_";
    public static final String PASSWORD = "p_fp_";
    public static final String ERR_PIN = "err_pin_t";
    /**
     * Digits typed so far, between 0 and 5 characters.
     */
    protected String mPinCode;
    protected PinCodeRoundView mPinCodeRoundView;
    /**
     * Wrong entries so far; an entry that fails while this is already 2 (the third) triggers the
     * block.
     */
    protected int errCount = 0;
    /**
     * Position in a multi-step flow: type 0 uses steps 0–1, type 3 uses steps 0–2.
     */
    protected int step_;
    protected int type_;
    /**
     * First entry of a new PIN, compared with the second entry before anything is stored.
     */
    protected String mPinCodeFirst;
    protected TextView textView1;
    protected SharedPreferences preferences;

    /**
     * In NFC mode the PIN is not tested here; it goes back to the caller together with cardId.
     */
    private boolean isNFC = false;
    private String cardId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pin_activity);

        textView1 = (TextView) findViewById(R.id.textView1);
        preferences = getSharedPreferences("ender", Context.MODE_PRIVATE);
        isNFC = getIntent().getBooleanExtra("nfc", false);
        cardId = getIntent().getStringExtra("card_id");
        findViewById(R.id.btnDel).setOnClickListener(this);
        findViewById(R.id.digit_0).setOnClickListener(this);
        findViewById(R.id.digit_1).setOnClickListener(this);
        findViewById(R.id.digit_2).setOnClickListener(this);
        findViewById(R.id.digit_3).setOnClickListener(this);
        findViewById(R.id.digit_4).setOnClickListener(this);
        findViewById(R.id.digit_5).setOnClickListener(this);
        findViewById(R.id.digit_6).setOnClickListener(this);
        findViewById(R.id.digit_7).setOnClickListener(this);
        findViewById(R.id.digit_8).setOnClickListener(this);
        findViewById(R.id.digit_9).setOnClickListener(this);
        findViewById(R.id.btnInfo).setOnClickListener(this);
        TextView txtReset = findViewById(R.id.txtReset);

        mPinCodeRoundView = (PinCodeRoundView) findViewById(R.id.pin_code_round_view);
        Bundle bundle = getIntent().getExtras();
        // A fresh start reads lifeTyme from the extras; a recreation restores the typed digits,
        // step and error count instead.
        if (savedInstanceState == null) {
            this.mPinCode = "";
            if ((bundle != null) && (bundle.containsKey("lifeTyme")))
                lifeTyme = bundle.getLong("lifeTyme");
        } else {
            this.mPinCode = savedInstanceState.getString("mPinCode");
            this.mPinCodeFirst = savedInstanceState.getString("mPinCodeFirst");
            this.errCount = savedInstanceState.getInt("errCount");
            this.step_ = savedInstanceState.getInt("step_");
            this.lifeTyme = savedInstanceState.getLong("lifeTyme");

            // Redraws the dots for the restored digits.
            setPinCode(mPinCode);
        }
        // type_ is not part of the saved state, so it is re-read from the intent each time; onStop
        // may have rewritten that extra.
        if (bundle != null)
            type_ = bundle.getInt("type_pin", -1);
        // on login, show the underlined PIN reset link
        if (type_ == LOGIN_TYPE) {
            SpannableString content = new SpannableString(txtReset.getText());
            content.setSpan(new android.text.style.UnderlineSpan(), 0, txtReset.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtReset.setText(content);
            txtReset.setOnClickListener(this);
            txtReset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        final int id_ = view.getId();
        switch (id_) {
            case R.id.btnDel:
                // More than one digit drops the last one; a single digit or an empty code both
                // become "".
                if (!TextUtils.isEmpty(mPinCode) && mPinCode.length() > 1) {
                    setPinCode(mPinCode.substring(0, mPinCode.length() - 1));
                } else
                    setPinCode("");
                break;
            case R.id.digit_0:
            case R.id.digit_1:
            case R.id.digit_2:
            case R.id.digit_3:
            case R.id.digit_4:
            case R.id.digit_5:
            case R.id.digit_6:
            case R.id.digit_7:
            case R.id.digit_8:
            case R.id.digit_9:
                if (mPinCode == null)
                    mPinCode = "";
                // Digits are ignored once five are present; each digit button's tag holds its
                // value.
                if (mPinCode.length() < 5) {
                    int d = Integer.valueOf(view.getTag().toString());

                    setPinCode(mPinCode + d);
                }
                // Checked after appending, so the fifth press submits at once ("1234" plus 7 gives
                // "12347"). If the code was left at five digits, any further digit press submits
                // those same digits again.
                if (mPinCode.length() == 5) {
                    if (isNFC) {
                        // The result intent carries the card id, the PIN and the caller's no_auth
                        // flags, and is returned to the caller without checking the PIN.
                        Intent intent = new Intent(getApplicationContext(), BFActivity.class);
                        intent.putExtra("card_id", cardId);
                        intent.putExtra("nfc", true);
                        intent.putExtra("PIN", mPinCode);
                        intent.putExtra("no_auth", getIntent().getBooleanExtra("no_auth", false));
                        intent.putExtra("no_auth_after_pin", getIntent().getBooleanExtra("no_auth_after_pin", false));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        onPinCodeInputed();
                    }
                }
                break;
            case R.id.btnInfo:
                // Help text depends on the flow: type 0 setting, type 3 changing, any other type
                // entering.
                switch (type_) {
                    case 0:
                        DialogManager.showAlertMessage(PinActivity.this, R.string.set_pin_info, R.string.alertW2, R.string.btnNext);
                        break;
                    case 3:
                        DialogManager.showAlertMessage(PinActivity.this, R.string.change_pin_info, R.string.alertW2, R.string.btnNext);
                        break;
                    default:
                        DialogManager.showAlertMessage(PinActivity.this, R.string.enterPinHint1, R.string.alertW2, R.string.btnNext);
                        break;
                }
                break;
            case R.id.txtReset:
                // on confirmation, sign out and delete the stored PIN
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.dlgResetPin);
                builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sign-out and PIN deletion run before the result is set, so the caller
                        // receives RESET_PIN only after both calls have returned.
                        PreferencesManager preferencesManager = PreferencesManager.getInstance();
                        preferencesManager.signOut();
                        ModuleCC.deletePin(PinActivity.this);
                        Intent intent = new Intent();
                        intent.putExtra(RESET_PIN, true);
                        setResult(RESULT_OK, intent);
                        finish();
                        finish();
                    }
                });
                builder.setNegativeButton(R.string.btnNo, null);
                builder.show();
                break;
        }
    }

    /**
     * Runs on the UI thread through runOnUiThread; 5 × 1000 × 60 = 300000 ms, so five minutes
     * after lifeTyme the timer is cancelled and the screen closes.
     */
    private Runnable Timer_Tick = () -> {
        if ((System.currentTimeMillis() - lifeTyme) > (5 * 1000 * 60)) {
            if (timer != null)
                timer.cancel();
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // Prompt text: type 3 follows step_ through setTextForChange, type 0 asks again on step 1,
        // and every other type asks for the PIN.
        if (type_ != 0) {
            if (type_ == 3)
                setTextForChange();
            else
                textView1.setText(R.string.enterPin);
        } else
            textView1.setText(step_ == 0 ? R.string.enterPin : R.string.enterPinAgain);
        // Starts only when a timeout is set and no timer runs; a screen already past five minutes
        // closes without scheduling, otherwise the first check runs immediately.
        if ((lifeTyme != 0) && (timer == null)) {

            if ((System.currentTimeMillis() - lifeTyme) > (5 * 1000 * 60)) {
                finish();
            } else {
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        PinActivity.this.runOnUiThread(Timer_Tick);
                    }
                }, 0, CONST_TIMER_DUTATION);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated screen keeps the typed digits, the first entry, the error count and
        // the flow position.
        outState.putString("mPinCode", this.mPinCode);
        outState.putString("mPinCodeFirst", this.mPinCodeFirst);
        outState.putInt("errCount", this.errCount);
        outState.putLong("lifeTyme", this.lifeTyme);
        outState.putInt("step_", this.step_);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Types 0 and 2 ask for confirmation before closing; type 3 clears the PIN and returns it
        // empty through setExit; other types fall back to the default back behaviour.
        switch (type_) {
            case 0:
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.pinBack);
                builder.setNegativeButton(R.string.btnNo, null);
                builder.setPositiveButton(R.string.btnYes, (dialog, which) -> finish());
                builder.show();
                break;
            case 2:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder1.setMessage(R.string.Logout_Notice);
                builder1.setNegativeButton(R.string.btnNo, null);
                builder1.setPositiveButton(R.string.btnYes, (dialog, which) -> finish());
                builder1.show();
                break;
            case 3:
                mPinCode = "";
                setExit();
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops checks while paused; onResume builds a new timer because this field is null.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    @Override
    public void onAttachedToWindow() {
        // Types 1 and 2 clear the fingerprint flag on every attach; type 0 shows the entry hint
        // instead.
        switch (type_) {
            case 1:
            case 2:
                preferences.edit().remove(USE_FINGERPRINT).apply();
                break;
            case 0:

                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.enterPinHint);
                builder.setPositiveButton(R.string.btnYes, null);
                builder.show();
                break;
        }
    }

    /**
     * The only place that redraws the dots, so mPinCode and the view stay in step; code must not
     * be null.
     */
    protected void setPinCode(String code) {
        mPinCode = code;
        mPinCodeRoundView.refresh(code.length());
    }

    /**
     * Called from onClick once mPinCode holds five digits; type_ picks the flow and step_ the
     * stage within it.
     */
    protected void onPinCodeInputed() {
        Bundle bundle = getIntent().getExtras();

        switch (type_) {
            case 3:
                // Change flow: step 0 checks the current PIN, step 1 records the new one, step 2
                // confirms it.
                switch (step_) {
                    case 0:
                        if (ModuleCC.testPin(this, "ideaB_m", mPinCode)) {
                            mPinCode = "";
                            setPinCode("");
                            step_++;
                        } else {
                            // Failures one and two raise errCount to 1 and 2; the third finds 2,
                            // records the fail time and closes the screen without setting a
                            // result.
                            if (errCount >= 2) {
                                PreferencesManager preferencesManager = PreferencesManager.getInstance();
                                preferencesManager.setPinFailTime(System.currentTimeMillis());
                                finish();
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                                builder.setMessage(R.string.pinErr);
                                builder.setPositiveButton(R.string.btnYes, null);
                                builder.show();

                                errCount++;
                                setPinCode("");
                            }
                        }
                        break;
                    case 1:
                        mPinCodeFirst = mPinCode;
                        mPinCode = "";
                        step_++;
                        setPinCode("");
                        break;
                    case 2:
                        // Both outcomes end through setExit with RESULT_OK; after a failed change
                        // the PIN extra is empty, and only a successful change clears the
                        // fingerprint flag.
                        if (mPinCode.equals(mPinCodeFirst)) {
                            if (ModuleCC.changePin(this, "ideaB_m", mPinCode, bundle.getString("password"))) {
                                preferences.edit().remove(USE_FINGERPRINT).apply();
                                setExit();
                            } else {
                                mPinCode = "";
                                setExit();
                            }
                        } else {
                            // A mismatch goes back to step 1, so only the new PIN is asked for
                            // again, not the current one.
                            mPinCodeFirst = "";
                            mPinCode = "";
                            step_--;
                            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PinActivity.this, R.style.AppCompatAlertDialogStyle);
                            alertBuilder.setMessage(R.string.pinErr1);
                            alertBuilder.setPositiveButton(R.string.btnYes, null);
                            alertBuilder.show();

                            setPinCode("");
                        }
                        break;
                }
                // Updates the prompt for whatever step_ is now.
                setTextForChange();
                break;

            case 1:
            case 2:
                // Example: a fail time 10 minutes ago gives 600000 ≤ 900000, so the entry is
                // refused and the five digits stay in mPinCode.
                if ((System.currentTimeMillis() - PreferencesManager.getInstance().getPinFailTime()) <= BLOCK_TIME) {
                    DialogManager.showAlertMessage(this, R.string.pin_code_blocked, R.string.error2);
                    return;
                }

                if (ModuleCC.testPin(this, "ideaB_m", mPinCode)) {
                    setExit();
                } else {
                    // errCount is not reset here and the code is not cleared, so after the block
                    // period the next wrong entry blocks again at once.
                    if (errCount >= 2) {
                        PreferencesManager preferencesManager = PreferencesManager.getInstance();
                        preferencesManager.setPinFailTime(System.currentTimeMillis());

                        DialogManager.showAlertMessage(this, R.string.pin_code_blocked, R.string.error2);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                        builder.setMessage(R.string.pinErr);
                        builder.setPositiveButton(R.string.btnYes, null);
                        builder.show();

                        errCount++;
                        setPinCode("");
                    }
                }
                break;
            case 0:
                // Step 0 records the first entry; step 1 compares the second entry against it.
                if (step_ == 0) {
                    mPinCodeFirst = mPinCode;
                    mPinCode = "";
                    textView1.setText(R.string.enterPinAgain);
                    step_++;
                    setPinCode("");
                } else if (mPinCode.equals(mPinCodeFirst)) {
                    // Without extras nothing is stored and the five digits remain on screen.
                    if (bundle == null) {
                        return;
                    }
                    // Written before the ModuleCC calls, whether or not they succeed.
                    preferences.edit().putBoolean("first_f", true).apply();
                    // addPass runs only if setPin returns true; if either fails, no result is set
                    // and the screen stays open with five digits.
                    if (ModuleCC.setPin(this, "ideaB_m", mPinCode)
                            && ModuleCC.addPass(this, "ideaB_m", mPinCode, bundle.getString("password"))) {
                        preferences.edit().putString("login", bundle.getString("login")).apply();
                        setExit();
                    }
                } else {
                    // A mismatch sends the user back to step 0 to enter the new PIN from the
                    // start.
                    mPinCodeFirst = "";
                    mPinCode = "";
                    step_--;
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(PinActivity.this, R.style.AppCompatAlertDialogStyle);
                    alertBuilder.setMessage(R.string.pinErr1);
                    alertBuilder.setPositiveButton(R.string.btnYes, null);
                    alertBuilder.show();

                    setPinCode("");
                }
                break;

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Types 3 and 4 become 2 in both the field and the intent extra, so a screen recreated
        // after stopping reads type 2 in onCreate.
        if (type_ == 3 || type_ == 4) {
            this.type_ = 2;
            getIntent().putExtra("type_pin", type_);
        }
    }

    private void setExit() {
        // The result carries the current PIN and flow type; callers receive RESULT_OK on every
        // path through here.
        Intent intent = new Intent();
        intent.putExtra("PIN", mPinCode);
        intent.putExtra("type_pin", type_);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void setTextForChange() {
        // Prompt for each stage of the change flow; other step values leave the text unchanged.
        switch (step_) {
            case 0:
                textView1.setText(R.string.enterPinThis);
                break;
            case 1:
                textView1.setText(R.string.enterNewPin);
                break;
            case 2:
                textView1.setText(R.string.enterPinAgain);
                break;
        }
    }
}
