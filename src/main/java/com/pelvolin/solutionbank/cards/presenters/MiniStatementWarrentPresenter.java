/*
 * Passes a card hash from the mini-statement screen to CardController.showMiniStatement. The view
 * interface declares nothing beyond BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.CardController;

public class MiniStatementWarrentPresenter extends BasePresenter<CardController, MiniStatementWarrentPresenter.MiniStatementWarrentInterface> {

    public MiniStatementWarrentPresenter(CardController controller, MiniStatementWarrentInterface miniStatementFragment) {
        super(controller, miniStatementFragment);
    }

    public void showMiniStatement(String hash) {
        this.getController().showMiniStatement(hash);
    }

    public interface MiniStatementWarrentInterface extends BaseViewInterface {
    }
}
