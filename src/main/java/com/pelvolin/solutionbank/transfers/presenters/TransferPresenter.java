/*
 * Turns transfer screen actions into calls on TransferController, and passes the view interface
 * along where the controller must report back. Starting a transfer forwards a numeric type code,
 * the source id and, for phone transfers, the receiver client. The nested interface lists the
 * callbacks the view must handle when a receiver, card or currency changes.
 */
package com.pelvolin.solutionbank.transfers.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.transfers.TransferController;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.utils.DialogManager;

public class TransferPresenter extends BasePresenter<TransferController, TransferPresenter.TransferFragmentInterface> {

    public TransferPresenter(TransferController controller, TransferFragmentInterface view) {
        super(controller, view);
    }

    public void ownTransfer(String id) {
        // A transfer between own cards needs at least two eligible cards. With fewer, the user
        // only sees an alert and no transfer starts.
        if (getController().getCardsForOwnTransfer().size() < 2) {
            DialogManager.showAlertMessage(getController().getActivity(), R.string.cardCount);
        } else {
            getController().goToTransfer((byte) 5, id, null);
        }
    }

    public void foreignTransfer(String id) {
        getController().goToTransfer((byte) 6, id, null);
    }

    public void phoneTransfer(String id, ForeignClient receiver) {
        getController().goToTransfer((byte) 7, id, receiver);
    }

    public void showForeignOptions(String id, ForeignClient client, int currentCurrency) {
        getController().showForeignOptions(id, client, currentCurrency, getInterface());
    }

    public void transfer(String idFrom, String idTo, double sum, int payment, String tran, byte type, boolean isInUseInTemplate) {
        getController().transfer(idFrom, idTo, sum, payment, tran, type, isInUseInTemplate);
    }

    public void showChooseProductDialog(byte type, String tag, boolean isFrom) {
        // Only type 8 uses the tag or a separate picker. For example, type 8 with isFrom false
        // opens the repay card choice, while any other type ignores both tag and isFrom.
        if (type != 8) {
            getController().getActivity().chooseDlg(null, 100, null, false, -1);
        } else {
            if (isFrom)
                getController().getActivity().chooseDlg(null, 100, tag, false, -1);
            else
                getController().chooseOverCardToRepay(tag, new DlgChoice.DlgChoiceCompleate() {
                    @Override
                    public void compleateDlgChoice(ClProductItem item, int multiSelectedCount) {
                        getInterface().onForeignCardChanged(item.getId(), true);
                    }
                });
        }
    }

    public void showPhoneDialog(String id, String phone) {
        getController().setForeignPhone(id, phone, getInterface());
    }

    public interface TransferFragmentInterface extends BaseViewInterface {
        void onGotForeignClient(String id, ForeignClient client);

        void onForeignCardChanged(String id, boolean isPhoneChange);

        void onForeignCurrencyChanged(int currencyCode);
    }
}
