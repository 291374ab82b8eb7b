/*
 * Shows a list of credit options and hands the user's pick to the screen for choosing a card. The
 * presenter is built from the controller's selection-credit controller. Once the view exists, the
 * list is set up and the presenter is asked for items, which it pushes back through setData.
 * Because the adapter's listener is the presenter, row clicks go to the presenter, which calls
 * showSelectionCards or showSelectionOverdraftCards, and both forward the model to MainActivity.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.MainActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.SelectionCreditAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCreditView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.SelectionCreditPresenter

class SelectionCreditFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, SelectionCreditPresenter>(), SelectionCreditView {

    private var adapter: SelectionCreditAdapter? = null

    companion object {
        const val KEY_MODEL = "key_model"
        /**
         * Sets the toolbar title resource and attaches an arguments Bundle with no entries in it.
         */
        fun instance(): SelectionCreditFragment {
            val f = SelectionCreditFragment()
            val args = Bundle()
            f.title = R.string.selection_credit_title
            f.arguments = args
            return f
        }
    }

    override fun initPresenter(): SelectionCreditPresenter {
        return SelectionCreditPresenter(controller.getSelectionCreditController(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_selection_credit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews has to run before getItems so the adapter exists when setData arrives; if it
        // were still null, the null-safe call in setData would drop the items.
        initViews()
        presenter.getItems()
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rvSelectionCredit)
                .layoutManager = LinearLayoutManager(context)
        adapter = SelectionCreditAdapter(context)
        // With the presenter as listener, the presenter receives row clicks and decides which
        // selection screen to open.
        adapter?.listener = presenter
        requireView().findViewById<RecyclerView>(R.id.rvSelectionCredit)
                .adapter = adapter
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    /**
     * When the host activity is not a MainActivity, the safe cast gives null and the call does
     * nothing.
     */
    override fun showSelectionCards(model: SelectionCardTransfersModel) {
        (activity as? MainActivity)?.showSelectionCards(model)
    }

    override fun showSelectionOverdraftCards(model: SelectionCardTransfersModel) {
        (activity as? MainActivity)?.showSelectionOverdraftCards(model)
    }

    override fun back() {
        // Pops the top back-stack entry; nothing happens when the fragment is detached and
        // fragmentManager is null.
        fragmentManager?.popBackStack()
    }

    override fun getImgId(): Int {
        return R.drawable.credit_toolbar_cover
    }

    override fun getTitle(): Int {
        return R.string.selection_credit_title
    }
}
