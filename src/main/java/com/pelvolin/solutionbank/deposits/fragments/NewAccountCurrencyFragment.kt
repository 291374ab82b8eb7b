/*
 * Builds the screen for opening an account in a chosen currency, with one tab per currency above a
 * list of items, while the presenter decides what to show. The accounts passed to newInstance
 * travel through the arguments bundle and are handed to the presenter in initPresenter, along with
 * an optional currency code. onViewCreated wires the adapter, the list and the tab listener first,
 * and only then calls presenter.onViewCreated. The presenter then drives the view back through
 * initTabs, showAccounts and selectTab, and both tab selections and item clicks flow back to the
 * presenter.
 */
package com.pelvolin.solutionbank.deposits.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes.depo.ClDepoMain
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.deposits.adapters.NewAccountCurrencyAdapter
import com.pelvolin.solutionbank.deposits.interfaces.NewAccountCurrencyView
import com.pelvolin.solutionbank.deposits.models.NewAccountCurrencyItem
import com.pelvolin.solutionbank.deposits.presenters.NewAccountCurrencyPresenter
import com.google.android.material.tabs.TabLayout

class NewAccountCurrencyFragment: BaseTypizedFragment<
        BaseSignedActivity,
        ScreenManager,
        MainController,
        NewAccountCurrencyPresenter>(), NewAccountCurrencyView {

    /**
     * Stays null until onViewCreated, so a showAccounts call made before that point sets nothing.
     */
    var adapter: NewAccountCurrencyAdapter? = null

    companion object {
        const val ARG_ACCOUNTS = "accounts"
        const val ARG_CURRENCY = "currency"

        /**
         * The list must be an ArrayList at runtime, or the cast throws. Without a currency,
         * initPresenter reads the currency as 0 through Bundle.getInt.
         */
        fun newInstance(accounts: List<ClDepoMain>)
                = NewAccountCurrencyFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ACCOUNTS, accounts as ArrayList)
            }
            title = R.string.open_account_title
        }

        /**
         * Like the other factory, but it also stores currencyCode, which reaches the presenter as
         * its last argument.
         */
        fun newInstance(accounts: List<ClDepoMain>, currencyCode: Int)
                = NewAccountCurrencyFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(ARG_ACCOUNTS, accounts as ArrayList)
                putInt(ARG_CURRENCY, currencyCode)
            }
            title = R.string.open_account_title
        }
    }

    override fun initPresenter(): NewAccountCurrencyPresenter {
        // Missing arguments give the presenter an empty account list. With a bundle but no
        // currency key, getInt returns 0, so the presenter receives null only when arguments
        // itself is null.
        val accounts = arguments?.getParcelableArrayList<ClDepoMain>(ARG_ACCOUNTS) ?: emptyList()
        return NewAccountCurrencyPresenter(
            accounts,
            controller.depositController,
            this,
            arguments?.getInt(ARG_CURRENCY)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_new_account_currency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is the adapter's item-click listener, so list taps go straight to it.
        adapter = NewAccountCurrencyAdapter(context).apply {
            listener = presenter
        }

        requireView().findViewById<RecyclerView>(R.id.currencyRv)?.apply {
            layoutManager = LinearLayoutManager(this@NewAccountCurrencyFragment.context)
        }?.adapter = adapter

        // Looks up the same RecyclerView again and only turns off its nested scrolling.
        requireView().findViewById<RecyclerView>(R.id.currencyRv)?.apply {
            isNestedScrollingEnabled = false
        }

        requireView().findViewById<TabLayout>(R.id.currencyTabLayout)?.apply {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // The tag was set to the currency text in initTabs, so the presenter receives that
                // label as a string.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    presenter.onTabSelected(tab?.tag.toString())
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })
        }

        // Runs last, so the adapter, list and tab listener already exist when the presenter calls
        // back into initTabs, showAccounts or selectTab.
        presenter.onViewCreated()
    }

    /**
     * Each currency string becomes both the text and the tag of a new tab. Tabs are appended, so
     * calling this twice adds duplicates.
     */
    override fun initTabs(currencies: List<String>) {
        for(currency in currencies) {
            requireView().findViewById<TabLayout>(R.id.currencyTabLayout)?.apply {
                addTab(newTab().setText(currency).setTag(currency))
            }
        }
        // Custom views are applied only after all tabs exist, because setCustomViewForTab walks
        // the full tab count.
        if(currencies.isNotEmpty()) {
            requireView().findViewById<TabLayout>(R.id.currencyTabLayout)?.let {
                setCustomViewForTab(it)
            }
        }
    }

    override fun showAccounts(items: List<NewAccountCurrencyItem>) {
        adapter?.items = items
    }

    override fun selectTab(index: Int) {
        // Exceptions are swallowed here, for example requireView throwing when there is no view;
        // an index with no tab makes getTabAt return null, so nothing is selected.
        runCatching {
            requireView()
                .findViewById<TabLayout>(R.id.currencyTabLayout)
                ?.getTabAt(index)
                ?.apply {
                    select()
                }
        }
    }

    /**
     * Replaces each tab's default view with the inflated tab_layout and copies the tab's text into
     * tab_title. For example, three tabs get three custom views, with the divider hidden only on
     * index 0.
     */
    private fun setCustomViewForTab(tabLayout: TabLayout) {
        val tabsCount = tabLayout.tabCount
        for (j in 0 until tabsCount) {
            val vgTab = tabLayout.getTabAt(j)
            if (vgTab != null) {
                // attachToRoot is false because the view becomes the tab's customView, not a
                // direct child of the TabLayout.
                val rl = LayoutInflater.from(activity).inflate(R.layout.tab_layout, tabLayout, false) as RelativeLayout
                // Hiding the first tab's divider leaves dividers only between neighbouring tabs.
                if (j == 0) {
                    rl.findViewById<View>(R.id.tab_divider).visibility = View.GONE
                }
                val tabTextView = rl.findViewById<View>(R.id.tab_title) as TextView
                tabTextView.text = vgTab.text
                vgTab.customView = rl
            }
        }
    }

}
