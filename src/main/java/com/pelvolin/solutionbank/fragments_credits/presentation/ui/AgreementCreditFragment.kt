/*
 * Shows the credit agreement step and forwards user actions to AgreementCreditPresenter, which
 * answers through the AgreementCreditView callbacks. Once the view exists, the fragment asks the
 * presenter for the link and offer texts. It then wires the underlined description to open a PDF,
 * the button to submit the switch state and entered text, and the repeat label to resend the SMS.
 * Opening the PDF needs both storage permissions. If they are missing, the fragment requests them
 * with code 100, and onRequestPermissionsResult then opens the presenter's base64 document.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.MainActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.common.CreditPdfOpener
import com.pelvolin.solutionbank.base.common.fromHtml
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.AgreementCreditView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.AgreementCreditPresenter
import com.pelvolin.solutionbank.fragments_credits.presentation.utils.Utils
import com.google.android.material.textfield.TextInputEditText

class AgreementCreditFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, AgreementCreditPresenter>(),
    AgreementCreditView {

    companion object {
        const val KEY_MODEL = "key_model"

        /**
         * The arguments bundle stays empty; the title is set on the instance directly.
         */
        fun instance(): AgreementCreditFragment {
            val fragment = AgreementCreditFragment()
            val arguments = Bundle()
            fragment.title = R.string.reg_credit_title
            fragment.arguments = arguments
            return fragment
        }
    }

    override fun initPresenter(): AgreementCreditPresenter =
        AgreementCreditPresenter(
            controller.selectionCreditController, this
        )


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_agreement_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter fills the link and offer text before the click listeners are attached.
        presenter.showLink()
        presenter.showOffer()
        requireView().findViewById<TextView>(R.id.titleAgreementCredit)?.apply {
            // Without LinkMovementMethod, links in the HTML set by showLink would not respond to
            // taps.
            movementMethod = LinkMovementMethod.getInstance()
        }
        requireView().findViewById<TextView>(R.id.descriptionAgreementCredit)?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.descriptionAgreementCredit)?.setOnClickListener {
            presenter.showPdf()
        }
        requireView().findViewById<Button>(R.id.btnAgreementCredit)?.setOnClickListener {
            // Both values are read at click time, so they reflect what the user has entered when
            // the button is pressed.
            presenter.next(
                requireView().findViewById<Switch>(R.id.switchAgreementCredit).isChecked,
                requireView().findViewById<TextInputEditText>(R.id.editTextAgreementCredit).text.toString()
            )
        }
        requireView().findViewById<TextView>(R.id.repeateSmsAgreementCredit)?.setOnClickListener {
            presenter.sendSms()
        }
    }

    override fun getImgId(): Int = R.drawable.credit_toolbar_cover

    override fun getTitle(): Int = R.string.reg_credit_title

    override fun showOffer(text: String) {
    }

    override fun showLink(text: String) {
        // The presenter's text goes through Utils.parseValueForLink and is then rendered as HTML,
        // which produces the clickable links.
        requireView().findViewById<TextView>(R.id.titleAgreementCredit)?.text = (Utils.parseValueForLink(text)).fromHtml
    }

    override fun showDialog(message: String) {
        // A detached fragment has no context, so the dialog is silently skipped.
        context?.let {
            val builder = AlertDialog.Builder(it,R.style.AppCompatAlertDialogStyle)
            with(builder) {
                setMessage(message)
                setCancelable(true)
                setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            }.create().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 100 matches the request in requestPermission. Only a non-empty presenter.base64 is
        // opened, and grantResults is not consulted.
        if (requestCode == 100) {
            if (presenter.base64.isNotEmpty()) {
                CreditPdfOpener.openPdf(activity, presenter.base64)
            }
        }
    }

    override fun requestPermission(base64: String) {
        // Both read and write storage must be granted to open the PDF immediately; a null context
        // or package manager counts as denied.
        if ((context?.packageManager?.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context?.packageName!!) ?: PackageManager.PERMISSION_DENIED) == PackageManager.PERMISSION_GRANTED &&
            (context?.packageManager?.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context?.packageName!!) ?: PackageManager.PERMISSION_DENIED) == PackageManager.PERMISSION_GRANTED) {
            CreditPdfOpener.openPdf(activity, base64)
        } else {
            // The result arrives in onRequestPermissionsResult with code 100, which reopens the
            // document from presenter.base64 rather than from this argument.
            requestPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                100
            )
        }
    }

    /**
     * The cast assumes the hosting activity is MainActivity; any other host throws
     * ClassCastException.
     */
    override fun showListAccountsCredit() {
        (activity as MainActivity).backToListAccountsCredit()
    }
}
