/*
 * Callback that receives the parsed model when the payment dialog is confirmed.
 */
package com.pelvolin.solutionbank.epos;

public interface EposListener {
    public void onEposDialogConfirmPay(EposModel eposModel);
}
