/*
 * Shows a checkable list of dictionary items described by a DictionaryTransferModel passed in the
 * arguments. The presenter loads the items and pushes them into the adapter with setData. The
 * adapter reports taps back to the presenter, and the presenter marks the chosen entry through
 * setChecked. The select button hands the adapter's current items to the presenter, which can
 * close the screen through onBack.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem
import com.pelvolin.solutionbank.fragments_credits.data.models.DictionaryTransferModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.DictionaryAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.DictionaryView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.DictionaryPresenter

class DictionaryFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, DictionaryPresenter>(), DictionaryView {
    companion object {
        const val KEY_MODEL = "key_model"

        /**
         * The model is stored as a Parcelable under KEY_MODEL for initPresenter to read back, and
         * its title becomes the screen title.
         */
        fun instance(model: DictionaryTransferModel): DictionaryFragment {
            val fragment = DictionaryFragment()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            fragment.titleString = model.title
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null until initViews runs, and every use goes through a safe call.
     */
    private var adapter: DictionaryAdapter? = null

    override fun getImgId() = R.drawable.credit_toolbar_cover

    /**
     * If the fragment has no arguments, the presenter receives a null model.
     */
    override fun initPresenter() = DictionaryPresenter(controller.selectionCreditController, this, arguments?.getParcelable(KEY_MODEL))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dictionary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews must come before getItems so the adapter exists when setData arrives;
        // otherwise the items would be dropped by the null-safe call.
        initViews()
        presenter.getItems()
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rvDictionary).layoutManager = LinearLayoutManager(context)
        adapter = DictionaryAdapter(context)
        adapter?.listener = presenter
        requireView().findViewById<RecyclerView>(R.id.rvDictionary).adapter = adapter

        requireView().findViewById<Button?>(R.id.btnSelectionDictionary)?.apply {
            setOnClickListener {
                // Sends the adapter's whole current item list, including its checked state, or
                // null if the adapter was never created.
                presenter.sendDictionary(adapter?.items)
            }
        }
    }

    override fun setData(items: List<DictionaryItem>) {
        adapter?.setItems(items)
    }

    override fun setChecked(item: DictionaryItem) {
        adapter?.checked(item)
    }

    override fun onBack() {
        // Returns to the previous screen by popping the back stack; this does nothing if the
        // fragment has no fragment manager.
        fragmentManager?.popBackStack()
    }
}
