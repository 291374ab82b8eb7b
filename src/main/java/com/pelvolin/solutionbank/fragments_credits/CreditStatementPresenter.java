/*
 * A credit-statement presenter that passes its model and view to CreditPresenter and adds no
 * behaviour of its own, plus an interface with no extra members.
 */
package com.pelvolin.solutionbank.fragments_credits;

import com.pelvolin.solutionbank.credits.CreditController;
import com.pelvolin.solutionbank.credits.CreditPresenter;

public class CreditStatementPresenter extends CreditPresenter {

    public CreditStatementPresenter(CreditController model, CreditFragmentInterface view) {
        super(model, view);
    }

    public interface CreditStatementInterface extends CreditFragmentInterface {
    }
}
