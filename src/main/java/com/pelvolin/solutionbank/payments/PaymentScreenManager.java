/*
 * Opens the three one-click payment screens, each built by its fragment's newInstance from the
 * product id and a list; the summary also gets the total. Every call hands the fragment to the
 * inherited startFragment with the same two flags, false then true, so the three screens open the
 * same way.
 */
package com.pelvolin.solutionbank.payments;

import androidx.fragment.app.FragmentActivity;

import com.pelvolin.solutionbank.classes.classes_plategi.ClCheckOneCLick;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCLickStart;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneClickCheck;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCliclPlPass;

import java.util.List;

/**
 * Navigation for the one-click payment screens: list, summary with the pay password, receipts.
 */
public class PaymentScreenManager extends ScreenManager {
    public PaymentScreenManager(FragmentActivity activity) {
        super(activity);
    }

    public void showOneClickList(String productId, List<ClPlategOneClick> payments) {
        startFragment(FragmentOneCLickStart.newInstance(productId, payments), false, true);
    }

    /**
     * total is passed on as the text it arrives in; nothing here formats or checks it.
     */
    public void showOneClickSummary(String productId, List<ClPlategOneClick> payments, String total) {
        startFragment(FragmentOneCliclPlPass.newInstance(productId, payments, total), false, true);
    }

    public void showOneClickChecks(String productId, List<ClCheckOneCLick> checks) {
        startFragment(FragmentOneClickCheck.newInstance(productId, checks), false, true);
    }
}
