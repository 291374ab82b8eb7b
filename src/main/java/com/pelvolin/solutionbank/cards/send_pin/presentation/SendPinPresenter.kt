/*
 * Holds the card id and the masked phone, fills the info text when the view is ready, and asks the
 * card controller to send the PIN by SMS, showing a dialog when the handler gets the response.
 */
package com.pelvolin.solutionbank.cards.send_pin.presentation

import com.pelvolin.solutionbank.BasePresenter
import com.pelvolin.solutionbank.base.common.FormatUtils
import com.pelvolin.solutionbank.cards.CardController
import com.pelvolin.solutionbank.cards.send_pin.domain.SendPinTask
import com.pelvolin.solutionbank.response.BaseResponseHandler

class SendPinPresenter(
    val controller: CardController,
    val view: SendPinView,
    val cardId: String?
): BasePresenter<CardController, SendPinView>(controller, view) {

    var formattedPhone = ""

    fun onViewCreated() {
        // Must run before getCardPin, which reuses this value in the dialog.
        formattedPhone = FormatUtils.formatMaskedPhoneNumber(controller.clMainSys.user.phoneNumber, "*", "", "", "")
        view.setInfoMessage(formattedPhone)
    }

    fun getCardPin() {
        controller.sendCardPinBySms(cardId, object : BaseResponseHandler<SendPinTask>() {
            override fun handleResponse(task: SendPinTask) {
               view.showDialog(formattedPhone)
            }

        })
    }
}
