/*
 * Stores a saved transaction: id, operation date, card number, sum and currency, description,
 * operation type and code, an optional check, result and terminal error texts, and a transaction
 * time. It can be created empty and filled through setters, or built in full through the long
 * constructor, and it is passed between components as a Parcelable. Only part of its state is
 * parceled: resultText and terminalErrorText are neither written nor read, so they are null on any
 * copy created from a Parcel.
 */
package com.pelvolin.solutionbank.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.enums.enumCurrency;

//класс описывает сохраняемую транзакцию
public class ClTran implements Parcelable{

    private long transactionTime;
    private String id;
    private long operationDate;
    private String cardNumber;
    private double operationSum;
    private enumCurrency operationCurrency;
    private String description;
    private String diType; //тип операции
    private String opCode;
    /**
     * A check counts as present only when this is non-null. The full constructor never sets it, so
     * it stays null until setCheck is called or a Parcel supplies it.
     */
    private String check = null;

    private String terminalErrorText;

    private String resultText;

    public ClTran() {
    }

    protected ClTran(Parcel in) {
        id = in.readString();
        operationDate = in.readLong();
        cardNumber = in.readString();
        operationSum = in.readDouble();
        description = in.readString();
        diType = in.readString();
        opCode = in.readString();
        check = in.readString();
        // The currency travels as its int code and is turned back into an enumCurrency here.
        // transactionTime is read last because writeToParcel writes it last, not in field
        // declaration order.
        operationCurrency = enumCurrency.valueOf(in.readInt());
        transactionTime = in.readLong();
    }

    public ClTran(String id, long operationDate, String cardNumber, double operationSum, enumCurrency operationCurrency,
                  String description, String diType, String opCode, String resultText, String terminalErrorText, long transactionTime) {
        this.id = id;
        this.operationDate = operationDate;
        this.cardNumber = cardNumber;
        this.operationSum = operationSum;
        this.operationCurrency = operationCurrency;
        this.description = description;
        this.diType = diType;
        this.opCode = opCode;
        this.resultText = resultText;
        this.terminalErrorText = terminalErrorText;
        this.transactionTime = transactionTime;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(long operationDate) {
        this.operationDate = operationDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public double getOperationSum() {
        return operationSum;
    }

    public void setOperationSum(double operationSum) {
        this.operationSum = operationSum;
    }

    public enumCurrency getOperationCurrency() {
        return operationCurrency;
    }

    public void setOperationCurrency(enumCurrency operationCurrency) {
        this.operationCurrency = operationCurrency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiType() {
        return diType;
    }

    public void setDiType(String diType) {
        this.diType = diType;
    }

    public String getOpCode() { return opCode;}

    public void setOpCode(String opCode) { this.opCode = opCode;}

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    /**
     * Only null is tested, so an empty check string still counts as present.
     */
    public boolean hasCheck() {
        return check != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeLong(operationDate);
        parcel.writeString(cardNumber);
        parcel.writeDouble(operationSum);
        parcel.writeString(description);
        parcel.writeString(diType);
        parcel.writeString(opCode);
        parcel.writeString(check);
        // Writes the currency as its int code from getCode, matching the enumCurrency.valueOf(int)
        // read in the Parcel constructor.
        parcel.writeInt(operationCurrency.getCode());
        parcel.writeLong(transactionTime);
    }

    public long getTransactionTime() {
        return transactionTime;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTerminalErrorText() {
        return terminalErrorText;
    }
}
