/*
 * Drives screen navigation for one FragmentActivity by adding, replacing and popping fragments in
 * the R.id.content_frame container of its support fragment manager. Forward moves go through
 * startFragment, which normally puts the new screen on the back stack and hides the screen found
 * under the "page_main" tag. The back-navigation helpers treat the fragment under that tag as the
 * current screen. Each forward or backward step first runs the optional lifetime callback. Dialogs
 * and activity finishing use the activity held through a weak reference, so they need it to still
 * be alive.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.order_card.fragments.FragmentCardOrder;
import com.pelvolin.solutionbank.cards.order_card.fragments.FragmentSelectBankFilial;
import com.pelvolin.solutionbank.cards.order_card.fragments.ReorderCardTypeFragment;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.SelectDivisionFragment;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.deposits.fragments.WebpayFragment;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentPeriodDepositVypiska;
import com.pelvolin.solutionbank.fragments_msi.MsiCreateUserFragment;
import com.pelvolin.solutionbank.fragments_payment.FragmentTransfer;
import com.pelvolin.solutionbank.fragments_start.FragmentRegLastStep;
import com.pelvolin.solutionbank.fragments_start.FragmentRegStepOne;
import com.pelvolin.solutionbank.model.MsiCreateUserModel;
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel;
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditFragment;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.utils.DialogManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ScreenManager {

    private FragmentManager fragmentManager;
    /**
     * Held weakly so this manager does not keep the activity alive; getActivity returns null once
     * the activity is gone.
     */
    private WeakReference<Activity> activityWeakReference;
    /**
     * Single optional hook run before every startFragment and backStack call; null means nothing
     * runs.
     */
    private Runnable mLifetimeUpdate;

    /**
     * The fragment manager is taken once, so all navigation targets this activity's fragment
     * stack.
     */
    public ScreenManager(FragmentActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
        fragmentManager = activity.getSupportFragmentManager();
    }

    public void goChooseReorderCardTypeScreen(String cardNumber) {
        startFragment(ReorderCardTypeFragment.newInstance(cardNumber), false, true, null, true);
    }

    /**
     * In replace mode the new fragment swaps out the container content under the given tag, with
     * no animation and no back-stack entry. In add mode the tag argument is ignored: the fragment
     * is always tagged "page_main" and put on the back stack. The previous screen is hidden, so
     * back reveals it unchanged. allowLossState selects commitAllowingStateLoss, which lets the
     * commit go through after the activity has saved its state.
     */
    public void startFragment(Fragment newFragment, boolean bReplace, boolean bAnimation, String tag, boolean allowLossState) {
        // Runs the hook before the transaction is built, while the screen being left is still
        // current.
        if (mLifetimeUpdate != null) {
            Runnable r = mLifetimeUpdate;
            r.run();
        }
        FragmentTransaction transaction;
        if (bReplace) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, newFragment, tag);
        } else {
            transaction = fragmentManager.beginTransaction();
            if (bAnimation) transaction.setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            transaction.add(R.id.content_frame, newFragment, "page_main").addToBackStack(null);

            // Looked up before commit, so it still returns the old screen rather than the fragment
            // being added.
            Fragment current = getCurrentFragment();
            if (current != null) {
                transaction.hide(current);
            }
        }
        // A failing commit is only printed; the caller gets no signal and the screen stays as it
        // was.
        try {

            if (allowLossState) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With an empty back stack it finishes the activity, returning RESULT_OK with
     * "key_back_to_main" set to true. Otherwise it pops one screen, but only if the current
     * "page_main" fragment is a FragmentBase. Requires the activity to be a BaseActivity because
     * of the cast.
     */
    public void onCreditBackPressedWithFinish() {
        if (getActivity() == null)
            return;
        Fragment currFragment = fragmentManager.findFragmentByTag("page_main");
        if (((BaseActivity) getActivity()).getSupportFragmentManager().getBackStackEntryCount() == 0) {
            Intent intent = new Intent();
            intent.putExtra("key_back_to_main", true);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        } else if (currFragment instanceof FragmentBase) {
            try {
                // An IllegalStateException from the pop is ignored, and the screen stays as it
                // was.
                fragmentManager.popBackStackImmediate();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    /**
     * Shorthand that tags the fragment "page_main" and commits allowing state loss.
     */
    public void startFragment(Fragment newFragment, boolean bReplace, boolean bAnimation) {
        startFragment(newFragment, bReplace, bAnimation, "page_main", true);
    }

    public void startFragment(Fragment newFragment, boolean bReplace, boolean bAnimation, boolean allowLossState) {
        startFragment(newFragment, bReplace, bAnimation, "page_main", allowLossState);
    }

    /**
     * Opens a sub-screen in the current screen's R.id.fl_child container through that fragment's
     * child fragment manager, so the back-stack entry belongs to the parent and not to
     * content_frame. Requires a current "page_main" fragment whose view holds fl_child.
     */
    private void startChildFragment(Fragment childFragment) {
        Fragment parent = getCurrentFragment();
        parent.getChildFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.fl_child, childFragment, "_subpage")
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag("page_main");
    }

    public void showNoInet() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityWeakReference.get(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.error);
        builder.setMessage(R.string.noInet);
        builder.setNegativeButton(R.string.btnYes, null);
        builder.show();
    }

    public void showNextStepCredit(CreditTransferModel creditModel, boolean bReplace, String number) {
        startFragment(MpzCreditFragment.Companion.newInstance(creditModel, number, false), bReplace, true);

    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    /**
     * Pops one entry. With isCommitNow the pop runs before returning, so getBackStackEntryCount
     * and getCurrentFragment already show the new top, which the loop helpers below rely on.
     */
    public void backStack(boolean isCommitNow) {
        if (mLifetimeUpdate != null) {
            Runnable r = mLifetimeUpdate;
            r.run();
        }
        if (isCommitNow) {
            fragmentManager.popBackStackImmediate();
        } else {
            fragmentManager.popBackStack();
        }
    }

    public void backStack() {
        backStack(true);
    }

    /**
     * Pops immediately, one entry at a time, running the lifetime hook for each; three entries
     * give three backStack calls.
     */
    public void clearBackStack() {
        while (fragmentManager.getBackStackEntryCount() > 0)
            backStack();
    }

    /**
     * Pops until the "page_main" fragment has exactly the class of c, with subclasses not
     * matching, or until the stack is empty.
     */
    public void backToFragment(Class c, boolean commitImmediately) {
        while (fragmentManager.getBackStackEntryCount() > 0 && !fragmentManager.findFragmentByTag("page_main").getClass().getName().equals(c.getName())) {
            backStack(commitImmediately);
        }
    }

    /**
     * Pops until the current screen is a FragmentCreditsRouter or a FragmentCreditList; it has no
     * stack-count stop, so one of them must be below.
     */
    public void backToRouterOrListCredits() {
        while (!(getCurrentFragment() instanceof FragmentCreditsRouter) && !(getCurrentFragment() instanceof FragmentCreditList)) {
            backStack();
        }
    }

    /**
     * If the stack empties before a FragmentCardListNew is reached, the balance refresh below is
     * skipped.
     */
    public void backToCardList() {
        while (fragmentManager.getBackStackEntryCount() > 0 && !(fragmentManager.findFragmentByTag("page_main") instanceof FragmentCardListNew)) {
            backStack();
        }

        if (getCurrentFragment() instanceof FragmentCardListNew)
            ((FragmentCardListNew) getCurrentFragment()).updateCardBalance();
    }

    public void goToMsiCreateUser(MsiCreateUserModel msiCreateUserModel){
        startFragment(MsiCreateUserFragment.newInstance(msiCreateUserModel), false, true, null, true);
    }


    public void goToOrderCardFilialScreen(OrderInfo orderInfo) {
        startFragment(FragmentSelectBankFilial.newInstance(orderInfo), false, true, null, true);
    }

    public void goToOrderCardFragment(OrderInfo orderInfo, List<BankDivisionModel> bankDivisionModels) {
        startFragment(FragmentCardOrder.newInstance(orderInfo, bankDivisionModels), false, true, null, true);
    }

    public void showAlertDialog(String message, String title, Map<Integer, Integer> buttons, DialogInterface.OnClickListener onClickListener) {
        DialogManager.showAlertMessage(activityWeakReference.get(), message, title, buttons, onClickListener);
    }

    /**
     * Opens a text-input dialog with request code -1, an empty prefilled value and no negative
     * listener; only positiveClickListener is passed on.
     */
    public void showLoginSmsAlertDialog(final DialogManager.OnEditClickListener positiveClickListener) {
        final int okBtn = R.string.btn_positive_sms_alert;
        final int cancelBtn = R.string.btn_negative_sms_alert;
        final int req_code = -1;
        final String message = activityWeakReference.get().getString(R.string.sms_description_phone_for_login);
        final String hint = activityWeakReference.get().getString(R.string.sms_hint);
        DialogManager.showEditAlert(activityWeakReference.get(), req_code, message, hint, "", positiveClickListener, null, okBtn, cancelBtn);
    }

    public void showTransferScreen(byte type, String clientPhone, ForeignClient foreignClient) {
        startFragment(FragmentTransfer.newInstance(type, clientPhone, foreignClient), false, true);
    }

    /**
     * Opens the picker as a child of the current screen through startChildFragment.
     */
    public void goToDivisionSelection(List<BankDivisionModel> divisions, long selectedId) {
        startChildFragment(SelectDivisionFragment.newInstance(divisions, selectedId));
    }

    /**
     * Passes the chosen id to the picker's parent fragment when that fragment implements
     * SelectionCallback. The picker is dismissed in every case, including when it has no parent.
     */
    public void onDivisionSelected(long selectedId, SelectDivisionPresenter.SelectDivisionInterface selectDivisionInterface) {
        Fragment fragment = selectDivisionInterface.getParentFragment();
        if (fragment != null) {
            if (fragment instanceof SelectDivisionPresenter.SelectionCallback) {
                ((SelectDivisionPresenter.SelectionCallback) fragment).onValueSelected(selectedId);
            } else {
                try {
                    // Thrown and caught at once, so it only prints the message and a trace; the
                    // selected id is not delivered.
                    throw new Exception(String.format("%s should implement %s<Long>", fragment.getClass().getSimpleName(), SelectDivisionPresenter.SelectionCallback.class.getSimpleName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        selectDivisionInterface.dismiss();
    }

    public void goToTypizedRegistrationScreen(int typeRegSelected) {
        startFragment(FragmentRegStepOne.newInstance(typeRegSelected), false, true);
    }

    public void goToLastRegistrationScreen(String phoneNumber, JSONObject registerResponse, boolean isResident, int typeRegSelected) {
        startFragment(FragmentRegLastStep.newInstance(phoneNumber, registerResponse, isResident, typeRegSelected), false, true);
    }

    /**
     * Replaces any earlier callback; passing null stops the hook.
     */
    public void setLifetimeCallback(Runnable runnable) {
        mLifetimeUpdate = runnable;
    }

    /**
     * Null when the reference is unset or the activity has been collected;
     * onCreditBackPressedWithFinish checks for this.
     */
    private Activity getActivity() {
        return activityWeakReference != null ? activityWeakReference.get() : null;
    }

    public void showDepositStatement(String depositId, String title) {
        startFragment(FragmentPeriodDepositVypiska.newInstance(depositId, title), false, true);
    }

    public void showWebpayScreen(WebpayModel webpayModel, String title) {
        startFragment(WebpayFragment.newInstance(webpayModel, title), false, true);
    }
}
