/*
 * Drives the screen that links, changes or removes SMS notifications for one card. It holds the
 * card hash, the current mobile provider resolved from its numeric code, and the operation type.
 * It builds the radio list of providers for the view. When the link button is clicked, it
 * validates the view's input and then asks CardController to apply the configuration. For UPDATE,
 * it sends nothing when neither the provider nor the phone has changed.
 */
package com.pelvolin.solutionbank.cards.presenters;

import android.app.Activity;
import android.view.View;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.CardController;
import com.pelvolin.solutionbank.cards.MobileProvider;
import com.pelvolin.solutionbank.cards.tasks.SetSmsNotificationTask;
import com.pelvolin.solutionbank.controls.SingleSelectRadioGroup;

import java.util.ArrayList;
import java.util.List;

public class SmsNotifCfgPresenter extends BasePresenter<CardController, SmsNotifCfgPresenter.SmsNotifCfgInterface> implements View.OnClickListener {

    private String mCard;
    private MobileProvider mProvider;
    private SetSmsNotificationTask.OperationType mOperationType;

    /**
     * providerType is turned into a MobileProvider with getByCode; that provider decides which
     * radio item starts checked.
     */
    public SmsNotifCfgPresenter(CardController controller, String cardHash, int providerType, SetSmsNotificationTask.OperationType opType, SmsNotifCfgInterface smsNotifCfgFragment) {
        super(controller, smsNotifCfgFragment);
        this.mCard = cardHash;
        this.mProvider = MobileProvider.getByCode(providerType);
        this.mOperationType = opType;
    }

    public String getCard() {
        return mCard;
    }

    /**
     * Adds one item per MobileProvider except UNKNOWN, in enum order, and checks the item whose
     * code equals the current provider's code. Titles come from the view's Activity, so the view
     * must be attached when this is called.
     */
    public List<SingleSelectRadioGroup.RadioItemModel> getProviders() {
        List<SingleSelectRadioGroup.RadioItemModel> items = new ArrayList<>();
        for (MobileProvider provider : MobileProvider.values()) {
            if (provider != MobileProvider.UNKNOWN) {
                items.add(new SingleSelectRadioGroup.RadioItemModel(provider.getCode(), provider.getTitle(getInterface().getActivity()), R.layout.single_radio_group_item, null, provider.getIconId())
                        .setChecked(provider.getCode() == getProvider().getCode()));
            }
        }
        return items;
    }

    public MobileProvider getProvider() {
        return mProvider;
    }

    public SetSmsNotificationTask.OperationType getOperationType() {
        return this.mOperationType;
    }

    public interface SmsNotifCfgInterface extends BaseViewInterface {
        boolean isPhoneValid();

        String getPhone();

        String getOldPhone();

        boolean isPayPassValid();

        String getPayPass(boolean catchError);

        Activity getActivity();

        void showError(int errorResId);

        SingleSelectRadioGroup.RadioItemModel getSelectedProvider();

        int getOldProviderCode();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_link) {
            boolean inputOk = true;

            if (this.getInterface().getSelectedProvider() == null) {
                inputOk = false;
                this.getInterface().showError(R.string.select_mobile_provider);
            }
            // the phone is validated even when no provider is selected
            if (!this.getInterface().isPhoneValid()) {
                inputOk = false;
            }
            // The pay password is checked only after the provider and phone checks have passed.
            if (inputOk && !this.getInterface().isPayPassValid()) {
                inputOk = false;
            }

            if (inputOk) {
                // Example: for UPDATE, an unchanged provider code plus an identical phone string
                // shows service_attrs_has_no_changes and sends nothing, while changing either one
                // sends the request. The phone comparison is exact string equality.
                if (this.getOperationType() == SetSmsNotificationTask.OperationType.UPDATE
                        && this.getInterface().getSelectedProvider().getIdentifier() == this.getInterface().getOldProviderCode()
                        && this.getInterface().getPhone().equals(this.getInterface().getOldPhone())) {
                    getInterface().showError(R.string.service_attrs_has_no_changes);
                } else {
                    // The selected item's identifier is a provider code and is turned back into a
                    // MobileProvider. getPayPass(true) is read only at this point.
                    this.getController().applySmsNotificationConfig(this.getCard(), MobileProvider.getByCode(this.getInterface().getSelectedProvider().getIdentifier()),
                            this.getInterface().getPhone(), this.getInterface().getPayPass(true), this.getOperationType());
                }
            }
        }
    }
}
