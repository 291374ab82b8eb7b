/*
 * Builds the payments-and-transfers menu and routes each tapped item to the next screen,
 * optionally tied to a bank product whose code arrives in the arguments. onCreateView assembles
 * PaymentListItem rows, where caption-only rows act as headers. It adds the wallet section only
 * when the user has a service id for it, and the transfer section unless the product is a deposit
 * marked as a current account. onPaymentClick checks demo mode, card validity and payment sources
 * before calling the listener, while transfer items go through TransferPresenter and
 * TransferController, which call back into this fragment. QR scans come back through
 * onActivityResult and the EPOS controller into onEposDialogConfirmPay.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.PaymentsAdapter;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.controls.PhoneLayout;
import com.pelvolin.solutionbank.epos.EposListener;
import com.pelvolin.solutionbank.epos.EposModel;
import com.pelvolin.solutionbank.transfers.TransferController;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.transfers.presenters.TransferPresenter;
import com.pelvolin.solutionbank.units.PaymentListItem;
import com.pelvolin.solutionbank.utils.DialogManager;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FragmentPaymentChoose extends BaseTypizedFragment
        <BaseSignedActivity, ScreenManager, MainController, TransferPresenter>
        implements PaymentsAdapter.OnItemClickListener, TransferPresenter.TransferFragmentInterface, PhoneLayout.PhoneLayoutInterface, EposListener {
	
	private static final String PRODUCT_ID = "product_id";
	
	@SuppressWarnings("all")
    public static FragmentBase newInstance(String productId) {
        Bundle bundle = new Bundle();
        // The key is stored only for a non-null id, so later code tests containsKey or gets null
        // for it.
        if(productId != null)
        bundle.putString(FragmentPaymentChoose.PRODUCT_ID, productId);

        FragmentBase fragment = new FragmentPaymentChoose();

        fragment.setTitle(R.string.payments_caption);
        fragment.setImgId(R.drawable.pay_and_transfer_cover);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	String productId = null;
    	
    	if(getArguments() != null)
    	productId = getArguments().getString(FragmentPaymentChoose.PRODUCT_ID);
    	
    	ClBaseBankObj clBaseBankObj = null;
    	
    	// An empty or missing code leaves clBaseBankObj null, which keeps every section in the
    	// list.
    	if(!TextUtils.isEmpty(productId))
    	clBaseBankObj = getMainSys().findObjByCode(productId);
    	
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        
        List<PaymentListItem> items = new ArrayList<>();
        // A PaymentListItem built from a caption alone is a section header; the others carry an
        // icon and the id that onPaymentClick switches on.
        items.add(new PaymentListItem(getString(R.string.payments_header_caption)));
        items.add(new PaymentListItem((byte) 0, getString(R.string.payment_for_services), R.drawable.erip_cover));
        items.add(new PaymentListItem((byte) 1, getString(R.string.requsitest_payment_caption), R.drawable.po_rekvezitam_cover));
        items.add(new PaymentListItem((byte) 2, getString(R.string.quick_payment_caption), R.drawable.quick_payment_cover));
        items.add(new PaymentListItem((byte) 3, getString(R.string.one_click_payment_caption), R.drawable.one_button_cover));
        items.add(new PaymentListItem((byte) 4, getString(R.string.autoPayCaption), R.drawable.ic_autopay_cover));
        
        items.add(new PaymentListItem((byte) 10, getString(R.string.title_charity), R.drawable.ic_charity));
        items.add(new PaymentListItem((byte) 11, getString(R.string.title_qr), R.drawable.qr_code));
        // The wallet header and item appear only when the user's service id for it is non-null and
        // non-empty.
        if(getMainSys().getUser().getQiwiServiceId() != null && !getMainSys().getUser().getQiwiServiceId().isEmpty()) {
            items.add(new PaymentListItem(getString(R.string.qiwi_wallet)));
            items.add(new PaymentListItem((byte) 9, getString(R.string.top_up_qiwi_wallet), R.drawable.ic_qiwi));
        }
        // Transfers are hidden only for a deposit that reports isCurrentAccount; no product, a
        // card, or any other object keeps them.
        if(clBaseBankObj == null || !(clBaseBankObj instanceof ClDeposit) || !((ClDeposit) clBaseBankObj).isCurrentAccount()) {
            items.add(new PaymentListItem(getString(R.string.transfer_header_caption)));
            items.add(new PaymentListItem((byte) 5, getString(R.string.transfer_caption), R.drawable.transfer1_cover));
            items.add(new PaymentListItem((byte) 6, getString(R.string.out_transfer_caption), R.drawable.transfer_reshenie_cover));
            items.add(new PaymentListItem((byte) 7, getString(R.string.phone_transfer_caption), R.drawable.ic_phone_transfer_cover));
        }
        
        PaymentsAdapter adapter = new PaymentsAdapter(items, this);
        mRecyclerView.setAdapter(adapter);
        
        return view;
    }
    
    @Override
    public void onPaymentClick(PaymentListItem payment) {
    	Bundle bundle = getArguments();
        switch (payment.getId()){
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 9:
            case 10:
            case 11:
            	// Ids 0 and 2 pass even in demo mode; every other id in this group does nothing
            	// when onDemoMode returns true. With a product in the arguments, the next screen
            	// gets that product's code, unless the product is a card that is not valid, in
            	// which case an alert is shown. Without a product, at least one payment source
            	// must exist, or the no-source alert is shown.
            	if(payment.getId() == 0 || payment.getId() == 2 || !mListener.onDemoMode(null)) {
            		if(bundle != null && bundle.containsKey(PRODUCT_ID)) {
	            		ClBaseBankObj baseBankObj = getMainSys().findObjByCode(bundle.getString(PRODUCT_ID));
	            		if(baseBankObj instanceof ClCard && !((ClCard) baseBankObj).isValid())
	            			DialogManager.showAlertMessage(getActivity(), R.string.uCanntDoIt);
		            	else
	            			mListener.onNextFragment(payment.getId(), bundle.getString(PRODUCT_ID));
	            	} else if(getMainSys().getPaymentSourceList().size() > 0)
                        mListener.onNextFragment(payment.getId());
	            	else
	            		DialogManager.showAlertMessage(getContext(), R.string.no_payment_source);
            	}
                break;
            case 5:
            	// For ids 5 to 7 the argument is null when the fragment was made without a product
            	// id, and it is passed on as is.
            	getPresenter().ownTransfer(getArguments().getString(PRODUCT_ID));
                break;
            case 6:
            	getPresenter().foreignTransfer(getArguments().getString(PRODUCT_ID));
                break;
            case 7:
            	// Opens phone entry with no phone. The controller answers through
            	// onGotForeignClient, and a contact pick re-enters through onContactSelected with
            	// the chosen number.
            	showPhoneForTransferDialog(getArguments().getString(PRODUCT_ID), null);
                break;
            default:
                // Ids not listed above are forwarded unchanged to the listener.
                mListener.onNextFragment(payment.getId());
        }
    }
    
    /**
     * The text of a QR code scanned from this screen (item 11) goes to the EPOS controller, which
     * looks the service up and asks to confirm.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for results that are not a scan; those results, and a
        // scan with no contents, go to the superclass.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            getController().getEposController().onGetEposData(result.getContents(), this);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the payment of the service found for the code, from this screen's product or else the
     * first payment source; the maker then takes the service id from the user.
     */
    @Override
    public void onEposDialogConfirmPay(EposModel eposModel) {
        Bundle bundle = getArguments();
        // The product comes from the arguments when present, otherwise from the first payment
        // source; with neither, the no-source alert ends the flow.
        ClBaseBankObj product = bundle != null && bundle.containsKey(PRODUCT_ID) ? getMainSys().findObjByCode(bundle.getString(PRODUCT_ID)) : null;
        if (product == null && getMainSys().getPaymentSourceList().size() > 0)
            product = getMainSys().getPaymentSourceList().get(0);
        if (product == null) {
            DialogManager.showAlertMessage(getContext(), R.string.no_payment_source);
            return;
        }
        ((BaseSignedActivity) getActivity()).eposModel = eposModel;
        getMainSys().getUser().setServiceId(eposModel.getServiceDataId());
        // The product's map is built first and ServiceId is written into it afterwards, so the
        // value from the EPOS data replaces any ServiceId the map already had.
        Map<String, String> map = product.getMap(getMainSys().getUser(), null);
        map.put("ServiceId", eposModel.getServiceDataId());
        // 0 is the same id the payment-for-services item uses in onPaymentClick.
        mListener.onNextFragment(0, product.getId(), map, null);
    }

    private TransferController getTransferController() {
    	return getController().getTransferController();
    }
    
    @NonNull
    @Override
    protected TransferPresenter initPresenter() {
    	// The presenter works through the transfer controller and reports to this fragment through
    	// TransferFragmentInterface.
    	return new TransferPresenter(getTransferController(), this);
    }
	
	@Override
	public void onContactButtonClick(TextView textView) {
    	
	}
	
	@Override
	public void onForeignCardChanged(String s, boolean b) {
    	
	}
	
	@Override
	public void onForeignCurrencyChanged(int i) {
    	
	}
	
	private void showPhoneForTransferDialog(final String sourceId, String phone) {
    	getTransferController().setForeignPhone(sourceId, phone, this);
	}
	
	@Override
	public void onGotForeignClient(String phone, ForeignClient foreignClient) {
		// Hands the phone and the client the controller found to the presenter, which starts the
		// phone transfer.
		getPresenter().phoneTransfer(phone, foreignClient);
	}
	
	@Override
	public void onContactSelected(int id, String phone) {
		showPhoneForTransferDialog(getArguments().getString(PRODUCT_ID), phone);
	}
}
