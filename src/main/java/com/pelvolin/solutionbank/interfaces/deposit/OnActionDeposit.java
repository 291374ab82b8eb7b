/*
 * Callbacks for the deposit screen's transfer, statement, pay and rename actions, each given the
 * view that was acted on.
 */
package com.pelvolin.solutionbank.interfaces.deposit;

import android.view.View;

public interface OnActionDeposit {

    void onTransferClick(View item);

    void onStatementClick(View item);

    void onPayClick(View item);

    void onRename(View item);
}
