/*
 * Shows the credit conditions screen and sends the user's actions to a ConditionsCreditPresenter.
 * When the view is created, it asks the presenter for the offer and underlines the description
 * text. The confirm button passes the switch state to the presenter, and tapping the description
 * asks for the PDF. The presenter answers through the ConditionsCreditView methods below: it can
 * open the agreement step, show a message dialog, or ask for storage permission. Once permission
 * is settled, the PDF is opened from base64 text, either at once or after the permission result
 * comes back.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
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
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.ConditionsCreditView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.ConditionsCreditPresenter

class ConditionsCreditFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, ConditionsCreditPresenter>(), ConditionsCreditView {
    companion object {
        const val KEY_MODEL = "key_model"

        /**
         * Builds the fragment with an empty argument bundle and the same title resource that
         * getTitle returns.
         */
        fun instance(): ConditionsCreditFragment {
            val fragment = ConditionsCreditFragment()
            val args = Bundle()
            fragment.title = R.string.reg_credit_title
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle() = R.string.reg_credit_title

    override fun getImgId() = R.drawable.credit_toolbar_cover

    /**
     * The presenter gets this fragment as its view, so its callbacks arrive in the override
     * methods of this class.
     */
    override fun initPresenter() = ConditionsCreditPresenter(controller.selectionCreditController, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_conditions_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.showOffer()

        // Assigning paintFlags replaces every existing paint flag with the underline flag alone,
        // rather than adding to them.
        requireView().findViewById<TextView?>(R.id.descriptionConditionsCredit)?.apply {
            paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }

        requireView().findViewById<Button?>(R.id.btnConditionsCredit)?.apply {
            setOnClickListener {
                // The switch is looked up and read at click time, so the presenter gets its
                // current checked state.
                presenter.confirm(requireView().findViewById<Switch>(R.id.switchConditionsCredit).isChecked)
            }
        }

        // The same description view gets a click listener that asks the presenter for the PDF.
        requireView().findViewById<TextView?>(R.id.descriptionConditionsCredit)?.apply {
            setOnClickListener {
                presenter.showPdf()
            }
        }
    }


    override fun showOffer(text: String) {
    }

    /**
     * Needs the host activity to be a MainActivity, because the plain cast throws for any other
     * host.
     */
    override fun showAgreementCredit() {
        (activity as MainActivity).agreementCredit()
    }

    override fun showDialog(message: String) {
        // If the fragment is not attached there is no context, and no dialog is shown.
        val context = context ?: return
        val dialog = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle).apply {
            setMessage(message)
            setCancelable(true)
            // The OK button only dismisses the dialog, and setCancelable(true) also lets the user
            // close it with back.
            setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
        }.create()

        dialog.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Code 100 matches the request made in requestPermission. The PDF text is taken from
            // presenter.base64 here, because the callback does not carry it.
            100 -> if (presenter.base64.isNotEmpty()) CreditPdfOpener.openPdf(activity, presenter.base64)
        }
    }

    override fun requestPermission(base64: String) {
        // With no context, the safe calls give null, the comparison is false, and the code goes on
        // to request permission.
        val permissionCheck1 = context?.packageManager?.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context?.packageName!!) == PackageManager.PERMISSION_GRANTED
        // The && means the read check runs only after the write check passes, so a true value here
        // means both permissions are granted.
        val permissionCheck2 = permissionCheck1 && context?.packageManager?.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, context?.packageName!!) == PackageManager.PERMISSION_GRANTED
        // Otherwise both permissions are asked for in one request, and the answer arrives in
        // onRequestPermissionsResult under code 100.
        if (permissionCheck1 && permissionCheck2) CreditPdfOpener.openPdf(activity, base64)
        else requestPermissions(
                arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE),
                100)
    }
}
