/*
 * Shows the bank contacts screen, with a consultation request, the website, support messages, a
 * call, a map and a set of messenger and social-network links. onCreateView hides the bank URL
 * row, shows the consultation and website cards, routes every item to onClick and asks the host
 * activity to show the app version. onClick opens a browser for plain links, asks mListener for
 * support or map screens, and delegates the consultation request to the presenter.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentLoginContactsPage
        extends BaseTypizedFragment<
            BaseActivity,
            ScreenManager,
                BaseController<BaseActivity, ScreenManager>,
            LoginContactsPagePresenter>
        implements View.OnClickListener, LoginContactsPagePresenter.LoginContactsPageInterface {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragmentView = inflater.inflate(R.layout.fragment_contacts, container, false);

        final View consultRequestBtn = fragmentView.findViewById(R.id.cv_request_consult);
        final View websiteBtn = fragmentView.findViewById(R.id.cv_website);

        // The bank_url row is hidden and gets no listener here; the website card takes its place
        // and shares the same browser branch in onClick.
        fragmentView.findViewById(R.id.bank_url).setVisibility(View.GONE);

        // The visibility of both cards is set explicitly here rather than left to the layout.
        consultRequestBtn.setOnClickListener(this);
        consultRequestBtn.setVisibility(View.VISIBLE);
        websiteBtn.setOnClickListener(this);
        websiteBtn.setVisibility(View.VISIBLE);

        // Every remaining contact item also uses this fragment as its listener, so each one needs
        // a matching case in onClick.
        fragmentView.findViewById(R.id.write_dev).setOnClickListener(this);
        fragmentView.findViewById(R.id.write_bank).setOnClickListener(this);
        fragmentView.findViewById(R.id.map).setOnClickListener(this);
        fragmentView.findViewById(R.id.call_bank).setOnClickListener(this);
        fragmentView.findViewById(R.id.skype).setOnClickListener(this);
        fragmentView.findViewById(R.id.viber).setOnClickListener(this);
        fragmentView.findViewById(R.id.telegram).setOnClickListener(this);
        fragmentView.findViewById(R.id.whatsapp).setOnClickListener(this);
        fragmentView.findViewById(R.id.facebook).setOnClickListener(this);
        fragmentView.findViewById(R.id.vk).setOnClickListener(this);
        fragmentView.findViewById(R.id.twitter).setOnClickListener(this);
        fragmentView.findViewById(R.id.ok).setOnClickListener(this);

        // The version text is filled only through the host activity; see addAppVersion below.
        addAppVersion((TextView) fragmentView.findViewById(R.id.version));

        return fragmentView;
    }

    @Override
    public void onClick(View button) {

        // Tech support targets: 0 - developer, 1 - bank request, 2 - bank call
        switch (button.getId()) {
            // The bank_url case falls through to cv_website, so both open the same bank URL.
            case R.id.bank_url:
            case R.id.cv_website:
                Utils.startBrowser(getActivity(), getString(R.string.bank_url));
                break;
            case R.id.call_bank:
                // The numbers passed to onNextTechSupportFragment follow the target codes listed
                // in the comment above the switch.
                mListener.onNextTechSupportFragment(2);
                break;
            case R.id.cv_request_consult:
                getPresenter().requestConsult();
                break;
            case R.id.facebook:
                Utils.startBrowser(getActivity(), getString(R.string.facebook_url));
                break;
            case R.id.map:
                // The map item opens fragment code 2 only when a listener is attached.
                if (mListener != null)
                    mListener.onNextFragment((byte) 2);
                break;
            case R.id.ok:
                Utils.startBrowser(getActivity(), getString(R.string.ok_url));
                break;
            case R.id.skype:
                Utils.startBrowser(getActivity(), getString(R.string.skype_url));
                break;
            case R.id.telegram:
                Utils.startBrowser(getActivity(), getString(R.string.telegram_url));
                break;
            case R.id.twitter:
                Utils.startBrowser(getActivity(), getString(R.string.twi_url));
                break;
            case R.id.viber:
                // This intent is only used to check whether some installed app can handle
                // viber_url and is never started itself. If one can, viber_url is opened;
                // otherwise viber_url2 is opened.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.viber_url)));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    Utils.startBrowser(getActivity(), getString(R.string.viber_url));
                } else {
                    Utils.startBrowser(getActivity(), getString(R.string.viber_url2));
                }
                break;
            case R.id.vk:
                Utils.startBrowser(getActivity(), getString(R.string.vk_url));
                break;
            case R.id.whatsapp:
                Utils.startBrowser(getActivity(), getString(R.string.whatsapp_url));
                break;
            case R.id.write_bank:
                mListener.onNextTechSupportFragment(1);
                break;
            case R.id.write_dev:
                mListener.onNextTechSupportFragment(0);
                break;
        }
    }

    protected void addAppVersion(TextView tvAppVersion) {
        // Does nothing when the fragment is detached or hosted by an activity that is not a
        // BaseActivity, so the version text is left as it is.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).addAppVersion(tvAppVersion);
        }
    }

    @Override
    public int getTitle() {
        return R.string.contacts;
    }

    @Override
    public int getImgId() {
        // The cover image comes from this override, unlike FragmentLogin, which sets its image
        // with setImgId.
        return R.drawable.ic_phonebook_cover;
    }

    @Override
    protected LoginContactsPagePresenter initPresenter() {
        // The presenter receives the controller and this fragment; the consultation button calls
        // its requestConsult.
        return new LoginContactsPagePresenter(getController(), this);
    }
}
