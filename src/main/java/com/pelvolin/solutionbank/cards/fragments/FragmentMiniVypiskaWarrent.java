/*
 * Screen the user must pass before a mini statement is requested. It shows a web page of terms and
 * a switch that gates the "next" button. Pressing next with the switch on asks the presenter to
 * show the mini statement for the id stored in the arguments.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.presenters.MiniStatementWarrentPresenter;

public class FragmentMiniVypiskaWarrent extends BaseSignedFragment<MiniStatementWarrentPresenter> implements View.OnClickListener
        , MiniStatementWarrentPresenter.MiniStatementWarrentInterface{

    /**
     * Argument key for the product id that is forwarded to the presenter.
     */
    private static final String KEY_SEL = "_id";
    private CompoundButton agreementSwitch;

    /**
     * Stores the id in the arguments and sets the title and icon used by the base fragment.
     */
    public static FragmentMiniVypiskaWarrent newInstance(String id) {
        FragmentMiniVypiskaWarrent f = new FragmentMiniVypiskaWarrent();
        Bundle arg = new Bundle();
        arg.putString(KEY_SEL, id);
        f.setArguments(arg);
        f.setTitle(R.string.miniVypiska);
        f.setImgId(R.drawable.ic_history_white_cover);
        return f;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_mini_vypiska_warrent, container, false);
        // Without the main system object, the bare layout is returned: no page is loaded and no
        // listeners are set, so the button does nothing.
        if (getMainSys() == null) {
            return view;
        }
        WebView webView = (WebView) view.findViewById(R.id.webView1);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl("https://bank-app.example/p/bank/mini-history/");

        Button btnNext = (Button) view.findViewById(R.id.btnNext_MVW);
        btnNext.setOnClickListener(this);

        agreementSwitch = (SwitchCompat) view.findViewById(R.id.swUslow);
        // The "next" button is only enabled while the agreement is accepted
        agreementSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                btnNext.setEnabled(isChecked);
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {
        // The switch is checked again here, so a click that arrives while the agreement is off, or
        // before the view is set up, is ignored.
        if (v.getId() == R.id.btnNext_MVW
                && getArguments() != null
                && agreementSwitch != null
                && agreementSwitch.isChecked()) {
            getPresenter().showMiniStatement(getArguments().getString(KEY_SEL));

        }
    }

    @Override
    protected MiniStatementWarrentPresenter initPresenter() {
        // Builds the presenter from the card controller, with this fragment as its view interface.
        return new MiniStatementWarrentPresenter( getController().getCardController(), this);
    }
}
