package com.pelvolin.solutionbank.fragments_credits.presentation.ui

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
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.items.DateQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.data.models.WindowTransferModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.QuestionnaireAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.WindowQuestionnaireView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.WindowQuestionnairePresenter

/**
 * Questionnaire screen. The presenter supplies the list content and does the validation; this
 * class forwards results to the adapter and shows dialogs.
 */
class WindowQuestionnaireFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, WindowQuestionnairePresenter>(), WindowQuestionnaireView {

    private var adapter: QuestionnaireAdapter? = null

    companion object {

        const val KEY_MODEL = "key_model"

        fun instance(windowTransferModel: WindowTransferModel):WindowQuestionnaireFragment {
            val fragment = WindowQuestionnaireFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_MODEL, windowTransferModel)
            fragment.titleString = windowTransferModel.title
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * The model comes from the arguments set in instance(), so it is null if the fragment was
     * created any other way.
     */
    override fun initPresenter(): WindowQuestionnairePresenter =
            WindowQuestionnairePresenter(controller.selectionCreditController, this, arguments?.getParcelable(KEY_MODEL))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_verify_user_data, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Must run after initViews(), because setData() drops the items while the adapter is still
        // null.
        presenter.getItems()

        // Passes the adapter's current items, user edits included, to the presenter; this is null
        // if no adapter was set.
        this.view!!.findViewById<Button>(R.id.btnVerifyUserDataCardNext)?.setOnClickListener { presenter.nextStep(adapter?.items) }
    }

    private fun initViews() {
        view!!.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.layoutManager = LinearLayoutManager(context)
        // A zero change duration stops the cross-fade on each item update, such as a picked date
        // or dictionary value.
        view!!.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.itemAnimator?.changeDuration = 0
        view!!.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.setHasFixedSize(true)

        adapter = QuestionnaireAdapter(context)
        adapter?.listener = presenter
        view!!.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.adapter = adapter
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    override fun setDate(item: DateQuestionnaireItem) {
        adapter?.setDate(item)
    }

    override fun showDictionary(model: DictionaryTransferModel) {
        val activity = (activity as? MainActivity)
        // Does nothing when the host is not MainActivity.
        activity?.showDictionary(model)
    }

    override fun setDictionaryValue(id: String, parentId: String, value: String, displayValue: String) {
        adapter?.setDictionaryValue(id, parentId, value, displayValue)
    }

    override fun onBack() {
        fragmentManager?.popBackStack()
    }

    override fun showDialog(title: String, text: String) {
        context?.run {
            val builder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            with(builder) {
                setTitle(title)
                setMessage(text)
                setCancelable(true)
                setPositiveButton(R.string.ok) { dialogInterface, _ -> dialogInterface.dismiss() }
            }

            builder.create().show()
        }
    }

    override fun error(item: BaseItem) {
        val position = adapter?.items?.indexOf(item)
        // indexOf gives -1 when the item is not in the list. The errors below are still marked
        // even when no scroll happens.
        if (position != -1 && position != null) view!!.findViewById<RecyclerView>(R.id.rvVerifyUserData)?.scrollToPosition(position)
        adapter?.showItemErrors(item, true)
    }

    override fun getImgId(): Int = R.drawable.credit_toolbar_cover

}
