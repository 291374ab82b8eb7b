/*
 * Hosts the NFC payment flow inside a signed-in activity with a plain toolbar and a single
 * "page_main" fragment slot. On creation it clears the back stack and opens the start fragment
 * with an empty transit code, unless the settings fragment already holds that slot. Fragments then
 * call onNextFragment with a code and transit code to swap in the next screen.
 */
package com.pelvolin.solutionbank;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;
import com.pelvolin.solutionbank.nfc.FragmentPayNfc;
import com.pelvolin.solutionbank.nfc.FragmentPayNfcStart;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;

public class PayNfcActivity extends BaseSignedActivity implements View.OnClickListener {
    /**
     * Action bar height from Utils, cached in onCreate and applied to the toolbar by
     * showSimpleToolbar.
     */
    private int tHeight;
    private View toolbarImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);

        rootView = findViewById(R.id.rootView);

        toolbar = findViewById(R.id.toolbar);
        toolbarImage = findViewById(R.id.toolbarImage);
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(null);
        }

        tHeight = Utils.getActionBarHeight(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The start fragment is placed only when "page_main" does not already hold a FragmentSett,
        // so that fragment is not replaced.
        if (!Utils.checkCurrentFragment(fragmentManager, FragmentSett.class, "page_main")) {
            FragmentPayNfcStart fc = FragmentPayNfcStart.newInstance("");
            if (fc != null) {
                // The back stack is cleared before the start fragment is added, so Back cannot
                // return to earlier screens.
                clearPopBackStack();
                Utils.startFragment(fragmentManager, fragmentManager.findFragmentByTag("page_main"),
                        fc, false, true, mainSys);
            }
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover);
        // Runs after the toolbar and tHeight are set, because it uses both.
        showSimpleToolbar();
    }

    private void showSimpleToolbar() {
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbarImage.setVisibility(View.GONE);

        // The cast holds only while the toolbar's parent is an AppBarLayout; resetting the height
        // to tHeight keeps it at a normal action-bar size with its image hidden.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
        params.height = tHeight;
        toolbar.setLayoutParams(params);
        toolbar.requestLayout();
    }
    @Override
    public void onNextFragment(byte codeCurr, String transitCode) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fCurr = fragmentManager.findFragmentByTag("page_main");
        BaseSignedFragment fc = null;

        // Transitions are taken only from the two NFC fragments: code 11 opens FragmentPayNfcStart
        // and code 93 opens FragmentPayNfc, both given transitCode. Any other code or current
        // fragment leaves fc null, and nothing changes.
        if (fCurr instanceof FragmentPayNfcStart || fCurr instanceof FragmentPayNfc) {
            if (codeCurr == 11) {
                fc = FragmentPayNfcStart.newInstance(transitCode);
            } else if (codeCurr == 93) {
                fc = FragmentPayNfc.newInstance(transitCode);
            }
        }

        if (fc != null) {
            Utils.startFragment(fragmentManager, fCurr, fc, false, true, mainSys);
        }
    }
    @Override
    public void onClick(View v) {
    }

    @Override
    public MainController getMainController() {
        // Both controller hooks return null; this activity uses neither.
        return null;
    }

    @Override
    protected MainController initController() {
        return null;
    }


}
