/*
 * Screen where the user reorders cards by dragging and saves the order. The presenter hands the
 * card list to initData, which shows it in a RecyclerView wrapped for drag and drop; the adapter's
 * callback enables the save button, a save tap goes to the presenter, and disableBtn turns the
 * button off once the save request's handler runs.
 */
package com.pelvolin.solutionbank.cards_sorting.prenestation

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
import com.pelvolin.solutionbank.cards_sorting.prenestation.adapter.CardSortingAdapter
import com.pelvolin.solutionbank.classes_bank_obj.ClCard
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.utils.DividerItemDecoration
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager

class CardSortingFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, CardSortingPresenter>(),
    CardSortingView {

    override fun initPresenter(): CardSortingPresenter {
        return CardSortingPresenter(controller.cardsSortingController, this)
    }

    companion object {
        fun instance()= CardSortingFragment().also {
            // Copies the resource id from getTitle so the screen uses the sort_cards string.
            it.title = it.getTitle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_card_sorting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter calls back into this fragment's initData, so the list is built during
        // onViewCreated.
        presenter.initData()
        requireView().findViewById<Button?>(R.id.btnSave)?.setOnClickListener {
            presenter.applyCardsSorting()
        }
    }

    override fun initData(cards: ArrayList<ClCard>) {
        // init DragDropManager
        val dragDropManager = RecyclerViewDragDropManager()
        // Dragging starts on a long press rather than on finger movement.
        dragDropManager.setInitiateOnMove(false)
        dragDropManager.setInitiateOnLongPress(true)
        requireView().findViewById<RecyclerView?>(R.id.rvCards)?.layoutManager = LinearLayoutManager(requireContext())

        // The adapter calls this lambda to enable the save button; disableBtn turns it off again
        // after a save.
        val adapter = CardSortingAdapter(cards) { requireView().findViewById<Button?>(R.id.btnSave)?.isEnabled = true }

        // The list gets the wrapped adapter, not the raw one, so the drag manager sees item moves;
        // attachRecyclerView runs later, once the list has this adapter.
        requireView().findViewById<RecyclerView?>(R.id.rvCards)?.adapter =
            dragDropManager.createWrappedAdapter(adapter)

        val itemDecoration: RecyclerView.ItemDecoration =
            DividerItemDecoration(requireContext(), 1)
        requireView().findViewById<RecyclerView?>(R.id.rvCards)?.addItemDecoration(itemDecoration)


        requireView().findViewById<RecyclerView?>(R.id.rvCards)?.let {
            dragDropManager.attachRecyclerView(it)
        }
    }

    override fun disableBtn() {
        requireView().findViewById<Button?>(R.id.btnSave)?.isEnabled = false
    }

    override fun getTitle()= R.string.sort_cards

}
