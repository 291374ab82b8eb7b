/*
 * Shows a deposit filter screen with two collapsible, checkable lists, one of months and one of
 * percentages, built from a NewDepositFilterModel passed in the arguments by newInstance.
 * onViewCreated copies that argument model into depositFilterModel, hands its lists to two
 * NewDepositsFilterAdapter instances, and wires the captions and "all" checkboxes. Row taps come
 * back through onFilterItemClicked, which stores the adapter's selection in the model and resyncs
 * the matching "all" checkbox. Checking or unchecking an "all" box pushes a full or empty
 * selection into both the adapter and the model. Save posts the model on the application bus after
 * a 100 ms delay and navigates back.
 */
package com.pelvolin.solutionbank.fragments_deposits

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.adapters.NewDepositsFilterAdapter
import com.pelvolin.solutionbank.classes_sys.BaseActivity
import com.pelvolin.solutionbank.classes_sys.FragmentBase
import com.pelvolin.solutionbank.deposits.interfaces.NewDepositFilterListener
import com.pelvolin.solutionbank.fragments_deposits.data.NewDepositFilterModel
import com.pelvolin.solutionbank.fragments_deposits.wrapper.UpdateDepositsByNewFilterWrapper

class FragmentDepositFilter : FragmentBase(), NewDepositFilterListener {
    var monthsAdapter: NewDepositsFilterAdapter? = null
    var percentagesAdapter: NewDepositsFilterAdapter? = null
    /**
     * Working copy of the filter; the checkbox and row callbacks change it, and Save posts this
     * object.
     */
    var depositFilterModel: NewDepositFilterModel? = null

    // The views of fragment_deposit_filter, looked up in the fragment's view.
    private val monthCaption get() = view?.findViewById<TextView>(R.id.monthCaption)
    /**
     * Each getter calls findViewById on every access and yields null when there is no view, so
     * every use goes through ?. and does nothing in that case.
     */
    private val monthsContainer get() = view?.findViewById<View>(R.id.monthsContainer)
    private val cbAllMonths get() = view?.findViewById<CheckBox>(R.id.cbAllMonths)
    private val rvMonth get() = view?.findViewById<RecyclerView>(R.id.rvMonth)
    private val percentagesCaption get() = view?.findViewById<TextView>(R.id.percentagesCaption)
    private val percentagesContainer get() = view?.findViewById<View>(R.id.percentagesContainer)
    private val cbAllPercentages get() = view?.findViewById<CheckBox>(R.id.cbAllPercentages)
    private val rvPercentages get() = view?.findViewById<RecyclerView>(R.id.rvPercentages)
    private val btnSave get() = view?.findViewById<Button>(R.id.btnSave)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_deposit_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list is copied into a new ArrayList, so edits to depositFilterModel do not change
        // the lists of the parcelled argument; a missing argument or list gives an empty list.
        val monthesList = ArrayList<String>()
        for (month in arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.monthes ?: ArrayList()) {
            monthesList.add(month)
        }

        val percentagesList = ArrayList<String>()
        for (percentage in arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.percentages ?: ArrayList()) {
            percentagesList.add(percentage)
        }

        val selectedMonthesList = ArrayList<String>()
        for (month in arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.selectedMonthes ?: ArrayList()) {
            selectedMonthesList.add(month)
        }

        val selectedPercentagesList = ArrayList<String>()
        for (percentage in arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.selectedPercentages ?: ArrayList()) {
            selectedPercentagesList.add(percentage)
        }

        val daysList = ArrayList<String>()
        for (day in arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.daysIdentifications ?: ArrayList()) {
            daysList.add(day)
        }

        // Null when the argument model is missing or has no currency.
        val currency = arguments?.getParcelable<NewDepositFilterModel>(MODEL)?.currency

        depositFilterModel = NewDepositFilterModel(monthesList, percentagesList, selectedMonthesList, selectedPercentagesList, daysList, currency)

        monthsAdapter = NewDepositsFilterAdapter(requireContext(), BY_MONTHS)
        percentagesAdapter = NewDepositsFilterAdapter(requireContext(), BY_PERCENTAGES)

        monthsAdapter?.listener = this
        percentagesAdapter?.listener = this

        depositFilterModel?.monthes?.let { monthsAdapter?.allItems = it }
        // The adapter is given the very list object the model holds, not a copy.
        depositFilterModel?.selectedMonthes?.let { monthsAdapter?.selectedItems = it as ArrayList<String> }
        depositFilterModel?.percentages?.let { percentagesAdapter?.allItems = it }
        depositFilterModel?.selectedPercentages?.let { percentagesAdapter?.selectedItems = it as ArrayList<String> }
        // Only the months adapter receives the day identifiers.
        depositFilterModel?.daysIdentifications?.let { monthsAdapter?.daysIdentifications = it as ArrayList<String> }

