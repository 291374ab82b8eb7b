/*
 * Holds one bank product's identifiers, balance, currency and display names. It exposes them to
 * data binding and flattens them into a Parcel in a fixed field order. It also owns a tree of
 * ClPlateg nodes, and lookups take an array of ids, one per level, which findPlateg walks down by
 * matching each id while ignoring case. The widget flag is kept in step with PreferencesManager,
 * and getMap, getImgUrl and getWidgetData return an empty map or null here unless a subclass
 * overrides them.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.widget.WidgetInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ClBaseBankObj extends BaseObservable implements Parcelable, WidgetInterface {
    protected String id;
    protected boolean visible;
    /**
     * Stays -1.0 unless the balance constructor or setAmount supplies a value.
     */
    protected double  amount = -1.0;
    protected enumCurrency currency;
    String myName = null;

    private String accountType;

    private String bankCode;
    private String rkcCode;
    private String contractId;

    private String productName;

    private boolean mInWindget = false;

    /**
     * Root list of the ClPlateg tree. While it is null, getPlateg, getPaymentParent and
     * getCategoriesForUsluga return null.
     */
    private ArrayList<ClPlateg> mapPUslug = null;   //категории платежей, потом по услугам уже и реквизиты



    /**
     * The archive list and its two bounds are not written to the Parcel, so after unparcelling
     * they come back as null and 0.
     */
    private ArrayList<ClTran> arrArchieve = null;
    private long dtFromA = 0;
    private long dtEndA = 0;

    private ArrayList<ClCardPriority> paymentCardsPriority = null;

    /**
     * Reads the fields in exactly the order that writeToParcel writes them. Currency comes back
     * from its integer code, and each list is preceded by a presence byte, where 0x01 means a
     * typed list follows.
     */
    protected ClBaseBankObj(Parcel in) {

        rkcCode = in.readString();
        bankCode = in.readString();
        accountType = in.readString();
        id = in.readString();
        amount = in.readDouble();
        myName = in.readString();
        currency = enumCurrency.valueOf(in.readInt());
        productName = in.readString();
        visible = in.readByte() != 0;
        contractId = in.readString();
        mInWindget = in.readInt() != 0;
        if (in.readByte() == 0x01) {
            paymentCardsPriority = in.createTypedArrayList(ClCardPriority.CREATOR);
        } else {
            paymentCardsPriority = null;
        }
        if (in.readByte() == 0x01) {
            mapPUslug = in.createTypedArrayList(ClPlateg.CREATOR);
        } else {
            mapPUslug = null;
        }
    }

    /**
     * amount keeps its -1.0 default with this constructor.
     */
    public ClBaseBankObj(String cNumber, int cCurrency, String myCardName, String strContr, String productName, boolean visible, String bankCode, String rkcCode, String accountType) {
        super();

        id = cNumber;
        currency = enumCurrency.valueOf(cCurrency);
        myName = myCardName;
        this.visible = visible;

        this.accountType = accountType;
        this.productName = productName;
        this.bankCode = bankCode;
        this.rkcCode = rkcCode;
        contractId = strContr;
    }

    public ClBaseBankObj(String cNumber, int cCurrency, String myCardName, double curBalance, String strContr, String productName, String bankCode, String rkcCode, String accountType) {
        // Delegates with visible fixed to true, then replaces the default amount with the supplied
        // balance.
        this(cNumber, cCurrency, myCardName, strContr, productName, true, bankCode, rkcCode, accountType);

        this.amount = curBalance;
    }

    public String getId() {
        return id;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    @Bindable
    public double getAmount() {
        return amount;
    }

    @Bindable
    public String getAmountString() {
        // Passes the raw amount and the name of the currency constant to Utils.formatCurrency.
        return Utils.formatCurrency(amount, currency.name());
    }

    public void setAmount(double amount) {
        this.amount = amount;
        // Notifies data-binding observers so that views bound to this object read the value again.
        notifyPropertyChanged(5);
    }

    @Bindable
    public String getMyName() {
        return myName;
    }

    public void setMyName(String myName) {
        // An empty name is stored as null, so isMyName becomes false and getFullName falls back to
        // productName; for example, after setMyName("") getFullName() returns the product name.
        this.myName = TextUtils.isEmpty(myName) ? null : myName;
        notifyPropertyChanged(73);
    }

    public enumCurrency getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rkcCode);
        dest.writeString(bankCode);
        dest.writeString(accountType);
        dest.writeString(id);
        dest.writeDouble(amount);
        dest.writeString(myName);
        // Currency is written as its integer code, which the Parcel constructor turns back into
        // the enum through enumCurrency.valueOf.
        dest.writeInt(currency.getCode());
        dest.writeString(productName);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(contractId);
        dest.writeInt(mInWindget ? 1 : 0);


        // Each optional list gets a presence byte first so the reader knows whether to call
        // createTypedArrayList.
        if (paymentCardsPriority == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeTypedList(paymentCardsPriority);
        }
        if (mapPUslug == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeTypedList(mapPUslug);
        }
    }

    public void setCurrency(int code) {
        currency = enumCurrency.valueOf(code);
    }

    /**
     * @return the productName
     */
    @Bindable
    public String getProductName() {
        return productName;
    }


    @Bindable
    public boolean isMyName() {
        return !TextUtils.isEmpty(myName);
    }

    /**
     * @return the rkcCode
     */
    public String getRkcCode() {
        return rkcCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    /**
     * @return the accountType
     */
    public String getAccountType() {
        return accountType;
    }

    public String getContractId() {
        return contractId;
    }

    public String getFullName() {
        return isMyName() ? getMyName() : getProductName();
    }

    @Override
    public boolean isInWidget() {
        return mInWindget;
    }

    /**
     * устанавливаем признак участия счета/карты в формировании данных для виджета
     */
    @Override
    public void initWidgetFlag() {
        // Reloads the flag from PreferencesManager by product id and discards the value held in
        // memory.
        mInWindget = PreferencesManager.getInstance().isCardInWidget(this.getId());
    }

    @Override
    public void setInWidget(boolean value) {
        // Updates the local flag and the stored preference together so the two agree.
        this.mInWindget = value;
        PreferencesManager.getInstance().setProductInWidget(this, value);
    }

    @Override
    public void updateDataInWidget() {
        PreferencesManager.getInstance().updateProductWidgetData(this);
    }

    /**
     * возвращаем данные
     *
     * @return через map
     */
    public Map<String, String> getMap(ClUser user, String number) {
        // если потомок не переопределил этот метод - то вернем пустоту
        return new HashMap<>();
    }


    public String getImgUrl() {
        return null;
    }

    public ArrayList<ClTran> getArrArchieve() {
        return arrArchieve;
    }

    public void setArrArchieve(ArrayList<ClTran> arrArchieve) {
        this.arrArchieve = arrArchieve;
    }

    public long getDtFromA() {
        return dtFromA;
    }

    public void setDtFromA(long dtFromA) {
        this.dtFromA = dtFromA;
    }

    public long getDtEndA() {
        return dtEndA;
    }

    public void setDtEndA(long dtEndA) {
        this.dtEndA = dtEndA;
    }

    public ArrayList<ClPlateg> getMapPUslug() {
        return mapPUslug;
    }

    public void setMapPUslug(ArrayList<ClPlateg> mapPUslug) {
        this.mapPUslug = mapPUslug;
    }

    public void setPaymentCardsPriority(ArrayList<ClCardPriority> paymentCardsPriority) {
        this.paymentCardsPriority = paymentCardsPriority;
    }

    public ArrayList<ClCardPriority> getPaymentCardsPriority() {
        return paymentCardsPriority;
    }

    @Override
    public JSONObject getWidgetData() {
        return null;
    }

    @SuppressWarnings("unused")
    public static final Creator<ClBaseBankObj> CREATOR = new Creator<ClBaseBankObj>() {
        @Override
        public ClBaseBankObj createFromParcel(Parcel in) {
            return new ClBaseBankObj(in);
        }

        @Override
        public ClBaseBankObj[] newArray(int size) {
            return new ClBaseBankObj[size];
        }
    };


    /*
      получим накопленные все категории из текущего узла
     */
    public ArrayList<ClPlateg> getCategoriesForUsluga(String[] arrId) {
        // Returns the children of the node at the id path, or null when the tree is null or the
        // path is not found.
        if (mapPUslug == null) {
            return null;
        }

        ClPlateg plateg = findPlateg(mapPUslug, arrId, 0);
        if (plateg != null) {
            return plateg.getMapTree();
        }
        return null;
    }

    /**
     * очистим список банков/услуг у узла
     *
     * @param arrId иерархия реквизитов до узла
     * @return возвращаю количество категорий на базе которых идет поиск услуг
     */


    public int clearUsluga(String[] arrId) {
        // When the first id is "5", the node is found by a two-id path and 1 is returned;
        // otherwise only the first id is used and 0 is returned. In the first case arrId needs at
        // least two entries, and in both cases the path must resolve to an existing node before
        // setMapTree runs.
        int ret = 0;
        ClPlateg plateg;

        if (arrId[0].equalsIgnoreCase("5")) {
            ret = 1;
            plateg = findPlateg(mapPUslug, new String[]{arrId[0], arrId[1]}, 0);
        } else {
            plateg = findPlateg(mapPUslug, new String[]{arrId[0]}, 0);
        }

        // Clears the found node's children, while the node itself stays in the tree.
        plateg.setMapTree(null);
        return ret;
    }

    public void deletePayment(ArrayList<ClPlateg> mapPUslug, ClPlateg plateg) {
        if (mapPUslug == null) {
            return;
        }

        ArrayList<ClPlateg> resList = new ArrayList<>();

        if (mapPUslug.contains(plateg)) {
            mapPUslug.remove(plateg);
        }

        if (mapPUslug.contains(plateg)) {
            mapPUslug.remove(plateg);

            for ( ClPlateg plateg2 : mapPUslug) {
                if (!plateg2.getId().equalsIgnoreCase(plateg.getId())) {
                    resList.add(plateg2);
                }
            }

            setMapPUslug(resList);
        } else {
            for (ClPlateg plategLevel1 : this.mapPUslug) {
                for (ClPlateg plateg2 : plategLevel1.getMapTree()) {

                }
            }
        }

        for (ClPlateg plategLevel1 : this.mapPUslug) {

        }
    }


    public @Nullable
    ClPlateg getPaymentParent(String[] arrId) {
        if (mapPUslug == null || arrId == null || arrId.length < 2) {
            return null;
        }

        // Drops the last id to address the parent, so {"a","b","c"} looks up {"a","b"}. Paths
        // shorter than two ids return null earlier because a top-level node has no parent node.
        String[] parentArray = Arrays.copyOf(arrId, arrId.length - 1);

        return findPlateg(mapPUslug, parentArray, 0);
    }

    public @Nullable
    ClPlateg getPlateg(String[] arrId) {
        if (mapPUslug == null || arrId == null || arrId.length < 1) {
            return null;
        }

        ClPlateg plateg = findPlateg(mapPUslug, arrId, 0);
        if (plateg != null) {
            return plateg;
        }

        return null;
    }

    private @Nullable
    ClPlateg findPlateg(ArrayList<ClPlateg> mapPUslug, String[] arrId, int level) {
        // A null list counts as empty, so a missing subtree ends the search with null. At each
        // level the first child whose id equals arrId[level], ignoring case, is followed, and
        // later siblings with the same id are never tried. For example, with {"a","b"} level 0
        // finds "a", the recursion searches its children for "b", and that node is returned
        // because it is the last level.
        int len = mapPUslug != null ? mapPUslug.size() : 0;
        for (int i = 0; i < len; i++) {
            ClPlateg plateg = mapPUslug.get(i);
            if (plateg.getId().equalsIgnoreCase(arrId[level])) {
                if (level == arrId.length - 1) {
                    return plateg;
                } else {
                    return findPlateg(plateg.getMapTree(), arrId, level + 1);
                }
            }
        }

        return null;
    }
}
