package com.pelvolin.solutionbank;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.cards.fragments.FragmentBlockOperationDetail;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardVypiskaDetail;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes.ClTran;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.deposits.fragments.WebpayFragment;
import com.pelvolin.solutionbank.deposits.tasks.UpdateProductListTask;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditVypiskaDetail;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewUserInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositVypiskaDetail;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLst;
import com.pelvolin.solutionbank.fragments_deposits.FragmentRefillCurrentAccount;
import com.pelvolin.solutionbank.fragments_deposits.ZeroDepoNewLastFragment;
import com.pelvolin.solutionbank.fragments_deposits.wrapper.UpdateDepositFilterWrapper;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentLookup;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.retail.data.RetailDto;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.retail.domains.task.RetailExecuteTask;
import com.pelvolin.solutionbank.retail.presentation.ui.RetailFragment;
import com.pelvolin.solutionbank.tasks.AddQuickPaymentTask;
import com.pelvolin.solutionbank.tasks.CheckTask;
import com.pelvolin.solutionbank.tasks.NewDepoOpenTask;
import com.pelvolin.solutionbank.tasks.PayFieldTask;
import com.pelvolin.solutionbank.tasks.PayTask;
import com.pelvolin.solutionbank.tasks.PlategTask;
import com.pelvolin.solutionbank.tasks.RefillCurrentAccountTask;
import com.pelvolin.solutionbank.tasks.RemoveQuickPaymentTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Map;

public class MainActivity extends BaseSignedActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, DlgProductEventChoose.DlgEventProductChooseListener {

    @Override
    public void onNextFragment(String id, int type, ClCardVypiska cardVypiska) {
        if (cardVypiska == null) {
            return;
        }
        // Detail screens are opened on top of the current main page; if no page is tagged
        // "page_main", null is passed as the source fragment.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        FragmentCardVypiskaDetail detail;
        // For account statements, type 5 opens the credit detail, 4 the deposit detail and 1 the
        // card detail. Any other type opens nothing.
        if (cardVypiska instanceof ClShetVypiska) {
            if (5 == type) {
                detail = FragmentCreditVypiskaDetail.newInstance(id, (ClShetVypiska) cardVypiska);
            } else if (4 == type) {
                detail = FragmentDepositVypiskaDetail.newInstance(id, (ClShetVypiska) cardVypiska);
            } else if (1 == type) {
                detail = FragmentCardVypiskaDetail.newInstance(id, cardVypiska);
            } else {
                detail = null;
            }
        } else {
            // For other statement rows, type 6 opens the blocked-operation detail and every other
            // type opens the card detail.
            detail = 6 == type ? FragmentBlockOperationDetail.newInstance(id, cardVypiska)
                    : FragmentCardVypiskaDetail.newInstance(id, cardVypiska);
        }
        if (detail != null) {
            Utils.startFragment(getSupportFragmentManager(), fragment, detail, false, true, mainSys);
        }
    }

    @Override
    public void onNextFragment(String id, ClTran clTran, int type) {
        // A null or empty receipt means it must be fetched first. CheckTask is given the
        // transaction so the result can be attached to it.
        if (TextUtils.isEmpty(clTran.getCheck())) {
            // No receipt yet: request it from the server
            ClBaseBankObj obj = getMainSys().findObjByCode(id);
            // If the code matches no product, the request falls back to the bare user map, and
            // CheckTask receives a null product.
            Map<String, String> map = obj != null ? obj.getMap(getMainSys().getUser(), null)
                    : getMainSys().getUser().getMap();
            map.put("id", clTran.getId());
            try {
                getmAsyncTaskManager()
                        .setupTask(new CheckTask(this, map, getMainSys().getUser().getSessionToken(), clTran, obj));
            } catch (NoInetException e) {
                // Without a connection the failure is only logged, and no receipt screen is shown.
                e.printStackTrace();
            }
        } else {
            showCheckScreen(id, clTran.getCheck(), clTran.getId(), clTran.getTransactionTime());
        }
    }

