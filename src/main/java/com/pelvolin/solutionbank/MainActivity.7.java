package com.pelvolin.solutionbank;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAutoPl;
import com.pelvolin.solutionbank.classes.classes_plategi.ClSchedule;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAuto;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.tasks.AllNewsTask;
import com.pelvolin.solutionbank.tasks.AutoSaveCounterTask;
import com.pelvolin.solutionbank.tasks.GetFormattedCheck;
import com.pelvolin.solutionbank.tasks.MCardNotificationStatusTask;
import com.pelvolin.solutionbank.tasks.RefLimitTask;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.ReceiptShareHelper;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseSignedActivity implements NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener,DlgProductEventChoose.DlgEventProductChooseListener
{

    /**
     * Handles an action chosen for an autopayment on the current main page. It either opens the
     * next fragment or shows a dialog whose save button sends a SetUserServices request.
     */
    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, byte typeDialog)
    {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment stored under "page_main" decides what typeDialog means. In the autopayment
        // list, 0 opens one autopayment, 1 renames and 2 deletes. In a single autopayment, 1 sets
        // a schedule and 2 sets the amount. Other combinations do nothing.
        FragmentBase fb = (FragmentBase) fm.findFragmentByTag("page_main");

        if (fb instanceof FragmentCardAutoPlLst)
        {
            switch (typeDialog)
            {
                case 0: // переход на единиу автоплатеж
                    Utils.startFragment(fm, fb, FragmentCardAuto.newInstance(id, clAutoPl), false, true, mainSys);
                    break;
                case 1: // переименование
                {
                    View dlgView = LayoutInflater.from(this).inflate(R.layout.dlg_rename, null);
                    // Set up the input
                    TextInputLayout edtError = (TextInputLayout) dlgView.findViewById(R.id.edtName1);
                    edtError.setHint(getString(R.string.renameDlg));
                    final TextInputEditText edt = (TextInputEditText) dlgView.findViewById(R.id.edtName);
                    // The field is prefilled with the custom name when one exists, and with the
                    // default name otherwise.
                    if (TextUtils.isEmpty(clAutoPl.getCustomName()))
                        edt.setText(clAutoPl.getName());
                    else
                        edt.setText(clAutoPl.getCustomName());

                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnNo, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        // The keyboard is hidden whenever the dialog closes,
                                        // including on cancel. A failure is only logged, so it
                                        // cannot break the dismissal.
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    // This final copy lets the save listener close the dialog it belongs to.
                    final AlertDialog finalAlertDialog = dlg;

                    // The button is looked up only after show(), because getButton() has no button
                    // before then. Replacing its listener here keeps the dialog open when
                    // validation fails; the empty listener passed to the builder only makes the
                    // button appear.
                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener((v) ->{
                            String name = edt.getText().toString().trim();

                            ClBaseBankObj bo = mainSys.findObjByCode(id);
                            Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
                            q.put("diType", bo.getId());
                            q.put("ServiceId", clAutoPl.getServiceId());
                            q.put("ServiceIdType", clAutoPl.getServiceN());
                            q.put("PersonalAccount", clAutoPl.getAccaunt());
                            // PaymentAmount carries the currency code here. The amount itself,
                            // when there is one, goes in PaymentAmount1.
                            q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
                            // A blank name is sent as an empty string. Any other name is escaped
                            // for XML 1.1 so characters such as & or < do not break the request.
                            q.put("PersonalAccountName", TextUtils.isEmpty(name) ? "" : StringEscapeUtils.escapeXml11(name));
                            if (clAutoPl.getRegAmount() != -1d)
                                q.put("PaymentAmount1", String.valueOf(clAutoPl.getRegAmount()).replace(".", ","));

                            try
                            {
                                getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), name, typeDialog, bo));
                            }
                            catch (NoInetException e)
                            {
                                e.printStackTrace();
                            }

                            // The dialog closes even when no connection is available. In that case
                            // the task is not queued and the exception is only logged.
                            finalAlertDialog.dismiss();
                    });
                }
                    break;
                case 2: //удалить
                {
                    AlertDialog.Builder b = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    b.setMessage(R.string.delEllemnt);
                    b.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            ClBaseBankObj bo = mainSys.findObjByCode(id);
                            Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
                            q.put("diType", bo.getId());
                            q.put("ServiceId", clAutoPl.getServiceId());
                            q.put("ServiceIdType", clAutoPl.getServiceN());
                            q.put("PersonalAccount", clAutoPl.getAccaunt());
                            q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
                            // The current custom name is sent only when one is set, so deletion
                            // does not overwrite it with an empty value.
                            if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
                                q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));
                            if (clAutoPl.getRegAmount() != -1d)
                                q.put("PaymentAmount1", String.valueOf(clAutoPl.getRegAmount()).replace(".", ","));
                            // Deletion sends the same service keys as a rename, plus this Enabled
                            // fragment set to N.
                            q.put("Enabled", "<Enabled>N</Enabled>");

                            try
                            {
                                getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(MainActivity.this, q, getSessionId(), null, typeDialog, bo));
                            }
                            catch (NoInetException e)
                            {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    });
                    b.setNegativeButton(R.string.btnNo, null);
                    b.show();
                    break;
                }
            }
        }
        else if (fb instanceof FragmentCardAuto)
        {
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            switch (typeDialog)
            {
                case 1: //set schedule
                {
                    View dlgView = layoutInflater.inflate(R.layout.dlg_add_scheduler, null);
                    // Set up the input
                    final TextView edtStartDt = (TextView) dlgView.findViewById(R.id.edtStartDt);
                    final Spinner spCategory = (Spinner) dlgView.findViewById(R.id.spCategory);

                    SimpleDateFormat format = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

                    Calendar tomorrow = Utils.createNewCalendar();
                    // The start date defaults to tomorrow.
                    tomorrow.add(Calendar.DATE, 1);

                    DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener()
                    {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
                        {
                            // Callbacks are ignored while the picker view is not on screen. Only a
                            // date chosen in a visible picker reaches the field.
                            if (!view.isShown())
                                return;

                            Calendar c = Utils.createNewCalendar();
                            // The month is zero-based, as DatePicker gives it. The time of day
                            // stays at the current clock time, but only the day is used once it is
                            // formatted as yyyyMMdd.
                            c.set(year, monthOfYear, dayOfMonth);
                            edtStartDt.setText(format.format(c.getTime()));
                            edtStartDt.setTag(c.getTimeInMillis());
                        }
                    };

                    edtStartDt.setText(format.format(tomorrow.getTime()));
                    // The tag is set before any click can read it, so the cast to long in the
                    // picker listener and the save handler has a value. The null check on save
                    // still guards the case where it is missing.
                    edtStartDt.setTag(tomorrow.getTimeInMillis());
                    edtStartDt.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            Calendar nowCal = Utils.createNewCalendar();
                            // The picker opens on the date last stored in the tag.
                            nowCal.setTime(new Date((long)edtStartDt.getTag()));

                            Context dlgCntxt = Utils.isBrokenSamsungDevice() ? new ContextThemeWrapper(MainActivity.this, android.R.style.Theme_Holo_Light_Dialog) : MainActivity.this;
                            DatePickerDialog dp = new DatePickerDialog(dlgCntxt, myCallBack, nowCal.get(Calendar.YEAR),
                                    nowCal.get(Calendar.MONTH), nowCal.get(Calendar.DAY_OF_MONTH));
                            Calendar c2 = Utils.createNewCalendar();
                            c2.add(Calendar.DATE, 1);
                            // The minimum date is one second before this moment tomorrow. If it is
                            // now 14:30:00, the minimum is tomorrow 14:29:59, so tomorrow is the
                            // first day that can be picked and today cannot.
                            c2.add(Calendar.MILLISECOND, -1000);
                            dp.getDatePicker().setMinDate(c2.getTimeInMillis());
                            dp.show();
                        }
                    });

                    Resources res = getResources();
                    ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                            android.R.layout.simple_spinner_item, res.getStringArray(R.array.arr_shedule_types));

                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                    spCategory.setAdapter(adapter);

                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnCancel, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    final AlertDialog finalAlertSheduler = dlg;
                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            if (edtStartDt.getTag() == null)
                            {
                                edtStartDt.setError(getString(R.string.eror_empty_field));
                                return;
                            }

                            long dt = (long)edtStartDt.getTag();
                            ClSchedule shedule = new ClSchedule(dt, spCategory.getSelectedItemPosition(), (String) spCategory.getSelectedItem());

                            // The stored amount is passed through unchanged, so PaymentAmount1 is
                            // sent only if a fixed amount already exists. bDelete is true exactly
                            // when that amount is the -1 marker.
                            onNextFragment(id, clAutoPl, clAutoPl.getRegAmount(), 'A', shedule, clAutoPl.getRegAmount() == -1d);

                            finalAlertSheduler.dismiss();
                        }
                    });
                    break;
                }
                case 2: //set amount
                {
                    View dlgView = layoutInflater.inflate(R.layout.dlg_auto_edit, null);
                    // Set up the input
                    final TextInputLayout edtError = (TextInputLayout) dlgView.findViewById(R.id.edtName1);
                    TextInputEditText edtSum = (TextInputEditText) dlgView.findViewById(R.id.edtSum);
                    final View icon_container = dlgView.findViewById(R.id.icon_container);
                    final CircleImageView icon = (CircleImageView) dlgView.findViewById(R.id.icon);
                    // The currency icon is shown only when the currency has a resource id above 0.
                    // Otherwise the icon and its container keep their layout visibility.
                    if (clAutoPl.getCurrency().getResId() > 0)
                    {
                        icon.setImageResource(clAutoPl.getCurrency().getResId());
                        icon.setVisibility(View.VISIBLE);
                        icon_container.setVisibility(View.VISIBLE);
                    }

                    final SwitchCompat swUslow = (SwitchCompat) dlgView.findViewById(R.id.swUslow);
                    final TextInputEditText edtAmount = edtSum;

                    // This listener must be set before setChecked below, so the initial switch
                    // state already shows or hides the amount field, icon and container.
                    swUslow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                    {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                        {
                            // A checked switch hides the amount input and currency icon; an
                            // unchecked one shows them.
                            edtError.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                            icon.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                            icon_container.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                        }
                    });

                    // A regular amount of -1 means no fixed amount is stored. It opens with the
                    // switch on, the amount field hidden and left empty.
                    if (clAutoPl.getRegAmount() == -1d)
                    {
                        swUslow.setChecked(true);
                    }
                    else
                    {
                        swUslow.setChecked(false);
                        edtAmount.setText(Utils.formatCurrency(clAutoPl.getRegAmount()));
                        // This puts the cursor after the prefilled amount.
                        edtAmount.setSelection(edtAmount.getText().length());
                    }

                    edtAmount.addTextChangedListener(new TextWatcher()
                    {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after)
                        {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count)
                        {

                        }

                        @Override
                        public void afterTextChanged(Editable s)
                        {
                            edtError.setError(null);
                            // The watcher removes itself before rewriting the text and adds itself
                            // back after. Otherwise the setText calls would fire afterTextChanged
                            // again and recurse.
                            edtAmount.removeTextChangedListener(this);

                            // An emptied field is left empty. Any other text is parsed and
                            // rewritten in currency format.
                            if (s.length() == 0)
                                edtAmount.setText("");
                            else
                            {
                                String str = s.toString();
                                double amount = Utils.parseStringToDouble(str);
                                Utils.formatCurr4Edt(amount, str, edtAmount, builder);
                            }
                            edtAmount.addTextChangedListener(this);
                        }
                    });

                    AlertDialog dlg = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                            .setView(dlgView)
                            .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {

                                }
                            })
                            .setNegativeButton(R.string.btnCancel, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener()
                            {
                                @Override
                                public void onDismiss(DialogInterface dialog)
                                {
                                    try
                                    {
                                        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                    }
                                    catch (Exception e)
                                    {
                                        Log.e("hideKeyboard", "error");
                                    }
                                }
                            }).create();
                    dlg.show();
                    final AlertDialog finalAlertDialog = dlg;

                    dlg.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            double amount;

                            if (!swUslow.isChecked())
                            {
                                if (TextUtils.isEmpty(edtAmount.getText()))
                                {
                                    edtError.setError(getString(R.string.eror_empty_field));
                                    return;
                                }
                                // Zero and negative amounts are refused with the same message as
                                // an empty field.
                                amount = Utils.parseStringToDouble(edtAmount.getText().toString());
                                if (amount <= 0d)
                                {
                                    edtError.setError(getString(R.string.eror_empty_field));
                                    return;
                                }
                            }
                            else
                                amount = -1d;


                            // An amount update carries no schedule. A -1 amount leaves
                            // PaymentAmount1 out, and bDelete is true.
                            onNextFragment(id, clAutoPl, amount, 'E', null, amount == -1d);

                            finalAlertDialog.dismiss();
                        }
                    });
                    break;
                }
            }
        }
    }

    /**
     * Sends a SetUserServices request that sets up the autopayment. PayAuto comes from the
     * autopayment, and Parameters is XML built from arrayList.
     */
    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, String[] arrayList)
    {
        // ключ номер счета в виде массива
        // установка автоплатежа
        ClBaseBankObj bo = mainSys.findObjByCode(id);
        Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
        q.put("diType", bo.getId());
        q.put("ServiceId", clAutoPl.getServiceId());
        q.put("ServiceIdType", clAutoPl.getServiceN());
        q.put("PersonalAccount", clAutoPl.getAccaunt());
        q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
        q.put("PayAuto", clAutoPl.createAutoTag());
        q.put("Parameters", clAutoPl.getXML(builder, arrayList));
        if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
            q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));


        try
        {
            // No schedule here; the action is 'x' and the amount is the -1 marker.
            getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), arrayList, null, 'x', -1d, bo));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sends a SetUserServices request that updates the amount and, when sh is not null, the
     * schedule. A regAmount of -1 leaves PaymentAmount1 out of the request.
     */
    @Override
    public void onNextFragment(String id, ClAutoPl clAutoPl, double regAmount, char schedulerAction, ClSchedule sh, boolean bDelete)
    {

        //ключ суммы автоплатежа
        ClBaseBankObj bo = mainSys.findObjByCode(id);
        Map<String, String> q = bo.getMap(mainSys.getUser(), "SetUserServices");
        q.put("diType", bo.getId());
        q.put("ServiceId", clAutoPl.getServiceId());
        q.put("ServiceIdType", clAutoPl.getServiceN());
        q.put("PersonalAccount", clAutoPl.getAccaunt());
        q.put("PaymentAmount", String.valueOf(clAutoPl.getCurrency().getCode()));
        //если это не новый автоплатеж то указываем
        if (!TextUtils.isEmpty(clAutoPl.getCustomName()))
            q.put("PersonalAccountName", StringEscapeUtils.escapeXml11(clAutoPl.getCustomName()));

        if (sh != null)
        {
            // FirstStart is eight digits, year then month then day, zero-padded. The char action
            // is written as-is into Action.
            String tag = String.format("<Schedules><Schedule><FirstStart>%s</FirstStart>" +
                            "<PeriodScale>%s</PeriodScale>" +
                            "<Action>%s</Action>" +
                            "</Schedule>" +
                            "</Schedules>",
                    Utils.createNewSimpleDateFormat("yyyyMMdd", null).format(sh.getDt()), sh.getType(), schedulerAction);

            q.put("Schedules", tag);
        }
        if (regAmount != -1d)
            q.put("PaymentAmount1", String.valueOf(regAmount).replace(".", ","));

        try
        {
            getmAsyncTaskManager().setupTask(new AutoSaveCounterTask(this, q, getSessionId(), null, sh, schedulerAction, regAmount, bo));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void shareFormattedReceipt(String base64, String Code, String img, String referenceId, String title)
    {
        try
        {
            GetFormattedCheck get = new GetFormattedCheck(this,getSessionId(), img, referenceId, base64, Code);
            // The receipt is shared only after the formatted text comes back. Errors go to the
            // activity's common task error handler.
            get.setResponseHandler(new ResponseHandler<GetFormattedCheck>()
            {
                @Override
                public void handleResponse(GetFormattedCheck response)
                {
                    ReceiptShareHelper.shareCheck(MainActivity.this, img, response.getText(), title);
                }

                @Override
                public void handleErrorResponse(UrlErr error, boolean isServiceEx, Context cnt, GetFormattedCheck response)
                {
                    MainActivity.this.onTaskCompleteError(error, isServiceEx, response);
                }
            });
            getmAsyncTaskManager().setupTask(get);
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetUpDashboard(boolean dashState)
    {
        Fragment fb = getSupportFragmentManager().findFragmentByTag("page_main");
        // The notification setting is sent only from the settings or card check fragments. On any
        // other page the call does nothing.
        if (fb instanceof FragmentSett || fb instanceof FragmentCardCheck)
        {
            JSONObject v = new JSONObject();
            try
            {
                // useNotify is sent as 1 when dashState is true and 0 when it is false.
                v.put("useNotify", dashState ? 1 : 0);
                try
                {
                    // If there is no connection the task is not queued, and the exception is only
                    // logged.
                    getmAsyncTaskManager().setupTask(new MCardNotificationStatusTask(this, v.toString(),
                            dashState, mainSys.getUser().getSessionToken()));
                }
                catch (NoInetException e)
                {
                    e.printStackTrace();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadNews()
    {
        try
        {
            getmAsyncTaskManager().setupTask(new AllNewsTask(this));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Queues a RefLimitTask for the given product and diType. Without a connection nothing is
     * queued.
     */
    public void loadTransferLimits(int diType, String productId)
    {
        try
        {
            getmAsyncTaskManager().setupTask(new RefLimitTask(this, productId, diType));
        }
        catch (NoInetException e)
        {
            e.printStackTrace();
        }
    }
}
