/*
 * Shows the details of one card statement entry as a list of caption/value rows and lets the user
 * share them as text. The factory puts the card id and the entry in the arguments. onCreateView
 * reads them in initItem and then builds the rows in fillContent. Each row goes through addItems,
 * which both inflates a view into the container and appends the same caption and value to a text
 * buffer. shareResult later sends that buffer, so sharing only works after fillContent has run.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.text.SimpleDateFormat;

/**
 * The protected fields and hooks let a subclass change which rows appear.
 */
public class FragmentCardVypiskaDetail extends FragmentBase implements View.OnClickListener {

    public static final String KEY_CARD_ID = "card_id";
    public static final String KEY_CARD_REPORT_DETAIL = "report";
    protected TextView sumView;
    protected TextView accountView;
    protected TextView dateView;
    protected TextView originalSumCaption;
    protected TextView originalSumTextView;
    protected TextView description;
    protected TextView captionView;
    protected TextView bankDate;
    protected TextView descriptionCaption;
    protected TextView bankDateCaption;
    protected TextView commissionCaption;
    protected TextView commissionValue;
    protected View view;
    private ViewGroup container;
    /**
     * Plain-text copy of every row added so far, in display order; it is created lazily by the
     * first addItems call and is what shareResult sends.
     */
    private StringBuilder share;

    protected ClCard card;
    protected ClCardVypiska clCardVypiska;

    /**
     * Full date-time pattern; fillContent itself uses only shortDateFormat.
     */
    protected SimpleDateFormat simpleDateFormat = Utils.createNewSimpleDateFormat("dd.MM.yyyy HH:mm:ss", null);
    protected SimpleDateFormat shortDateFormat = Utils.createNewSimpleDateFormat("dd.MM.yyyy", null);

    protected String caption;

    /**
     * Packs the card id and the parcelable entry into the arguments, so the fragment can be
     * recreated from its Bundle, and sets the title resource on the new instance.
     */
    public static FragmentCardVypiskaDetail newInstance(String cardId, ClCardVypiska cClCardVypiska) {
        FragmentCardVypiskaDetail f = new FragmentCardVypiskaDetail();
        Bundle arg = new Bundle();
        arg.putParcelable(KEY_CARD_REPORT_DETAIL, cClCardVypiska);
        arg.putString(KEY_CARD_ID, cardId);
        f.setArguments(arg);
        f.title = R.string.Navigation_tr_detail;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_card_vypiska_detail,
                container, false);
        // Rows are added to this inner container, not to the root view, so addItems needs it
        // assigned before fillContent runs.
        this.container = (ViewGroup) view.findViewById(R.id.container);

        // initItem must come first: fillContent and getNumber dereference card and clCardVypiska
        // without checking them.
        initItem(getArguments());
        fillContent();

        view.findViewById(R.id.share).setOnClickListener(this);

