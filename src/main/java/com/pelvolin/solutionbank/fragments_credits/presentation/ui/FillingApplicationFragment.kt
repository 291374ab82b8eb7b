/*
 * Shows the credit questionnaire as a RecyclerView list driven by FillingApplicationPresenter. The
 * presenter builds the items from the PairValue list passed in the arguments and pushes changes
 * back through the view methods. The adapter renders the items and reports user actions to the
 * presenter, which is its listener. Item changes are forwarded to the adapter and dictionary or
 * window screens to MainActivity, and the Next button hands the adapter's current items to
 * nextStep.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.app.DatePickerDialog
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
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.HeaderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.WindowPlaceholderQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.QuestionnaireAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.FillingApplicationView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.FillingApplicationPresenter
import java.util.Calendar
import java.util.Date

/**
 * The credit application questionnaire: the order form's fields, sent with the payment password.
 */
class FillingApplicationFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, FillingApplicationPresenter>(), FillingApplicationView {

    /**
     * Null until onViewCreated, so each call through it uses ?. and is skipped before the view
     * exists.
     */
    private var adapter: QuestionnaireAdapter? = null

    companion object {
        const val KEY_LIST_PAIR_VALUE = "key_list_pair_value"

        /**
         * Stores the title and the PairValue list as a parcelable arguments entry, so the list
         * survives the fragment being recreated and reaches initPresenter.
         */
        fun instance(listPairValue: ArrayList<PairValue>): FillingApplicationFragment {
            val fragment = FillingApplicationFragment()
            val args = Bundle()
            args.putParcelableArrayList(KEY_LIST_PAIR_VALUE, listPairValue)
            fragment.title = R.string.filling_application_title
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the list back from the arguments; when it is missing, the presenter gets an empty list
     * rather than null.
     */
    override fun initPresenter(): FillingApplicationPresenter =
        FillingApplicationPresenter(controller.selectionCreditController, this,
            arguments?.getParcelableArrayList<PairValue>(KEY_LIST_PAIR_VALUE) ?: arrayListOf())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_verify_user_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvVerifyUserData)
        list.layoutManager = LinearLayoutManager(context)
        // A zero change duration turns off the change animation, so an item updated in place is
        // redrawn without the cross-fade.
        list.itemAnimator?.changeDuration = 0
        adapter = QuestionnaireAdapter(context)
        // The presenter is wired as the adapter's listener, and the adapter is attached to the
        // list, before the presenter is asked for items that arrive through setData.
        adapter?.listener = presenter
        list.adapter = adapter
        presenter.getItems()
        // Passes the adapter's item list as it currently stands, or null when there is no adapter.
        view.findViewById<Button>(R.id.btnVerifyUserDataCardNext).setOnClickListener { presenter.nextStep(adapter?.items) }
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    override fun setDictionaryValue(id: String, parentId: String, value: String, displayValue: String) {
        adapter?.setDictionaryValue(id, parentId, value, displayValue)
    }

    override fun setDate(item: DateQuestionnaireItem) {
        adapter?.setDate(item)
    }

    override fun clickHeader(item: HeaderQuestionnaireItem) {
        adapter?.onClickHeader(item)
    }

    override fun back() {
        fragmentManager?.popBackStack()
    }

    override fun backToList() {
        controller.selectionCreditController.screenManager.backToRouterOrListCredits()
    }

    /**
     * max and min are epoch milliseconds, with -1 meaning no limit; the picker opens on today's
     * date.
     */
    override fun showDatePicker(max: Long, min: Long, listener: ((date: Date) -> Unit)?) {
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            Calendar.getInstance().let {
                it.set(year, month, day)
                listener?.invoke(it.time)
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).apply {
            if (max != -1L) datePicker.maxDate = max
            if (min != -1L) datePicker.minDate = min
            show()
        }
    }

    /**
     * Not cancelable, so the dialog closes through OK, and dissmis runs whenever it is dismissed.
     */
    override fun showDialog(title: String, text: String, dissmis: () -> Unit) {
        val context = context ?: return
        AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { dissmis() }
            .create()
            .show()
    }

    /**
     * Unlike the overload above, this dialog can be cancelled with the back key and runs nothing
     * when it closes.
     */
    override fun showDialog(title: String, text: String) {
        val context = context ?: return
        AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setMessage(text)
            .setCancelable(true)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    override fun showDictionary(model: DictionaryTransferModel) {
        (activity as? MainActivity)?.showDictionary(model)
    }

    override fun showWindow(model: WindowTransferModel) {
        (activity as? MainActivity)?.showWindow(model)
    }

    override fun addWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem) {
        adapter?.addWindowPlaceHolder(item)
    }

    override fun removeWindowPlaceholder(item: WindowPlaceholderQuestionnaireItem) {
        adapter?.removeWindowPlaceHolder(item)
    }

    override fun error(item: BaseItem) {
        // Scrolls to the item only when the adapter holds it; the item's errors are shown either
        // way.
        val position = adapter?.items?.indexOf(item) ?: -1
        if (position != -1) view?.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.scrollToPosition(position)
        adapter?.showItemErrors(item, true)
    }

    override fun getImgId(): Int = R.drawable.credit_toolbar_cover
}
