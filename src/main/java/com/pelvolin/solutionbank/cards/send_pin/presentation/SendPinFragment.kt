/*
 * Screen that shows the masked phone number a card PIN will be sent to and requests it on a button
 * press. The card id travels in the fragment arguments from newInstance to initPresenter, and the
 * presenter then drives the view through setInfoMessage and showDialog.
 */
package com.pelvolin.solutionbank.cards.send_pin.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.utils.DialogManager

class SendPinFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, SendPinPresenter>(),
    SendPinView {

    override fun initPresenter(): SendPinPresenter {
        // Reads the id stored by newInstance; it is null when the fragment was built without
        // arguments.
        return SendPinPresenter(controller.cardController, this, arguments?.getString(KEY_ID))
    }

    companion object {
        private const val KEY_ID = "_key_id"

        fun newInstance(cardId: String): SendPinFragment {
            return SendPinFragment().also {
                it.setTitle(R.string.get_pin_code)
                it.setImgId(R.drawable.ic_pin_white)
                // Kept in arguments rather than a field so the id survives the system recreating
                // the fragment.
                it.arguments = Bundle().also { args ->
                    args.putString(KEY_ID, cardId)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_card_pin, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter fills the info text before the button is wired, so any tap comes after
        // formattedPhone is set.
        presenter.onViewCreated()
        requireView().findViewById<Button?>(R.id.btnGet)?.setOnClickListener { presenter.getCardPin() }
    }

    override fun setInfoMessage(phone: String) {
        requireView().findViewById<TextView?>(R.id.sendPinInfo)?.text = getString(R.string.send_card_pin_info, phone)
    }

    override fun showDialog(phone: String) {
        DialogManager.showAlertMessage(requireContext(), getString(R.string.send_pin_sussess, phone), getString(R.string.warning))
    }
}
