/*
 * Shows a retail transfer screen as a list, with RetailPresenter holding the logic and this
 * fragment acting as its passive view. The model given to instance() is stored in the arguments
 * bundle and handed to the presenter in initPresenter. onViewCreated builds the adapter, wires its
 * listener to the presenter and only then calls presenter.onViewCreated, so presenter callbacks
 * find the adapter ready. Later callbacks forward items and error flags to the adapter, show
 * dialogs, or pass the finished model and request on to mListener.
 */
package com.pelvolin.solutionbank.retail.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.dialog.DlgChoice
import com.pelvolin.solutionbank.retail.data.RetailDto
import com.pelvolin.solutionbank.retail.data.RetailTransferModel
import com.pelvolin.solutionbank.retail.presentation.adapters.RetailAdapter
import com.pelvolin.solutionbank.retail.presentation.presenters.RetailPresenter
import com.pelvolin.solutionbank.retail.presentation.views.RetailView
import com.pelvolin.solutionbank.utils.DialogManager

class RetailFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, RetailPresenter>(), RetailView {

    override fun initPresenter(): RetailPresenter {
        // If the arguments are missing or lack KEY_MODEL, the presenter receives null for the
        // model.
        return RetailPresenter(controller.retailController,
            this,
            arguments?.getParcelable(KEY_MODEL))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_retail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is made each time the view is created, so a recreated view never keeps
        // rows bound to an old one.
        adapter = RetailAdapter(context)
        adapter?.listener = presenter
        requireView().findViewById<RecyclerView>(R.id.rvRetail)?.layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rvRetail)?.adapter = adapter
        // This must stay after the adapter is attached, because the presenter may push data at
        // once through setData.
        presenter.onViewCreated()
    }

    /**
     * Null until onViewCreated runs, so the `?.` calls below do nothing before the view exists.
     */
    var adapter: RetailAdapter? = null

    override fun setTitleText(text: String) {
        // requireView throws if this is called while the fragment has no view.
        requireView().findViewById<TextView>(R.id.txtName)?.text = text
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    override fun setTitleToolbar(title: String) {
        // Stores the title in the inherited titleString field rather than writing it to a view
        // here.
        titleString = title
    }

    override fun showItemErrors(show: Boolean) {
        adapter?.showItemErrors(show)
    }

    override fun notifyAdapter() {
        // Redraws every row, for example after showItemErrors changes how items look.
        adapter?.notifyDataSetChanged()
    }

    override fun execute(model: RetailTransferModel, request: RetailDto) {
        mListener.onNextFragment(model, request)
    }

    override fun setPayPass() {
        controller.setUpPayPass()
    }

    override fun errorDlg(message: String) {
        DialogManager.showAlertMessage(context, message)
    }

    /**
     * Passes a product chosen outside this fragment, together with its request code, straight to
     * the presenter.
     */
    fun selectionProduct(product: String, requestCode: Int) {
        presenter.selectionProduct(product, requestCode)
    }

    override fun changePaymentSourceOrTarget(items: List<ClProductItem>, requestCode: Int) {
        val fragmentManager = activity?.supportFragmentManager
        // With no products to choose from, a snackbar is shown and no dialog opens.
        if (items.isEmpty()) {
            DialogManager.showSnackAlertMessage(view, R.string.no_card_message)
            return
        }
        val dlg = DlgChoice.newInstance(items, requestCode)
        dlg.show(fragmentManager!!, "DlgChoice")
    }

    override fun getImgId(): Int {
        return R.drawable.pay_and_transfer
    }

    companion object {
        const val KEY_MODEL: String = "key_model"
        /**
         * Use this instead of the constructor, so the model travels in the arguments bundle and is
         * still there when initPresenter reads it.
         */
        fun instance(model: RetailTransferModel): RetailFragment {
            val fragment = RetailFragment()
            val arguments = Bundle()
            with(arguments) {
                putParcelable(KEY_MODEL, model)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
