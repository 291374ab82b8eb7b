/*
 * Shows one step of a credit application as a RecyclerView list and acts as the MpzCreditView for
 * MpzCreditPresenter. newInstance packs the transfer model, an optional shop id and a first-step
 * flag into the fragment arguments. initPresenter reads them back, and onViewCreated then hands
 * control to the presenter. setItems builds the list adapter, which is the state shared by the
 * item-editing methods. Those methods reach it null-safely, so they do nothing before setItems
 * runs. Navigation, dialogs and the activity result go through the controller, its screen manager,
 * DialogManager or the host activity.
 */
package com.pelvolin.solutionbank.mpz.presentation

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.adapters.DefaultBSDAdapter
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.CreditPdfOpener
import com.pelvolin.solutionbank.base.common.fromHtml
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.controls.BottomSheetDialog
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.items.BaseInputCreditItem
import com.pelvolin.solutionbank.mpz.data.items.DateCreditItem
import com.pelvolin.solutionbank.mpz.data.items.GridCreditItem
import com.pelvolin.solutionbank.mpz.presentation.adapters.MpzCreditAdapter
import com.pelvolin.solutionbank.units.BSDItem
import com.pelvolin.solutionbank.utils.DialogManager
import com.pelvolin.solutionbank.utils.PermissionUtils
import java.util.Calendar
import java.util.Date

/**
 * Does no business logic itself: each view call either updates the adapter or opens a dialog,
 * screen or activity result.
 */
open class MpzCreditFragment: BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, MpzCreditPresenter>(), MpzCreditView {
    companion object {
        const val KEY_MODEL = "model"
        private const val FROM_APPLICATIONS = "from_applications"
        private const val FIRST_STEP = "first_step"

        const val SHOP_ID: String = "shop_id"

        fun newInstance(
            model: CreditTransferModel,
            externalShopId: String?,
            isFirstStep: Boolean?
        ): MpzCreditFragment {
            val fragment = MpzCreditFragment()
            fragment.title = R.string.select_credit_title
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            args.putString(SHOP_ID, externalShopId)
            // A null flag is stored as false, so the argument always holds a Boolean.
            args.putBoolean(FIRST_STEP, isFirstStep ?: false)
            fragment.arguments = args

            return fragment
        }
    }

    var adapter : MpzCreditAdapter? = null
    /**
     * If arguments are absent, the model, shop id and flag all reach the presenter as null; if
     * they exist, the flag is a plain Boolean.
     */
    override fun initPresenter()
        = MpzCreditPresenter(controller.getMpzCreditController(), this,
        arguments?.getParcelable(KEY_MODEL),
        arguments?.getString(SHOP_ID),
        arguments?.getBoolean(FIRST_STEP))

