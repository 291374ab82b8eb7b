package com.pelvolin.solutionbank;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClEventProductItem;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_calendar.FragmentCalendarEventList;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel;
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel;
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.AgreementCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.ConditionsCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.DictionaryFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.FillingApplicationFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.OffertFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCardEnrollmentFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.SelectionCreditFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.VerifyUserDataFragment;
import com.pelvolin.solutionbank.fragments_credits.presentation.ui.WindowQuestionnaireFragment;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoAdd;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentTransfer;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.mpz.data.ErrorCreditModel;
import com.pelvolin.solutionbank.nfc.FragmentNfcInfoFirst;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCLickStart;
import com.pelvolin.solutionbank.payments.tasks.OneClickFieldTask;
import com.pelvolin.solutionbank.tasks.DepoAddReplenishment;
import com.pelvolin.solutionbank.tasks.GetFinanceCalendarNodesTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.utils.finance_calendar.CalendarDbHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseSignedActivity implements
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, DlgProductEventChoose.DlgEventProductChooseListener {
	private int tHeight;
	private View toolbarImage;


	private MainController mController;

	/**
	 * Acts only when the current page is FragmentCardPlategMaker and the page beneath it is
	 * FragmentOneCLickStart. In every other case the step is dropped without a message.
	 */
	@Override
	public void onNextFragment(String productId, int poz, ClPayStepNew clPayStepNew) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");

		if (fr instanceof FragmentCardPlategMaker) {
			// popBackStackImmediate runs the pop now, so the lookup below finds the page that lay
			// beneath the maker fragment. With the async popBackStack, the same maker fragment
			// would be found again.
			fm.popBackStackImmediate();
			fr = (FragmentBase) fm.findFragmentByTag("page_main");
			if (fr instanceof FragmentOneCLickStart) {
				ClPlategOneClick obj = ((FragmentOneCLickStart) fr).getPay(poz);
				// The new step is appended to the pay object's own step list, and that same list
				// is passed on. Each call therefore grows the stored one-click payment by one
				// step.
				obj.getSteps().add(clPayStepNew);
				getPayFields(poz, productId, obj.getId(), obj.getSteps(), obj.getName());
			}
		}
	}

	@Override
	public CalendarDbHelper getCalendarDb() {
		return getCalendarDbHelper();
	}

	@Override
	public void setUpPayPass()
	{
		getController().setUpPayPass();
	}

	@Override
	public void onNextFragment(int next, String name, String currency, double summ, String dt, ClDeposit objDepo, String obj) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");

		if(fr instanceof FragmentDepoAdd)
		{
			if(next == 1)
			{
				try
				{
					getmAsyncTaskManager().setupTask(new DepoAddReplenishment(this, getSessionId(), name, currency, summ, dt, objDepo, obj));
				}catch(NoInetException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void getPayFields(int doc_num, String pass1, String pass2, ArrayList<ClPayStepNew> pass_list_step, String name) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");
		if (fr instanceof FragmentTransfer)
			chooseDlg(pass1, 101, pass2);
		else if (fr instanceof FragmentOneCLickStart) {
			// Request parameters are built from the object found by code pass1 together with the
			// current user.
			Map<String, String> params = mainSys.findObjByCode(pass1).getMap(mainSys.getUser(), null);
			try {
				getmAsyncTaskManager().setupTask(new OneClickFieldTask(this, params, pass1, getSessionId(), pass2, doc_num, pass_list_step, name));
			} catch (NoInetException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemSelect(ClProductItem item, int pos, String group) {
		showCalendarScreen(true, item);
	}

	@Override
	protected void showCalendarScreen(boolean isRequest, ClProductItem item) {

		// calendar nodes are refreshed at most once a day
		if(isRequest &&
				System.currentTimeMillis() - getPreferences().getLong("fin_cal_last_update", 0)
						> 86400000L) {
			try {
				getmAsyncTaskManager().setupTask(new GetFinanceCalendarNodesTask(this, getSessionId(), item));
			}
			catch (NoInetException e) {
				e.printStackTrace();
			}
		}
		else {
			FragmentManager fm = getSupportFragmentManager();
			Fragment fr = fm.findFragmentByTag("page_main");

			// The item is cast to ClEventProductItem, so any other ClProductItem type throws
			// ClassCastException here. A null result from newInstance starts no fragment.
			FragmentBase frg = FragmentCalendarEventList.newInstance((ClEventProductItem) item);
			if(frg != null)
				Utils.startFragment(fm, fr, frg, false, true, getMainSys());
		}
	}

	private void showDemoLoginWarning(){
		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Negative, labelled cancel, logs out. Positive, labelled continue, or any other
				// button only dismisses.
				switch (which) {
					case DialogInterface.BUTTON_NEGATIVE:
						LogOut(true);
						break;
					default:
						dialog.dismiss();
						break;
				}
			}
		};
		// The map pairs each dialog button kind with its label resource.
		DialogManager.showAlertMessage(this, R.string.demo_login_warn_text, R.string.demo_login_warn_title, new HashMap<Integer, Integer>(){{
					put(DialogInterface.BUTTON_NEGATIVE, R.string.button_cancel);
					put(DialogInterface.BUTTON_POSITIVE, R.string.button_continue);
				}}, listener);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	private void showImagedToolbar() {
		toolbar.setBackgroundResource(R.drawable.dash_photo);
		toolbarImage.setVisibility(View.GONE);
		AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
		toolbarParams.height = (int) getResources().getDimension(R.dimen.tool_dash);
		toolbar.setLayoutParams(toolbarParams);
	}

	public void showSimpleToolbar() {
		toolbar.setBackgroundResource(R.color.colorPrimary);
		toolbarImage.setVisibility(View.GONE);
		AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();
		// Restores the height kept in tHeight, undoing the taller height from showImagedToolbar.
		toolbarParams.height = tHeight;
		toolbar.setLayoutParams(toolbarParams);
		toolbar.requestLayout();
	}

	@Override
	public void showDetails(String nick_Id) {
		BaseTypizedFragment link = null;

		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");

		if(fr instanceof FragmentCreditList || fr instanceof FragmentCreditsRouter) {
			link = FragmentPeriodCreditVypiska.newInstance(nick_Id, getMainSys().findCreditbyId(nick_Id).getFullName(this));
		} else if(fr instanceof FragmentDepositList) {
			link = FragmentDepositInf.newInstance(nick_Id, getMainSys().findDepositbyId(nick_Id).getFullName());
		}else if(fr instanceof FragmentNews){
			loadFullNews(nick_Id);
		}

		if (link != null) {
			Utils.startFragment(fm, fr, link, false, true, mainSys);
		}
	}

	@Override
	protected MainController initController() {
		return new MainController(getMainSys(), this);
	}

	@Override
	public MainController getMainController() {
		if(mController == null)
			mController = new MainController(getMainSys(), this);
		return mController;
	}

	private void showMsiWelcomeDlg(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
		builder.setMessage(Constants.AppConfig.NEW_MSI_IMPL_W_OLD_TEXT ? R.string.all_opportunity_note: R.string.msi_welcome_desc);
		builder.setPositiveButton(R.string.ok, null);
		LayoutInflater adbInflater = LayoutInflater.from(this);
		View eulaLayout = adbInflater.inflate(R.layout.alert_dialog_custom_title, null);
		((TextView)eulaLayout.findViewById(R.id.caption)).setText(R.string.welcome);
		builder.setCustomTitle(eulaLayout);
		// The message view exists only after show(), so styling has to follow it.
		final TextView mlMessage = (TextView)builder.show().findViewById(android.R.id.message);
		mlMessage.setTextColor(getResources().getColor(R.color.secondary_text_color));
		mlMessage.setTextSize(18);
		int marginDp = 16;
		// There is 16 dp padding on each side and 8 dp on top. At density 2.0 that is 32 px and 16
		// px.
		int margin = Math.round(Utils.dpToPixels(marginDp, this));
		mlMessage.setPadding(margin, Math.round(Utils.dpToPixels(marginDp/2, this)), margin, 0);
		mlMessage.setGravity(Gravity.LEFT);

	}

	/**
	 * Returns true only when the lock dialog is shown. It cannot be cancelled, and both buttons
	 * finish the activity. Dismissing it pushes the shared check mark 24 hours ahead (86400000
	 * ms), which also silences showDialogNeedUpdateVersion until then.
	 */
	private boolean showDialogLockVersion() {
		if(mainSys != null && System.currentTimeMillis() >= PreferencesManager.getInstance().getAppVersionCheckMark()
				&& mainSys.getUser().isLockVersion(this)) {
			new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
					.setCancelable(false)
					.setMessage(R.string.youNeedUpdate)
					.setPositiveButton(R.string.btnYes, (di, i) -> {
						final String appPackageName = getPackageName();
						try {
							// The market: scheme is tried first, then the web store page. If
							// neither resolves, nothing opens, but the activity still finishes.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
							} catch (ActivityNotFoundException ign) {}
						}
						finish();
					})
					.setNegativeButton(R.string.lock_later, (di, i) -> finish())
					.setOnDismissListener(di -> PreferencesManager.getInstance().setAppVersionCheckMark(System.currentTimeMillis() + 86400000L))
					.show();
			return true;
		}
		return false;
	}

	/**
	 * Same gate and check mark as the lock dialog, but neither button finishes the activity.
	 * "Later" only closes it.
	 */
	private void showDialogNeedUpdateVersion() {
		if(mainSys != null && System.currentTimeMillis() >= PreferencesManager.getInstance().getAppVersionCheckMark()
				&& mainSys.getUser().isAppNeedUpdate(this)) {
			new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
					.setCancelable(false)
					.setMessage(R.string.youNeedUpdate)
					.setPositiveButton(R.string.btnYes, (di, i) -> {
						final String appPackageName = getPackageName();
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						} catch (ActivityNotFoundException anfe) {
							try {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
							} catch (ActivityNotFoundException ignore) {}
						}
					})
					.setNegativeButton(R.string.update_later, null)
					.setOnDismissListener(di -> PreferencesManager.getInstance().setAppVersionCheckMark(System.currentTimeMillis() + 86400000L))
					.show();
		}
	}

	private void showSelectionCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = SelectionCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showSelectionCards(SelectionCardTransfersModel selectionCardTransfersModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = SelectionCardEnrollmentFragment.Companion.instance(selectionCardTransfersModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showSelectionOverdraftCards(SelectionCardTransfersModel selectionCardTransfersModel) {
		showVerifyUserData (selectionCardTransfersModel, false);
	}

	public void showVerifyUserData(SelectionCardTransfersModel selectionCardTransfersModel, Boolean selectionCard) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = VerifyUserDataFragment.Companion.instance(selectionCardTransfersModel, selectionCard);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showFillingApplication(ArrayList<com.pelvolin.solutionbank.base.common.PairValue> listPaitValue) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = FillingApplicationFragment.Companion.instance(listPaitValue);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showDictionary(DictionaryTransferModel dictionaryTransferModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = DictionaryFragment.Companion.instance(dictionaryTransferModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showWindow(WindowTransferModel windowTransferModel) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = WindowQuestionnaireFragment.Companion.instance(windowTransferModel);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void conditionsCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = ConditionsCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}
	public void agreementCredit() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = AgreementCreditFragment.Companion.instance();
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	/**
	 * Pops two back-stack entries at once, synchronously.
	 */
	public void backToListAccountsCredit() {
		FragmentManager fm = getSupportFragmentManager();
		fm.popBackStackImmediate();
		fm.popBackStackImmediate();
	}

	public void showOffert(String selectCreditProductsData) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");
		FragmentBase frg = OffertFragment.Companion.instance(selectCreditProductsData);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	public void showInfoCard(String cardHash) {
		FragmentManager fm = getSupportFragmentManager();
		Fragment fr = fm.findFragmentByTag("page_main");
		FragmentBase frg = FragmentNfcInfoFirst.newInstance(true);
		Utils.startFragment(fm, fr, frg, false, true, mainSys);
	}

	/**
	 * If the dialog cannot be shown in the current state, the IllegalStateException is only
	 * printed.
	 */
	public void showDialogSuspend() {
		try {
			final String message = getString(R.string.error_suspend_card_hce);

			AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			b.setTitle(R.string.warning);
			b.setMessage(message);
			b.setCancelable(true);
			// The empty handler just lets the button close the dialog.
			b.setPositiveButton(R.string.btnNext, (dialog, which) -> {});
			b.show();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		FragmentManager fm = getSupportFragmentManager();
		FragmentBase fr = (FragmentBase) fm.findFragmentByTag("page_main");

		// Only request code 135 with RESULT_OK is handled. Other results fall through to super
		// only.
		if (requestCode == 135 && resultCode == RESULT_OK) {
			if (data != null && data.getBooleanExtra("key_back_to_main", false)) {
				// The pop is posted to run 10 ms later on the main thread instead of inside this
				// callback.
				new Handler().postDelayed(() -> {
					fm.popBackStackImmediate();
				}, 10);
			} else if (fr instanceof FragmentCreditsRouter){
				// data may be null here, and then the credit application gets a null message.
				String resultMessage = data != null ? data.getStringExtra("key_message") : null;
				issueCreditApplication(true, resultMessage);
			}
		}
	}

	public void selectPaymentSourceForOperationHistory(int requestCode) {
		ArrayList<ClProductItem> lst = new ArrayList<ClProductItem>();
		List<ClBaseBankObj> objs = mainSys.getPaymentProductList();
		List<ClCard> cards = new ArrayList<>();
		List<ClDeposit> deposits = new ArrayList<>();
		for (ClBaseBankObj clBaseBankObj: objs){
			if(clBaseBankObj instanceof ClCard)
				cards.add((ClCard) clBaseBankObj);
			else if(clBaseBankObj instanceof ClDeposit)
				deposits.add((ClDeposit) clBaseBankObj);
		}
		
		if (!cards.isEmpty()){
			// Cards are items of type 1 and deposits of type 10 with the extra flag. A header of
			// type 0 precedes each non-empty group.
			lst.add(new ClProductItem(0, getString(R.string.cards)));
			for (ClCard card : cards) {
				lst.add(new ClProductItem(1, card.getId()));
		    }
		}
		
		if (!deposits.isEmpty()){
			lst.add(new ClProductItem(0, getString(R.string.select_account)));
			for (ClDeposit deposit : deposits) {
				lst.add(new ClProductItem(10, deposit.getId(), true));
			}
		}

		// a single source (title + one item) is chosen without showing the dialog
		switch (lst.size()) {
			case 0:
				DialogManager.showSnackAlertMessage(rootView, R.string.no_payment_source);
				break;
			case 2:
				compleateDlgChoice(lst.get(1), requestCode);
				break;
			default:
				// While the activity is inactive the dialog is skipped, and no source is chosen at
				// all.
				if (isActive) {
					DlgChoice.newInstance(lst, requestCode).show(getSupportFragmentManager(), "DlgChoice");
				}
				break;
		}
	}

	private boolean checkMpzCreditError(ErrorCreditModel error) {
		// Any non-null error counts as an error.
		return error != null;
	}

	/**
	 * This overload is ignored.
	 */
	@Override
	public void onNextFragment(int type, String code, Map<String, String> map, String payPass, double amount) {}
}
