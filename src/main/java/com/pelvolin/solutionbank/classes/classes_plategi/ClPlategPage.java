/*
 * Holds the steps of a multi-step payment form as a list in which the last entry is the current
 * page and the earlier entries are pages already filled in. drawPage clears both containers,
 * renders the earlier steps' fields in light form into linearPrev, renders the current step's
 * fields, hint, amount and code field into linearCurr, and labels the next button. moveToFirtsPage
 * trims the list back to the first step. Only the step list is parceled.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;

import java.util.ArrayList;

public class ClPlategPage implements Parcelable   {


    /**
     * Ordered pages; most methods read the last element, so the list is expected to hold at least
     * one step.
     */
    private ArrayList<ClPayStepNew> payFields = new ArrayList<ClPayStepNew>();

    public ClPlategPage() {

    }


    public ArrayList<ClPayStepNew> getPayFields() {
        return payFields;
    }

    protected ClPlategPage(Parcel in) {
        payFields = in.createTypedArrayList(ClPayStepNew.CREATOR);
    }

    public static final Creator<ClPlategPage> CREATOR = new Creator<ClPlategPage>() {
        public ClPlategPage createFromParcel(Parcel in) {
            return new ClPlategPage(in);
        }

        public ClPlategPage[] newArray(int size) {
            return new ClPlategPage[size];
        }
    };


    /**
     * Renders the whole form; removing all views first keeps repeated calls from stacking
     * controls.
     */
    public void drawPage(LinearLayout linearPrev, LinearLayout linearCurr,
                         TextView txtPageHint, Button btnNext, boolean isAccHolder, OnFragmentListener mListener) {
        linearPrev.removeAllViews();
        linearCurr.removeAllViews();
        Context kk = linearCurr.getContext();
        LayoutInflater ltInflater = (LayoutInflater) kk.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ClPayStepNew step;
        // Stops one short of the end so the current step is not drawn in light form; with one step
        // this loop draws nothing.
        int count = payFields.size() - 1;
        for (int i = 0; i < count; i++) {
            step = payFields.get(i);
            int cntPF1 = step.getPayFields().size();
            for (int j = 0; j < cntPF1; j++)
                step.getPayFields().get(j).drawLightControl(ltInflater, linearPrev);   //light control
        }


        // Show current page
        if (getLastSTep() == null)
            return;

        if (getLastSTep().getPayFields() != null) {
            for (ClPayFieldNew payField : getLastSTep().getPayFields()) {
                if (payField != null) {
                    // Null entries in the current step's field list are skipped.
                    payField.drawControl(ltInflater, linearCurr, mListener);  //real control
                }
            }
        }

        // An empty or null description hides the hint view instead of showing blank text.
        if (TextUtils.isEmpty(getLastSTep().getDescription())) {
            txtPageHint.setVisibility(View.GONE);
        } else {
            txtPageHint.setText(getLastSTep().getDescription().trim());
            txtPageHint.setVisibility(View.VISIBLE);
        }
        // On the last step the button becomes the pay action; on any other step it shows next.
        btnNext.setText((getLastSTep().isLast()) ? R.string.btnPay : R.string.btnNext);


        // Show current amount
        if (getLastSTep().getClAmount() != null) {
            getLastSTep().getClAmount().drawControl(ltInflater, linearCurr);
        }

        if (getLastSTep().getClCodeField()!= null) {
           getLastSTep().getClCodeField().drawControl(ltInflater, linearCurr, isAccHolder,mListener);
        }


    }


    public boolean isLast() {
        return payFields.get(payFields.size() - 1).isLast();
    }


    /**
     * True only when exactly one step is present, meaning there are no earlier pages to go back
     * to.
     */
    public boolean isFirst ()
    {
        if (payFields.size() == 1)
            return  true;
        return false;
    }


    /**
     * Drops steps from the end until only the first remains; with one step it does nothing.
     */
    public void moveToFirtsPage ()
    {


        int herecount = payFields.size();
        while (herecount != 1)
        {
            payFields.remove(payFields.size()-1);
            herecount = payFields.size();
        }



    }
    /**
     * Same rendering as the other drawPage, except that when isOne is true the button always says
     * next and the code field is left out.
     */
    public void drawPage(LinearLayout linearPrev, LinearLayout linearCurr,
                         TextView txtPageHint, Button btnNext, boolean isAccHolder, OnFragmentListener mListener, boolean isOne) {
        linearPrev.removeAllViews();
        linearCurr.removeAllViews();
        Context kk = linearCurr.getContext();
        LayoutInflater ltInflater = (LayoutInflater) kk.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ClPayStepNew step;

        int count = payFields.size() - 1;
        for (int i = 0; i < count; i++) {
            step = payFields.get(i);
            int cntPF1 = step.getPayFields().size();
            for (int j = 0; j < cntPF1; j++)
                step.getPayFields().get(j).drawLightControl(ltInflater, linearPrev);   //light control
        }

        // Show current page
        if (getLastSTep() == null)
            return;

        if (getLastSTep().getPayFields() != null) {
            for (ClPayFieldNew payField : getLastSTep().getPayFields()) {
                if (payField != null) {
                    payField.drawControl(ltInflater, linearCurr, mListener);  //real control
                }
            }
        }

        if (TextUtils.isEmpty(getLastSTep().getDescription())) {
            txtPageHint.setVisibility(View.GONE);
        } else {
            txtPageHint.setText(getLastSTep().getDescription().trim());
            txtPageHint.setVisibility(View.VISIBLE);
        }

        if(!isOne) {
            btnNext.setText((getLastSTep().isLast()) ? R.string.btnPay : R.string.btnNext);
        }else{
            btnNext.setText(R.string.btnNext);
        }
        // Show current amount
        if (getLastSTep().getClAmount() != null) {
            getLastSTep().getClAmount().drawControl(ltInflater, linearCurr);
        }

        if (getLastSTep().getClCodeField()!= null && !isOne) {
            getLastSTep().getClCodeField().drawControl(ltInflater, linearCurr, isAccHolder,mListener);
        }
    }

    /**
     * The current page is the last entry; an empty list makes get throw IndexOutOfBoundsException.
     */
    public ClPayStepNew getLastSTep()
    {
        return payFields.get(payFields.size() - 1);

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Only payFields is written, matching the Parcel constructor.
        parcel.writeTypedList(payFields);
    }
}