        return view;
    }

    /**
     * Builds the rows in a fixed order: account, the two dates, the amounts, commission,
     * description, place and MCC. The caption at the top is picked from the signs of the amounts.
     */
    protected void fillContent() {
        addItems(getString(R.string.account_caption), getNumber());
        addItems(getString(R.string.operation_date_caption), shortDateFormat.format(clCardVypiska.getOperationDate()));
        addItems(getString(R.string.operation_original_date), shortDateFormat.format(clCardVypiska.getTransactionDate()));

        // An amount of exactly -1 is treated as "no amount" and its row is skipped; any other
        // value, negative or not, is shown.
        if(clCardVypiska.getAmount() != -1) {
            addItems(getString(R.string.amount_caption), getFormatAmount(clCardVypiska.getAmount(), clCardVypiska.getTransactionCurrency().getCode()));
        }

        // hasOriginalAmount returns true here, so the original-amount row is always added unless a
        // subclass overrides it.
        if(hasOriginalAmount()) {
            addItems(getString(R.string.amount_original_caption), getFormatAmount(clCardVypiska.getOperationAmount(), clCardVypiska.getOperationCurrency()));
        }

        // The commission is shown without its sign; for example -15.5 and 15.5 both display as
        // 15.5 in the commission currency.
        double commissionValue = clCardVypiska.getCommission();
        if(commissionValue < 0)
            commissionValue *= -1;

        // A zero commission adds no row; the check uses the raw value, so the sign does not
        // matter.
        if(clCardVypiska.getCommission() != 0) {
            addItems(R.string.commission_caption, getFormatAmount(commissionValue, clCardVypiska.getCommissionCurrency()));
        }

        addItems(getString(R.string.payment_description_caption), getDescription());
        if( clCardVypiska instanceof ClShetVypiska) {
            ClShetVypiska cardShetVypiska = (ClShetVypiska) clCardVypiska;
            // Place is only added for account-statement entries and only when it is non-empty.
            if(!TextUtils.isEmpty(cardShetVypiska.getPlace()))
                addItems(getString(R.string.place_description_caption), cardShetVypiska.getPlace());
        }

        captionView = (TextView) view.findViewById(R.id.caption);
        // A negative value in either amount gives the payment caption; otherwise the profit
        // caption is used. For example, amount 200 with original amount -5 still counts as a
        // payment. The chosen text is also kept in caption for shareResult.
        if(clCardVypiska.getAmount() < 0 || clCardVypiska.getOperationAmount() < 0) {
            caption = getString(R.string.payment_result_caption);
        } else {
            caption = getString(R.string.profit_result_caption);
        }

        captionView.setText(caption);

        if( clCardVypiska instanceof ClShetVypiska) {
            ClShetVypiska cardShetVypiska = (ClShetVypiska) clCardVypiska;
            addItems(getString(R.string.payment_description_mcc), cardShetVypiska.getMcc());
        }

    }

    protected void addItems(int caption, String value) {
        addItems(getString(caption), value);
    }

    /**
     * Inflates with attachToRoot false and then adds the view explicitly, so each call appends
     * exactly one row. The share text grows as caption, newline, value, blank line.
     */
    protected void addItems(String caption, String value) {
        if(share == null) {
            share = new StringBuilder();
        }

        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.vypiska_detail_item, container, false);
        TextView vCaption = (TextView) itemView.findViewById(R.id.caption);
        TextView vValue = (TextView) itemView.findViewById(R.id.value);
        vCaption.setText(caption);
        vValue.setText(value);

        container.addView(itemView);

        share.append(caption).append("\n").append(value).append("\n\n");
    }


    protected void initView() {

    }

    /**
     * Looks the card up by id through the main system object, and reads the entry back from the
     * parcelable argument put there by newInstance.
     */
    protected void initItem(Bundle arg) {
        card = getMainSys().findCardbyId(arg.getString(KEY_CARD_ID));
        clCardVypiska = arg.getParcelable(KEY_CARD_REPORT_DETAIL);
    }

    protected void fillSummView(TextView summView, double sum, int currency) {
        summView.setText(getFormatAmount(sum, currency));
    }

    /**
     * Gives the formatted sum, a space, and the name of the enumCurrency constant for the numeric
     * code.
     */
    protected String getFormatAmount(double sum, int currency) {
        return Utils.formatCurrency(sum) + " " + enumCurrency.valueOf(currency).name();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share:
                shareResult();
                break;
        }
    }

    /**
     * Clears the shared builder before reuse. It builds the title as the app name plus either the
     * caption or a fallback string when no caption was set, and passes it with the accumulated row
     * text.
     */
    protected void shareResult() {
        builder.setLength(0);
        builder.append(getString(R.string.app_name)).append(". ");
        if (TextUtils.isEmpty(caption)) {
            builder.append(getString(R.string.cardCheckN));
        } else {
            builder.append(caption);
        }
        builder.append(".");
        String share2Text = builder.toString();
        Utils.sendTextDt(getActivity(), share.toString(), share2Text);
    }

    public String getNumber() {
        return card.getcMaskedNumber();
    }

    public double getAmount() {
        return clCardVypiska.getAmount();
    }

    /**
     * Unlike the other getters, this one tolerates a missing entry and falls back to the UNKNOWN
     * currency code.
     */
    public int getCurrency() {
        if(clCardVypiska == null){
            return enumCurrency.UNKNOWN.getCode();
        }
        return clCardVypiska.getTransactionCurrency().getCode();
    }

    public double getOriginalAmount() { return clCardVypiska.getOperationAmount(); }

    public int getOriginalCurrency() { return clCardVypiska.getOperationCurrency(); }

    public long getDate() {
        return clCardVypiska.getOperationDate();
    }

    public String getDescription() {
        return clCardVypiska.getName();
    }

    /**
     * Hook for subclasses; returning false hides the original-amount row in fillContent.
     */
    protected boolean hasOriginalAmount() {
        return true;
    }

}