    override fun getImgId(): Int = R.drawable.credit_toolbar_cover

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_mpz_credit, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.onViewCreated()
    }

    override fun setItems(items: List<BaseItem>, isFirstStep: Boolean?) {
        // Each call creates a fresh adapter and replaces the old one on the RecyclerView, so
        // earlier additions or deletions are dropped; item events go to the presenter as listener.
        adapter = MpzCreditAdapter(requireContext(), isFirstStep)
        requireView().findViewById<RecyclerView>(R.id.rvMpzCredit)?.layoutManager = LinearLayoutManager(requireContext())
        adapter?.setItems(items)
        adapter?.listener = presenter
        requireView().findViewById<RecyclerView>(R.id.rvMpzCredit)?.adapter = adapter

        // Only an explicit true shows the caption on a white background; false or null hides it
        // and uses the light grey background.
        if(isFirstStep == true) {
            requireView().findViewById<LinearLayout>(R.id.mpzCreditCaptionContainer)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.root)?.setBackgroundColor(resources.getColor(R.color.white))
        }
        else {
            requireView().findViewById<LinearLayout>(R.id.mpzCreditCaptionContainer)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.root)?.setBackgroundColor(resources.getColor(R.color.colorLightGrey))
        }
    }

    override fun showDatePicker(
        max: Long,
        min: Long,
        listener: (Date) -> Unit
    ) {
        // The dialog opens on today's date; the second Calendar keeps the current time of day and
        // replaces only year, month and day, so the Date passed on carries the pick time.
        Calendar.getInstance().let {
            DatePickerDialog(requireContext(), DatePickerDialog.OnDateSetListener { _, year, month, day ->
                Calendar.getInstance().let {
                    // DatePicker months are zero-based like Calendar's, so the value passes
                    // through unchanged.
                    it.set(year, month, day)
                    listener(it.time)
                }
            }, it.get(Calendar.YEAR),
                it.get(Calendar.MONTH),
                it.get(Calendar.DAY_OF_MONTH)).apply {
                // -1 marks an absent bound; other values are used as epoch milliseconds for the
                // picker limits.
                if (max != -1L) {
                    datePicker.maxDate = max
                }
                if (min != -1L) {
                    datePicker.minDate = min
                }
                show()
            }
        }
    }

    override fun deleteItems(itemsForDel: List<BaseCreditItem>) {
        adapter?.deleteItems(itemsForDel)
    }

    override fun addItems(itemsForAdd: List<BaseCreditItem>, item: BaseCreditItem) {
        adapter?.addItems(itemsForAdd, item)
    }

    override fun setDate(item: DateCreditItem) {
        adapter?.setDate(item)
    }

    /**
     * Answers through the callback; it receives null until setItems has created the adapter.
     */
    override fun getItems(items: (List<BaseItem>?) -> Unit) {
        items(adapter?.items)
    }

    override fun nextStep(
        model: CreditTransferModel?,
        withReplace: Boolean,
        externalShopId: String?
    ) {
        controller.getMpzCreditController().getScreenManager().showNextStepCredit(model, withReplace, externalShopId)
    }

    override fun checkMultiSelection(item: GridCreditItem) {
        adapter?.checkMultiSelection(item)
        // Redraws every row after the selection change.
        adapter?.notifyDataSetChanged()
    }

    override fun showFile(
        fileName: String,
        value: String
    ) {
        // The PDF opens only inside the callback passed to the permission check; the HTML file
        // name is reduced to plain text before use.
        PermissionUtils.checkPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), {
            CreditPdfOpener.openPdf(activity as Activity, value, fileName.fromHtml.toString())
        })
    }

    override fun setDictionaryValue(item: BaseInputCreditItem) {
        adapter?.setDictionaryValue(item)
    }

    override fun showDictionary(
        title: String,
        items: List<BSDItem>,
        callback: BottomSheetDialog.BSDListener
    ) {
        // This local adapter shadows the list adapter field and only feeds the bottom sheet rows.
        val adapter = DefaultBSDAdapter(R.layout.bsd_item)
        controller.showBottomSheetDialog(title, items, false, adapter, callback)
    }

    override fun showDlgMessage(@StringRes messageId: Int, @StringRes titleId: Int) {
        DialogManager.showAlertMessage(requireContext(), messageId, titleId)
    }

    override fun onBack() {
        controller.getMpzCreditController().getScreenManager().onCreditBackPressedWithFinish()
    }

    override fun showItemErrors(show: Boolean) {
        adapter?.showItemErrors(show)
        // Scrolls to the first error position; if there is none, it falls back to the item count,
        // and to 0 without an adapter. For example, with 10 items and no error it scrolls to 10.
        requireView().findViewById<RecyclerView>(R.id.rvMpzCredit)?.scrollToPosition(adapter?.getErrorPosition() ?: adapter?.items?.size ?: 0)
    }

    override fun showDlgMsg(message: String) {
        DialogManager.showAlertMessage(requireContext(), message)
    }

    override fun messageResult(message: String?) {
        // The message goes back under "key_message" with RESULT_OK, and the activity closes, so
        // whoever started it receives the result.
        val result = Intent()
        result.putExtra("key_message", message)
        activity?.setResult(Activity.RESULT_OK, result)
        activity?.finish()
    }
}
