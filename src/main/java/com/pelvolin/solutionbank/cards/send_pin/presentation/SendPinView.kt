/*
 * Calls the presenter makes on the PIN screen, each taking the masked phone.
 */
package com.pelvolin.solutionbank.cards.send_pin.presentation

import com.pelvolin.solutionbank.BaseViewInterface

interface SendPinView: BaseViewInterface {
    fun setInfoMessage(phone: String)
    fun showDialog(phone: String)
}
