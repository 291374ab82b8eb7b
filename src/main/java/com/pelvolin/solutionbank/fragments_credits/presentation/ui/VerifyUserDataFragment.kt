/*
 * Shows a credit application questionnaire, lets the user move on to the next step and opens a PDF
 * once storage permissions are granted. The SelectionCardTransfersModel and the withSelectionCard
 * flag given to instance travel in the arguments Bundle to VerifyUserDataPresenter. After the list
 * is set up, the presenter fills it through setData and updates single rows through setDate and
 * clickHeader. The Next button sends the adapter's current items to nextStep, unless the user has
 * no pay pass, in which case pass setup starts instead. For documents, requestPermission opens the
 * base64 content directly or first requests storage access.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.MainActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.CreditPdfOpener
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.QuestionnaireAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.VerifyUserDataView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.VerifyUserDataPresenter

class VerifyUserDataFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, VerifyUserDataPresenter>(), VerifyUserDataView {
    private var adapter: QuestionnaireAdapter? = null

    companion object {
        const val KEY_MODEL = "key_model"
        const val KEY_MODEL_SELECTION_CARD = "key_model_selection_card"
        /**
         * The model goes in as a Parcelable and the flag as a Boolean, so initPresenter reads them
         * back from the arguments, which the framework keeps across fragment recreation.
         */
        fun instance(model: SelectionCardTransfersModel, withSelectionCard: Boolean): VerifyUserDataFragment {
            val f = VerifyUserDataFragment()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            args.putBoolean(KEY_MODEL_SELECTION_CARD, withSelectionCard)
            f.title = R.string.verify_user_data_title
            f.arguments = args
            return f
        }
    }

    override fun initPresenter(): VerifyUserDataPresenter {
        // If arguments is null, both values reach the presenter as null; getBoolean gives false
        // when the key is missing.
        return VerifyUserDataPresenter(controller.getSelectionCreditController(), this,
                arguments?.getParcelable(KEY_MODEL),
                arguments?.getBoolean(KEY_MODEL_SELECTION_CARD))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_verify_user_data, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        presenter.getItems()
        (requireView().findViewById(R.id.btnVerifyUserDataCardNext) as Button?)?.
            setOnClickListener {
                // Without a pass, the click only starts pass setup, and nextStep is not called in
                // this branch.
                if (!mainSys!!.user.isPassExists) {
                    controller!!.setUpPayPass()
                } else {
                    // Passes the adapter's live item list, so rows edited in the questionnaire are
                    // what the presenter checks; this is null if the adapter was never created.
                    presenter.nextStep(adapter?.items)
                }
            }
    }

    private fun initViews() {
        (requireView().findViewById(R.id.rvVerifyUserData) as RecyclerView?)?.
        layoutManager = LinearLayoutManager(context)
        (requireView().findViewById<RecyclerView>(R.id.rvVerifyUserData)?.
                itemAnimator)?.changeDuration = 0
        // Setting changeDuration to 0 makes item change animations run with no duration, so
        // setDate and clickHeader updates show at once.
        requireView().findViewById<RecyclerView>(R.id.rvVerifyUserData).
                setHasFixedSize(true)
        // Like the list in SelectionCreditFragment, the adapter's listener is the presenter, which
        // receives row events.
        adapter = QuestionnaireAdapter(context)
        adapter?.listener = presenter
        (requireView().findViewById(R.id.rvVerifyUserData) as RecyclerView?)?.
                adapter = adapter
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    override fun setDate(item: DateQuestionnaireItem) {
        adapter?.setDate(item)
    }

    override fun clickHeader(item: HeaderQuestionnaireItem) {
        adapter?.onClickHeader(item)
    }

    override fun showFillingApplication(listPairValue: ArrayList<PairValue>) {
        (activity as? MainActivity)?.showFillingApplication(listPairValue)
    }

    // Opens the PDF when storage permissions are granted, otherwise requests them
    override fun requestPermission(base64: String) {
        val permissionWrite = context?.
            packageManager?.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context?.packageName!!) ==
            PackageManager.PERMISSION_GRANTED
        // Read access is checked only when write access is granted, so the PDF opens directly only
        // if both are granted; for example, write granted and read denied leads to a request for
        // both.
        val permissionRead = if (permissionWrite) {
            context?.packageManager?.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, context?.packageName!!) ==
                PackageManager.PERMISSION_GRANTED
        } else false
        if (permissionWrite && permissionRead) {
            CreditPdfOpener.openPdf(activity, base64)
        } else {
            // Request code 100 matches the check in onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 100)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The document comes from presenter.base64, because the string passed to requestPermission
        // is not stored in this fragment; an empty string opens nothing.
        if (requestCode == 100 && presenter.base64.isNotEmpty()) {
            CreditPdfOpener.openPdf(activity, presenter.base64)
        }
    }

    override fun showDialog(title: String, text: String) {
        // Returns without a dialog when the fragment is no longer attached.
        val context = context ?: return
        val builder = AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(title)
        builder.setMessage(text)
        builder.setCancelable(true)
        // The single button only dismisses the dialog, and setCancelable(true) also lets the user
        // close it with back.
        builder.setPositiveButton(
                R.string.ok
        ) { dialog, _ -> dialog.dismiss() }
        val alert = builder.create()
        alert.show()
    }

    override fun getImgId(): Int {
        return R.drawable.credit_toolbar_cover
    }

    override fun getTitle(): Int {
        return R.string.filling_application_title
    }

}
