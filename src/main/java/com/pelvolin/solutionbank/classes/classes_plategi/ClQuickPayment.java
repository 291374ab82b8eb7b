/*
 * Represents a saved quick payment that can prefill a payment form, read through Gson from fields
 * such as method, id, service_id and step. Each ClStepQuickPayment entry gives a value for a field
 * code at a step number, looked up by getValueFromQuick or getValueByName. The Parcel form is the
 * ClPlateg data followed by the step list and the quick-payment fields, in the same order on write
 * and read.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ClQuickPayment extends ClPlateg implements Parcelable {

    public static final Parcelable.Creator<ClQuickPayment> CREATOR = new Parcelable.Creator<ClQuickPayment>() {
        public ClQuickPayment createFromParcel(Parcel in) {
            return new ClQuickPayment(in);
        }

        public ClQuickPayment[] newArray(int size) {
            return new ClQuickPayment[size];
        }
    };
    public static final String KEY_QUICK_PAY_ID = "quickpay_id";
    @SerializedName("method")
    private String method;
    /**
     * Kept apart from the inherited id, which Gson skips because it is transient.
     */
    @SerializedName("id")
    private String idQ;
    @SerializedName("service_id")
    private String serviceId;
    @SerializedName("predefinedType")
    private int predefinedType;

    @SerializedName("step")
    private ArrayList<ClStepQuickPayment> arrStep = null;


    public String getIdQ() {
        return idQ;
    }


    public void setIdQ(String idQ) {
        this.idQ = idQ;
    }

    public ClQuickPayment() {

    }

    protected ClQuickPayment(Parcel in) {
        super(in);
        // A null step list is written as -1 by writeTypedList and read back here as null.
        arrStep = in.createTypedArrayList(ClStepQuickPayment.CREATOR);
        serviceId = in.readString();
        idQ = in.readString();
        predefinedType = in.readInt();
        method = in.readString();
    }


    /**
     * Copies the saved payment's fields and shares its step list rather than copying it; inherited
     * fields other than name and isEnd keep their defaults.
     */
    public ClQuickPayment(ClQuickPayment payment)
    {
        idQ = payment.getIdQ();
        name = payment.getName();
        predefinedType = payment.getPredefinedType();
        serviceId = payment.getServiceId();
        method = payment.getMethod();
        isEnd = payment.isEnd;
        arrStep = payment.getArrStep();
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return this.name;
    }

    public int getPredefinedType() {
        return predefinedType;
    }

    public String getMethod()
    {
        return method;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(arrStep);
        dest.writeString(serviceId);
        dest.writeString(idQ);
        dest.writeInt(predefinedType);
        dest.writeString(method);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * Returns the value of the first entry whose step equals step and whose code equals the
     * field's code as text. For example, step 2 and field code 7 match an entry with step 2 and
     * code "7". Returns null when nothing matches or there are no steps.
     */
    public String getValueFromQuick (ClPayFieldNew field, int step)
    {
        if (arrStep == null)
            return null;

        int count = arrStep.size();
        for (int i =0; i< count; i++)
        {
            ClStepQuickPayment left = arrStep.get(i);
            if (step== left.getStep())
            {
                if (left.getCode().equals(String.valueOf(field.getCode())))
                {
                    return left.getValue();
                }
            }

        }
        return null;
    }

    /**
     * Looks up by code alone, ignoring case and step number, and returns the first match or null.
     */
    public String getValueByName (String name)
    {
        if (arrStep == null)
            return null;

        int count = arrStep.size();
        for (int i =0; i< count; i++)
        {
            ClStepQuickPayment left = arrStep.get(i);
            if (left.getCode().equalsIgnoreCase(name))
                return left.getValue();
        }
        return null;
    }

    public ArrayList<ClStepQuickPayment> getArrStep() {
        return arrStep;
    }

    public void setPredefinedType(int predefinedType) {
        this.predefinedType = predefinedType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setArrStep(ArrayList<ClStepQuickPayment> arrStep) {
        this.arrStep = arrStep;
    }

    /**
     * Debug text that joins each step's toString after the main fields.
     */
    @Override
    public String toString() {
         StringBuilder builder = new StringBuilder();
        if (arrStep != null) {
            for (int i = 0; i < arrStep.size(); i++)
                builder.append(arrStep.get(i).toString());
        }

        return "serviceId'" + serviceId + "', method: '"
                + method + "', predefinedType'" + predefinedType + "', name: '" + name +
                "', steps: '"+ builder.toString()+"'";

    }

}