    private void showCheckScreen(String id, String check, String transactionId, long transactionTime) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        FragmentCardCheck check1 = FragmentCardCheck.newInstance(id, check, transactionId, null, transactionTime);
        if (check1 != null) {
            Utils.startFragment(getSupportFragmentManager(), fragment, check1, false, true, mainSys);
        }
    }

    @Override
    public void onNextFragment(String code, String[] arr, ClPlateg item, String s) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentBase base = (FragmentBase) supportFragmentManager.findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        ClBaseBankObj obj = mainSys.findObjByCode(code);
        int length;
        // Example: arr {"10","20"} and item id "30" give ss {"10","20","30"}. A null arr gives
        // {"30"}.
        if (arr != null) {
            length = arr.length;
        } else {
            length = 0;
        }
        length++;
        // Path of service ids with the selected item appended
        String[] ss = new String[length];
        if (arr != null) {
            System.arraycopy(arr, 0, ss, 0, arr.length);
        }
        length--;
        ss[length] = item.getId();
        ArrayList<ClBaseBankObj> list = new ArrayList<>();
        list.add(obj);
        // Only one route opens a screen directly: a non-final node whose tree is already loaded.
        // The other routes hand the navigation to a task. The product must be found here, because
        // getMap is called on it without a check.
        boolean end = item.isEnd();
        FragmentCardPlateg plateg = null;
        if (!end) {
            // A search filter always forces a server request, even when the tree is already
            // cached.
            if (s != null) {
                Map<String, String> map = obj.getMap(user, null);
                map.put("ServiceId", item.getId());
                map.put("Filter", s);
                try {
                    getmAsyncTaskManager()
                            .setupTask(new PlategTask(this, map, code, user.getSessionToken(), user.getArrUslugi(), ss,
                            s, user.isErip(), list));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            } else if (item.getMapTree() == null) {
                Map<String, String> map = obj.getMap(user, null);
                map.put("ServiceId", item.getId());
                try {
                    getmAsyncTaskManager()
                            .setupTask(new PlategTask(this, map, code, user.getSessionToken(), user.getArrUslugi(), ss,
                            s, user.isErip(), list));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            } else {
                // The cached tree is walked by the full path, so ss must include the item just
                // selected.
                ClPlateg plateg1 = obj.getPlateg(ss);
                // An empty or missing subtree shows an alert instead of an empty list.
                if (plateg1.getMapTree() != null && plateg1.getMapTree().size() > 0) {
                    plateg = FragmentCardPlateg.newInstance(code, ss, plateg1.getName(), null, null,
                            obj.getPaymentCardsPriority());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noDataPlateg);
                }
            }
        } else {
            // A final node has no children, so its payment fields are requested instead of a
            // submenu.
            Map<String, String> map = obj.getMap(user, null);
            map.put("ServiceId", item.getId());
            try {
                getmAsyncTaskManager()
                        .setupTask(new PayFieldTask(this, map, code, user.getSessionToken(), ss, item.getName()));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
        if (plateg != null) {
            Utils.startFragment(supportFragmentManager, base, plateg, false, true, mainSys);
        }
    }

    @Override
    public void onNextFragment(int type, String code, Map<String, String> map, EditText editText) {
        // Type 15 opens a lookup screen that fills the given EditText. Every other type requests
        // payment fields, with no path or service name.
        if (type == 15) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Utils.startFragment(supportFragmentManager, supportFragmentManager.findFragmentByTag("page_main"),
                    FragmentLookup.newInstance(map, code, editText), false, true, mainSys);
        } else {
            ClUser user = mainSys.getUser();
            try {
                getmAsyncTaskManager().setupTask(new PayFieldTask(this, map, code, user.getSessionToken(), null, null));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startPayment(int type, ClBaseBankObj product, Map<String, String> map, String payPass, double amount,
            int currency) {
        try {
            getmAsyncTaskManager()
                    .setupTask(new PayTask(this, map, product, mainSys.getUser().getSessionToken(), payPass, amount,
                    currency));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNextFragment(String id, String filter, String name) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        // With the new-deposit page showing, id is a deposit id to open. Otherwise it must be a
        // product code that findObjByCode resolves.
        if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, filter, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            ClBaseBankObj obj = mainSys.findObjByCode(id);
            Map<String, String> map = obj.getMap(user, null);
            map.put("Filter", filter);
            // The service path has one element, the product's "diType" value.
            String[] ss = {map.get("diType")};
            ArrayList<ClBaseBankObj> list = new ArrayList<>();
            list.add(obj);
            try {
                getmAsyncTaskManager()
                        .setupTask(new PlategTask(this, map, id, user.getSessionToken(), user.getArrUslugi(), ss,
                        filter, user.isErip(), list));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNextFragment(String id, String request, String name, String currency, String amount,
            ClDeposit deposit, String urlAttributes) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        // Only the refill and new-deposit pages react. With any other main page, the call does
        // nothing.
        if (fragment instanceof FragmentRefillCurrentAccount) {
            RefillCurrentAccountTask task = new RefillCurrentAccountTask(this, user.getSessionToken(), id, request,
                    name, amount, currency, deposit, urlAttributes);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, request, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNextFragment(String id, String request, String name, String currency, String amount,
            ClDeposit deposit) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        if (fragment instanceof FragmentDepoNewLast) {
            NewDepoOpenTask task = new NewDepoOpenTask(this, user.getSessionToken(), id, request, name);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNextFragment(RetailTransferModel model, RetailDto request) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("page_main");
        ClUser user = mainSys.getUser();
        ClCard card;
        if (!TextUtils.isEmpty(request.getPayCardHash())) {
            card = getMainSys().findCardbyId(request.getPayCardHash());
        } else {
            card = null;
        }
        ArrayList list = new ArrayList<>();
        // The task gets null rather than an empty list when no pay card hash was given or no card
        // matched it.
        if (card != null) {
            list.add(card.getMap(getMainSys().getUser(), null));
        }
        // The task only starts while the retail screen is the main page.
        if (fragment instanceof RetailFragment) {
            RetailExecuteTask task;
            task = new RetailExecuteTask(this, user.getSessionToken(), model, request, card != null ? list : null);
            try {
                getmAsyncTaskManager().setupTask(task);
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNextFragment(int type, ClQuickPayment quickPayment) {
        // Maps the chosen event to the quick payment task type; -1 means no AddQuickPaymentTask is started
        int i = 1;
        try {
            // Event mapping: 0 and 1 open the add dialog with modes 2 and 1. Event 2 removes the
            // payment. Events 3 to 6 add it with task types 1 to 4. Any other value does nothing.
            switch (type) {
                case 0:
                    showAddQuickPaymentDialog(2, quickPayment);
                    i = -1;
                    break;
                case 1:
                    showAddQuickPaymentDialog(1, quickPayment);
                    i = -1;
                    break;
                case 2:
                    getmAsyncTaskManager()
                            .setupTask(new RemoveQuickPaymentTask(this, getSessionId(), quickPayment.getIdQ()));
                    i = -1;
                    break;
                case 3:
                    break;
                case 4:
                    i = 2;
                    break;
                case 5:
                    i = 3;
                    break;
                case 6:
                    i = 4;
                    break;
                default:
                    i = -1;
                    break;
            }
            if (i != -1) {
                getmAsyncTaskManager().setupTask(new AddQuickPaymentTask(this, getSessionId(), quickPayment, i));
            }
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNextFragment(ClBaseBankObj product, ClQuickPayment clQuickPayment) {
        if (product != null && clQuickPayment != null) {
            openQuickPayment(product, clQuickPayment);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving any screen by back clears the pending EPOS selection and the user's service id,
        // even when back only closes the drawer.
        if (eposModel != null) {
            eposModel = null;
            mainSys.getUser().setServiceId(null);
        }
        // 8388611 is GravityCompat.START
        if (isActive && drawerLayout != null && drawerLayout.isDrawerOpen(8388611)) {
            drawerLayout.closeDrawer(8388611);
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentBase base = (FragmentBase) fm.findFragmentByTag("page_main");
        if (base != null) {
            base.hideKeyboard();
            // A sub-page inside the main page is popped before the activity back stack is touched.
            if (base.getChildFragmentManager().findFragmentByTag("_subpage") != null) {
                base.getChildFragmentManager().popBackStackImmediate();
                return;
            }
        }
        if (fm.getBackStackEntryCount() > 0) {
            // An open action mode consumes the back press without changing the page.
            if (actionMode != null) {
                actionMode.finish();
                actionMode = null;
                return;
            }
            if (base instanceof FragmentCreditsRouter) {
                // From the credits flow, back returns straight to the dashboard. This requires a
                // dashboard entry beneath it on the stack.
                while (!(fm.findFragmentByTag("page_main") instanceof FragmentDashboard)) {
                    fm.popBackStackImmediate();
                }
                return;
            }
            if (base instanceof FragmentDepoNewLast || base instanceof ZeroDepoNewLastFragment) {
                // From the last steps of opening a deposit, back returns to the deposit product
                // list, which must be on the stack.
                while (!(fm.findFragmentByTag("page_main") instanceof FragmentNewDepoLst)) {
                    fm.popBackStackImmediate();
                }
                return;
            }
            // A one-off payment page asks for confirmation, and only "Yes" pops it.
            if (base instanceof FragmentCardPlategMaker && ((FragmentCardPlategMaker) base).isOne()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.cancel_one);
                builder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MainActivity.this.getSupportFragmentManager().popBackStackImmediate();
                    }
                });
                builder.setNegativeButton(R.string.btnNo, null);
                builder.show();
                return;
            } else if (base instanceof WebpayFragment) {
                try {
                    ClBaseBankObj obj = mainSys.findObjByCode(((WebpayFragment) base).getProductId());
                    // For a card, the cached amount is reset and its balance is requested again.
                    if (obj instanceof ClCard) {
                        ((ClCard) obj).resetAmount();
                        onGetBalance(new String[]{obj.getId()}, (byte) 0);
                    } else {
                        UpdateProductListTask task = new UpdateProductListTask(this, getSessionId(),
                                obj instanceof ClCard, obj instanceof ClDeposit, obj instanceof ClDeposit, false);
                        task.setResponseHandler(new BaseResponseHandler<UpdateProductListTask>() {
                            @Override
                            public void handleResponse(UpdateProductListTask task) {
                                fm.popBackStackImmediate();
                                ArrayList list = new ArrayList<>();
                                if (task.getDeposits() != null && !task.getDeposits().isEmpty()) {
                                    list.addAll(task.getDeposits());
                                }
                                if (task.getAccounts() != null && !task.getAccounts().isEmpty()) {
                                    list.addAll(task.getAccounts());
                                }
                                // The cached deposit list is replaced only when the response holds
                                // deposits or accounts. An empty response keeps the old list.
                                if (!list.isEmpty()) {
                                    MainActivity.this.mainSys.getArrDeposits().clear();
                                    MainActivity.this.mainSys.getArrDeposits().addAll(list);
                                }
                                // The main page is looked up again, because the pop above replaced
                                // it.
                                FragmentBase base1 = (FragmentBase) fm.findFragmentByTag("page_main");
                                if (base1 instanceof FragmentDepositInf) {
                                    ((FragmentDepositInf) base1).updateDepositAmount();
                                }
                            }

                            @Override
                            public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt,
                                    UpdateProductListTask task) {
                                super.handleErrorResponse(urlErr, bSend, cnt, task);
                                fm.popBackStackImmediate();
                            }
                        });
                        getmAsyncTaskManager(false).setupTask(task);
                    }
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
            }
            if (base instanceof FragmentDepoNewUserInfo) {
                // The filter event is posted 100 ms later. By then the synchronous pop below has
                // already run, so the page under this one is showing when the event arrives.
                new Handler()
                        .postDelayed(() -> SolutionBankApplication.bus.post(new UpdateDepositFilterWrapper()), 100L);
                fm.popBackStackImmediate();
            } else {
                fm.popBackStackImmediate();
            }
        } else if (base instanceof FragmentDashboard) {
            showExitDiallog();
        } else if (isMsiRegistration() && base instanceof FragmentDepositList) {
            showExitDiallog();
        } else {
            Utils.startFragment(fm, null, FragmentDashboard.newInstance(), true, true, mainSys);
        }
    }
}
