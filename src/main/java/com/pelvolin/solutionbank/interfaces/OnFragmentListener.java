/*
 * Host callbacks through which fragments ask for navigation, payments, PIN and contact screens,
 * balances, product Vypiska data and ClReclama items, and reach shared objects such as the
 * ClMainSys, MainController and CalendarDbHelper. Most navigation goes through onNextFragment
 * overloads that differ only by parameter list, so the compiler picks the target from the static
 * argument types; adding an overload with a similar list can redirect existing calls or make them
 * ambiguous. FragmentSett, for instance, calls onSetUpDashboard, onNextFragment with a byte and
 * startPinActivity.
 */
package com.pelvolin.solutionbank.interfaces;

import android.app.Dialog;
import android.widget.EditText;

import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCardPriority;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel;
import com.pelvolin.solutionbank.retail.data.RetailDto;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.units.ClReclama;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarDbHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public interface OnFragmentListener {

    /**
     * Has an empty default body, so implementers may skip it and a call then does nothing.
     */
    default void startPayment(int idPayment, ClBaseBankObj product, Map<String, String> data, String title, double limit, int accType) {}

    void onGetBalance(String[] arrRek, byte acc);

    void onSelectCurrency(int[] arrCurr);

    void onNextFragment();

    void onSetUpDashboard(boolean need);

    /**
     * Reached only with a byte-typed argument: method calls never narrow int to byte, so callers
     * cast literals such as (byte) 2.
     */
    void onNextFragment(byte iCmd);

	void onNextFragment(ClProductItem fund);

	void shareFormattedReceipt(String category, String pan, String sum, String currency, String date);

	void showDetails(String idSvod);

	void onNextFragment(byte iCmd, String idSvod);

    /**
     * Empty default as well, so hosts that do not handle it ignore the call.
     */
    default void onNextFragment(ClBaseBankObj product, ClQuickPayment oper) {}

	void onNextFragment(String idSvod, ClTran tran, int islam);

	void onNextFragment(boolean isMotsnyi, String sAcc);

	void onNextFragment(String nameBank, String sBic, boolean isMotsnyi, String bankId, 
			double sum, int currId, long cardId);

	void onChangeTds(boolean isFirst, String cardId, String otp, String receiver);

	void onNextTechSupportFragment(int iCmd);
	

    void onNextFragment(int iCmd, String idSvod,	String kurs, double sumProduct, String currF, ClDeposit deposit);

    /**
     * Same as the previous overload plus a trailing note string.
     */
    void onNextFragment(int iCmd, String idSvod,	String kurs, double sumProduct, String currF, ClDeposit deposit, String note);

    void onNextFragment(String idSvod, String sPay, String sSumm, String sCurr,
                        String sKurs, ClDeposit deposit);

    /**
     * Same as the previous overload plus a trailing note string.
     */
    void onNextFragment(String idSvod, String sPay, String sSumm, String sCurr,
                        String sKurs, ClDeposit deposit, String note);

	void onNextFragment(int iCmd, ClQuickPayment oper);

	void setUpPayPass();

	/**
	 * FragmentSett passes a null title with commands 3 and 4 and the user's current PIN.
	 */
	void startPinActivity(int command, String title, String sPin);

    void openMpzCredits();

    void openMpzCredits(CreditTransferModel model);

	boolean onDemoMode(Dialog dialog);


    void getPayFields(int iCmd, String lsPlan, String idPlat, ArrayList<ClPayStepNew> stepsPay, String zName);

	void onNextFragment(String idSvod, ClAutoPl autoPL, double dbl, char shedCode, ClSchedule shedule, boolean isReal);

	void onNextFragment(String idSvod, ClAutoPl autoPL, String[] arrPay);

	void onGetProductVypiska(String idSvod, int byPeriod, Date maneken, Date maneken1, boolean fired2);

	void onConfirmRegistration(ClUser localUser, String cardNumber, String cardExpDt, String cardCvv);

    void onNextFragment(String idSvod, ClAutoPl autoPL, byte iCmd);

	void onNextFragment(int iCmd, String title, Map<String, String> data);

	void onNextFragment(int iCmd, String title, Map<String, String> data, EditText edName);

	void onNextFragment(int iCmd, String title, Map<String, String> data, String payPass, double sum);

	void onNextFragment(int iCmd, Map<String, Map> data);

	ArrayList<ClReclama> onGetReclama();

	void onNextFragment(ArrayList<ClCardPriority> arr);

	ClMainSys getMainSys();

	MainController getMainController();

    void onNextFragment(String cardId, int iCmd, ClPayStepNew rek);

    void onNextFragment(String idSvod, int iCmd, ClCardVypiska vypiska);

    void onNextFragment(String idSvod, String title, String data);

    void onNextFragment(String idSvod, String title, String sum, String currency, boolean isReal);

    void onNextFragment(String idSvod, String[] arrPay, ClPlateg plateg, String payName);

	void changeCard(String newId, int newMSyncId);

	void setIsNotShowPinAfterReturn();

	CalendarDbHelper getCalendarDb();

	boolean isActMode();

    void startContactActivity(int contactActivity);

	void deletePaymentFromPaymentTree(ClPlateg plateg, String payName);

	void onNextFragment(RetailTransferModel model, RetailDto rDto);

	void issueCreditApplication(boolean mobile, String productId);
}
