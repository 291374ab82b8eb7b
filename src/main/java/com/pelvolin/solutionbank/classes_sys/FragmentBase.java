/*
 * Abstract base fragment that keeps a title (a string resource id or literal text), an image id
 * and its hidden state across recreation, and pushes the resolved title to the host activity.
 * onAttach binds the host as OnFragmentListener and opens a private preferences file. onDetach
 * clears that listener, so the listener-based helpers work only while attached. Card-balance and
 * card-change requests go to the listener, and startQr clears any pending epos selection on the
 * host before launching a QR scan.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.epos.QRScannerActivity;
import com.pelvolin.solutionbank.interfaces.IChangeCardCntrl;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.google.zxing.integration.android.IntentIntegrator;

public abstract class FragmentBase extends Fragment implements IChangeCardCntrl {
    private final static String TITLE_STRING = "titleString";
    private final static String TITLE = "title";
    private final static String IMG_ID = "imgId";
    private final static String HIDDEN = "hidden";
    protected static StringBuilder builder = new StringBuilder();
    protected int
            title = 0;
    protected String titleString = null;
    protected int
            imgId = 0;
    protected OnFragmentListener
            mListener = null;
    private SharedPreferences preferences = null;


    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
        // Pushed at once only when the id is non-zero and the fragment is attached; otherwise
        // onAttach applies it later.
        if (title != 0 && getActivity() != null) updateActivityTitle(getString(this.title));
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // Preferences are opened only here, so getPreferences returns null before the first
        // attach.
        preferences = activity.getSharedPreferences("ender", Context.MODE_PRIVATE);
        try {
            // The host must implement OnFragmentListener; a failed cast is rethrown with a
            // readable message.
            mListener = (OnFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnRegFragmentListener");
        }
        // Literal text wins over the resource id: with titleString null or "" and title non-zero,
        // the resource string is used; with both unset, nothing is pushed.
        String titleString = null;
        if (TextUtils.isEmpty(this.titleString)) {
            if (this.title != 0) titleString = activity.getString(this.title);
        } else titleString = this.titleString;

        updateActivityTitle(titleString);
    }

    private void updateActivityTitle(String s) {
        // Null or empty titles are ignored, and nothing happens while detached; BaseActivity hosts
        // are routed through their own setTitle.
        if (s != null && getActivity() != null && !TextUtils.isEmpty(s)) {
            if (getActivity() instanceof BaseActivity)
                ((BaseActivity) getActivity()).setTitle(s);
            else
                getActivity().setTitle(s);
        }
    }

    public void hideKeyboard() {
        // getActivity is null when the fragment is not added, so it returns early; any other
        // failure is only logged.
        if (!isAdded()) {
            return;
        }
        try {
            InputMethodManager imm =
                    (InputMethodManager) getActivity().getApplicationContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    getActivity().getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("hideKeyboard", "error");
        }
    }

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
        updateActivityTitle(titleString);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt(TITLE);
            imgId = savedInstanceState.getInt(IMG_ID);
            // Without a saved literal, the title falls back to the resource text, so after restore
            // titleString is set whenever title is non-zero.
            if (savedInstanceState.containsKey(TITLE_STRING))
                titleString = savedInstanceState.getString(TITLE_STRING);
            else if (title != 0) titleString = getString(title);
        }

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            title = savedInstanceState.getInt(TITLE);
            imgId = savedInstanceState.getInt(IMG_ID);
            if (savedInstanceState.containsKey(TITLE_STRING))
                titleString = savedInstanceState.getString(TITLE_STRING);
            else if (title != 0) titleString = getString(title);
            // Re-applies the restored title directly on the activity.
            getActivity().setTitle(titleString);
            // A fragment hidden when the state was saved is hidden again through a new
            // transaction.
            if (savedInstanceState.getBoolean(HIDDEN, false))
                getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TITLE, title);
        outState.putInt(IMG_ID, imgId);
        // The key is written only for a non-null literal; its absence triggers the resource
        // fallback on restore.
        if (titleString != null) outState.putString(TITLE_STRING, titleString);

        // HIDDEN is written only when true; restore reads false when the key is absent.
        if (isHidden()) outState.putBoolean(HIDDEN, true);
    }

    protected SharedPreferences getPreferences() {
        return preferences;
    }

    protected ClMainSys getMainSys() {
        // Returns null once onDetach has cleared the listener.
        if (mListener == null) return null;
        return mListener.getMainSys();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void lockUI() {
    }

    public void unLockUI() {
    }


    public boolean isActionMode() {
        return mListener != null && mListener.isActMode();
    }

    @Override
    public void getBalanceCard(String cc) {
        // The single card is wrapped in a one-element array and sent with code 1.
        mListener.onGetBalance(new String[]{cc}, (byte) 1);
    }

    @Override
    public void changeCard(String talon, int requestCode) {
        mListener.onNextFragment((byte) 1, talon);
    }

    /**
     * Empty hook for subclasses.
     */
    public void updateCardBalance() {
    }

    /**
     * Requires the host to be a BaseActivity, since it is cast without a check.
     */
    public void startQr() {
        // A previously set epos model is dropped and the user's service id reset before each scan.
        if (((BaseActivity) getActivity()).eposModel != null) {
            ((BaseActivity) getActivity()).eposModel = null;
            ((BaseActivity) getActivity()).mainSys.getUser().setServiceId(null);
        }
        // forSupportFragment routes the scan result back to this fragment rather than to the
        // activity.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setOrientationLocked(true);
        integrator.setPrompt("");
        integrator.setCaptureActivity(QRScannerActivity.class);
        integrator.setBeepEnabled(false);
        integrator.initiateScan();
    }
}
