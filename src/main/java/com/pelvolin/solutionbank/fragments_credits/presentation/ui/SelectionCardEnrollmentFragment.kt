/*
 * Shows a list of cards for credit enrollment, built from a SelectionCardTransfersModel passed in
 * the arguments. The presenter loads the rows through getItems and pushes them into the adapter
 * with setData. The list can mix several BaseItem types. The adapter reports taps to the
 * presenter, which marks the selected card through onChecked. The next button hands the current
 * items to the presenter. The presenter can then call showVerifyUserData, which moves the model on
 * to the host activity.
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
import com.pelvolin.solutionbank.MainActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.data.items.SelectionCardItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.presentation.adapters.SelectionCardEnrollmentAdapter
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.SelectionCardEnrollmentView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.SelectionCardEnrollmentPresenter

class SelectionCardEnrollmentFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, SelectionCardEnrollmentPresenter>(), SelectionCardEnrollmentView {
    companion object {
        const val KEY_MODEL = "key_model"

        /**
         * The model is parceled under KEY_MODEL for initPresenter, and the title resource matches
         * getTitle.
         */
        fun instance(model: SelectionCardTransfersModel): SelectionCardEnrollmentFragment {
            val fragment = SelectionCardEnrollmentFragment()
            val args = Bundle()
            args.putParcelable(KEY_MODEL, model)
            fragment.title = R.string.selection_card_enrollment_title
            fragment.arguments = args
            return fragment
        }
    }

    override fun getTitle() = R.string.selection_card_enrollment_title

    override fun getImgId() = R.drawable.credit_toolbar_cover

    /**
     * Stays null until initViews runs, and all later uses are null-safe.
     */
    private var adapter: SelectionCardEnrollmentAdapter? = null

    /**
     * getParcelable gives null when no arguments were set, and the presenter is built with that
     * null.
     */
    override fun initPresenter() = SelectionCardEnrollmentPresenter(controller.selectionCreditController, this, arguments?.getParcelable(KEY_MODEL))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_selection_card_enrollment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created before items are requested so that setData has somewhere to put
        // them.
        initViews()
        presenter.getItems()
        requireView().findViewById<Button?>(R.id.btnSelectionCardNext)?.apply {
            setOnClickListener {
                // The safe calls produce a Boolean?, so comparing with true treats a missing
                // adapter, null items or an empty list the same way: the click is ignored.
                if (adapter?.items?.isNotEmpty() == true)
                    presenter.nextStep(adapter?.items)
            }
        }
    }

    private fun initViews() {
        requireView().findViewById<RecyclerView>(R.id.rvSelectionCard)?.layoutManager = LinearLayoutManager(context)
        // Setting the change duration to 0 makes rows redraw at once when the adapter reports a
        // change, such as a new checked card, with no change animation.
        requireView().findViewById<RecyclerView>(R.id.rvSelectionCard)?.itemAnimator?.changeDuration = 0
        adapter = SelectionCardEnrollmentAdapter(context)
        // The presenter listens to the adapter, so taps on rows go to it before onChecked updates
        // the list.
        adapter?.listener = presenter
        requireView().findViewById<RecyclerView>(R.id.rvSelectionCard)?.adapter = adapter
    }

    override fun setData(items: List<BaseItem>) {
        adapter?.setItems(items)
    }

    override fun onChecked(item: SelectionCardItem) {
        adapter?.checked(item)
    }

    /**
     * The safe cast makes this do nothing if the host is not a MainActivity; the model and the
     * flag true are passed on as they are.
     */
    override fun showVerifyUserData(model: SelectionCardTransfersModel) {
        (activity as? MainActivity)?.showVerifyUserData(model,true)
    }
}
