/*
 * Abstract base for card statement-style screens. Subclasses supply the product through
 * initProduct and the loading through loadData. The base keeps the selected date range and the
 * product, each created lazily on first read. Results come back through the empty onDataLoad and
 * onHistoryLoad hooks, which subclasses override. sort puts loaded entries newest first.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.content.Context;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class BaseFragmnetCardVypiska<ProdType extends ClBaseBankObj> extends BaseTypizedFragment<BaseSignedActivity,ScreenManager,MainController,BasePresenter> {

    private Date startDate;
    private Date endDate;
    private ProdType mProduct;

    public static final int CARD_BLOCK_OPERATION_VYPISKA_TYPE = 6;
    public static final int CREDIT_TYPE = 5;
    public static final int DEPOSIT_TYPE = 4;
    public static final int CARD_HISTORY_TYPE = 2;
    public static final int CARD_VYPISKA_TYPE = 1;
    public static final int CARD_MINI_VYPISKA = 7;
    public static final String KEY_SEL = "_id";

    public abstract void loadData();

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    /**
     * Converts both millisecond timestamps with calendars from Utils.createNewCalendar and
     * compares only their DAY_OF_YEAR fields.
     */
    protected boolean isOnDay(long nBroneDate, long date){
        Calendar cl1 = Utils.createNewCalendar(); cl1.setTimeInMillis(nBroneDate);
        int dayBrone = cl1.get(Calendar.DAY_OF_YEAR);
        Calendar cl2 = Utils.createNewCalendar(); cl2.setTimeInMillis(date);
        int day1 = cl2.get(Calendar.DAY_OF_YEAR);
        return dayBrone == day1;
    }

    /**
     * The product is built once through initProduct on the first call and then cached, so every
     * later call returns that same object.
     */
    public ProdType getProduct(){
        if (mProduct == null)
            mProduct = initProduct();
        return mProduct;
    }

    protected void setDateFrom(Date date){
        startDate = date;
    }

    protected void setDateTo(Date date){
        endDate = date;
    }

    /**
     * With no date set, the current time is stored on the first read and returned from then on.
     * The default is therefore one fixed moment, not re-evaluated on each call.
     */
    public Date getDateFrom(){
        if (startDate == null)
            startDate = new Date();
        return startDate;
    }

    public Date getDateTo(){
        if (endDate == null)
            endDate = new Date();
        return endDate;
    }

    protected abstract ProdType initProduct();

    /**
     * The base reports no period limit; a subclass overrides this to report one.
     */
    public boolean hasPeriodLimit(){
        return false;
    }

    public void onDataLoad(List<ClCardVypiska> arr){}

    public void sort(List<ClCardVypiska> arr){

        if (arr == null)
            return;

        // Sorts by transaction date, descending. For dates 100 and 200, compare(100, 200) returns
        // 1, so 200 comes first. Equal dates return 0 and keep their relative order, because
        // Collections.sort is stable.
        Collections.sort(arr, new Comparator<ClCardVypiska>() {
            @Override
            public int compare(ClCardVypiska lhs, ClCardVypiska rhs) {
                if (rhs.getTransactionDate() > lhs.getTransactionDate())return 1;
                else if (rhs.getTransactionDate() < lhs.getTransactionDate())return -1;
                return 0;
            }
        });
    }

    public void onHistoryLoad(ArrayList<ClTran> arr){}

}