        // Tapping a caption toggles its list between GONE and VISIBLE and swaps the arrow: up when
        // expanded, down when collapsed.
        monthCaption?.setOnClickListener{
            if (monthsContainer?.visibility == View.GONE){
                monthsContainer?.visibility = View.VISIBLE
                monthCaption?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_drop_up, null),null)
            } else {
                monthsContainer?.visibility = View.GONE
                monthCaption?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_drop_down, null),null)
            }
        }

        // Checked when every item is selected, e.g. 3 of 3 months; with no months at all, 0 == 0
        // also checks it. The state is set before the listener is attached, so it does not run
        // allMonthsClickListener.
        cbAllMonths?.isChecked = (depositFilterModel?.selectedMonthes ?: emptyList()).size == (depositFilterModel?.monthes ?: emptyList()).size
        cbAllMonths?.setOnCheckedChangeListener { _, isChecked -> allMonthsClickListener(isChecked) }

        cbAllPercentages?.isChecked = (depositFilterModel?.selectedPercentages ?: emptyList()).size == (depositFilterModel?.percentages ?: emptyList()).size
        cbAllPercentages?.setOnCheckedChangeListener { _, isChecked -> allPercentagesClickListener(isChecked) }

        percentagesCaption?.setOnClickListener{
            if (percentagesContainer?.visibility == View.GONE){
                percentagesContainer?.visibility = View.VISIBLE
                percentagesCaption?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_drop_up, null),null)
            } else {
                percentagesContainer?.visibility = View.GONE
                percentagesCaption?.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_drop_down, null),null)
            }
        }

        rvMonth?.layoutManager = LinearLayoutManager(requireContext())
        rvPercentages?.layoutManager = LinearLayoutManager(requireContext())

        rvMonth?.adapter = monthsAdapter
        rvPercentages?.adapter = percentagesAdapter

        btnSave?.setOnClickListener {
            // The model is posted 100 ms later, while onBackPressed runs at once; the event is
            // sent after navigation back has started.
            Handler().postDelayed({depositFilterModel?.let {
                SolutionBankApplication.bus.post(UpdateDepositsByNewFilterWrapper(it))
            }}, 100)
            (activity as? BaseActivity)?.onBackPressed()
        }
    }

    /**
     * Unchecked gives the adapter and the model two separate empty lists; checked fills the
     * adapter's current selection list with every month and gives the model its own copy.
     * notifyDataSetChanged redraws the rows either way.
     */
    private fun allMonthsClickListener(isChecked: Boolean) {
        if (!isChecked) {
            monthsAdapter?.selectedItems = ArrayList()
            monthsAdapter?.notifyDataSetChanged()
            depositFilterModel?.selectedMonthes = ArrayList()
        } else {
            monthsAdapter?.let { adapter ->
                depositFilterModel?.monthes?.let { monthes ->
                    adapter.selectedItems.clear()
                    monthes.forEach { month -> adapter.selectedItems.add(month) }
                    adapter.notifyDataSetChanged()
                    depositFilterModel?.selectedMonthes = ArrayList(monthes)
                }
            }
        }
    }

    /**
     * Same steps as allMonthsClickListener, applied to the percentages adapter and model lists.
     */
    private fun allPercentagesClickListener(isChecked: Boolean) {
        if (!isChecked) {
            percentagesAdapter?.selectedItems = ArrayList()
            percentagesAdapter?.notifyDataSetChanged()
            depositFilterModel?.selectedPercentages = ArrayList()
        } else {
            percentagesAdapter?.let { adapter ->
                depositFilterModel?.percentages?.let { percentages ->
                    adapter.selectedItems.clear()
                    percentages.forEach { percentage -> adapter.selectedItems.add(percentage) }
                    adapter.notifyDataSetChanged()
                    depositFilterModel?.selectedPercentages = ArrayList(percentages)
                }
            }
        }
    }

    /**
     * BY_MONTHS updates the months state; any other type value is treated as percentages.
     */
    override fun onFilterItemClicked(selectedItems: ArrayList<String>, type: Int) {
        if (type == BY_MONTHS) {
            // The model now holds the list object the adapter passed in.
            depositFilterModel?.selectedMonthes = selectedItems
            // The no-op listener keeps the programmatic isChecked change from running
            // allMonthsClickListener. Example: with 3 of 3 months selected, deselecting one gives
            // 2 ≠ 3 and unchecks the box; with the real listener attached, that would clear every
            // month.
            cbAllMonths?.setOnCheckedChangeListener { _, _ ->}
            cbAllMonths?.isChecked = (depositFilterModel?.selectedMonthes ?: emptyList()).size == (depositFilterModel?.monthes ?: emptyList()).size
            // The real listener is restored so later taps on the box select or clear all months
            // again.
            cbAllMonths?.setOnCheckedChangeListener { _ , isChecked -> allMonthsClickListener(isChecked) }
        } else {
            depositFilterModel?.selectedPercentages = selectedItems
            // Same listener swap as for months, here guarding allPercentagesClickListener.
            cbAllPercentages?.setOnCheckedChangeListener { _, _ ->}
            cbAllPercentages?.isChecked = (depositFilterModel?.selectedPercentages ?: emptyList()).size == (depositFilterModel?.percentages ?: emptyList()).size
            cbAllPercentages?.setOnCheckedChangeListener { _, isChecked -> allPercentagesClickListener(isChecked) }
        }
    }

    /**
     * MODEL is the arguments key; BY_MONTHS and BY_PERCENTAGES tag each adapter so its callbacks
     * can be routed.
     */
    companion object {
        private const val MODEL = "model"
        const val BY_MONTHS = 0
        const val BY_PERCENTAGES = 1

        /**
         * Stores the model in the arguments bundle, which Android keeps across fragment
         * recreation, and sets the screen title resource.
         */
        fun newInstance(depositFilterModel: NewDepositFilterModel) : FragmentDepositFilter {
            val f = FragmentDepositFilter()
            val bundle = Bundle()
            bundle.putParcelable(MODEL, depositFilterModel)
            f.arguments = bundle
            f.title = R.string.deposit_filter
            return f
        }
    }
}
