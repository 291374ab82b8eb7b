/*
 * Shows a credits screen with two swipeable pages, a credit list and credit applications, kept in
 * step with a tab bar. newInstance stores the transfer model, shop id and starting tab in the
 * arguments, and onViewCreated reads them back to build the pages. The pager and tabs are linked
 * both ways: a page-change listener moves the tab, and onTabSelected moves the pager. Product
 * actions received from outside are passed on to every page that also implements
 * ProductActionListener.
 */
package com.pelvolin.solutionbank.credits.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.FragmentBase
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.credits.CreditController
import com.pelvolin.solutionbank.credits.presentation.adapter.CreditsRouterAdapter
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList
import com.pelvolin.solutionbank.interfaces.ProductActionListener
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.google.android.material.tabs.TabLayout

class FragmentCreditsRouter
    : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, PresenterCreditsRouter>(),
        CreditsRouterView, TabLayout.OnTabSelectedListener, ProductActionListener {
    companion object {
        const val MODEL = "model"
        const val SHOP_ID = "shop_id"
        const val POSITION = "position"
        fun newInstance(model: CreditTransferModel?, shopId: String?, position: Int?): FragmentCreditsRouter {
            val f = FragmentCreditsRouter()
            f.title = R.string.credit_caption
            f.imgId = R.drawable.credit_toolbar_cover
            val b = Bundle()
            b.putParcelable(MODEL, model)
            b.putString(SHOP_ID, shopId)
            // A null position is stored as 0, so the first tab opens by default.
            b.putInt(POSITION, position ?: 0)
            f.arguments = b
            return f
        }
    }

    override fun initPresenter(): PresenterCreditsRouter {
        // The presenter is given this fragment as its view interface, together with the credit
        // controller cast to the BaseSignedActivity-typed form the presenter requires.
        val controller = controller.creditController as CreditController<BaseSignedActivity>
        return PresenterCreditsRouter(controller, this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_credit_router, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The literal key is the same string as MODEL, so it reads the model saved by newInstance.
        val model: CreditTransferModel? = arguments?.getParcelable("model")
        initViewPagerAndTabs(model, arguments?.getString(SHOP_ID))
    }

    var adapter: CreditsRouterAdapter? = null

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab returns early and leaves the pager unchanged.
        val id = tab?.position ?: return
        // Moving the pager to the tab's index is the tab-to-page half of the sync set up in
        // initViewPagerAndTabs.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.currentItem = id
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    val position: Int
        get() {
            // Falls back to 0 if the tab bar is not found; requireView still throws if the
            // fragment has no view.
            return requireView().findViewById<TabLayout>(R.id.tabLay)?.selectedTabPosition ?: 0
        }

    private fun initViewPagerAndTabs(model: CreditTransferModel?, shopId: String?) {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        adapter = CreditsRouterAdapter(childFragmentManager)
        // List order fixes the tab indexes: 0 is the credit list and 1 is the applications page,
        // which POSITION refers to.
        val list = arrayListOf<FragmentBase>(
                FragmentCreditList.newInstance(null),
                FragmentCreditApplications.newInstance(model, shopId)
        )
        adapter?.items = list
        requireView().findViewById<ViewPager>(R.id.viewPager)?.adapter = adapter
        requireView().findViewById<ViewPager>(R.id.viewPager)?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(requireView().findViewById<TabLayout>(R.id.tabLay)))
        // With only two pages, this limit keeps both pages alive while the other one is shown.
        requireView().findViewById<ViewPager>(R.id.viewPager)?.offscreenPageLimit = 2
        // The listener must be registered before the select call below, or the initial selection
        // would not move the pager.
        requireView().findViewById<TabLayout>(R.id.tabLay)?.addOnTabSelectedListener(this)
        // For example, position 1 selects the second tab, and onTabSelected then sets the pager to
        // page 1. An out-of-range index gives a null tab and does nothing. Position 0 is usually
        // already selected, so the pager stays on page 0.
        requireView().findViewById<TabLayout>(R.id.tabLay)?.getTabAt(arguments?.getInt(POSITION, 0) ?: 0)?.select()
    }

    override fun onAddButtonClick(cardExp: String?) {
        // This is a no-op before the adapter exists, and pages that are not ProductActionListener
        // are skipped.
        adapter?.items?.forEach {
            if (it is ProductActionListener) {
                it.onAddButtonClick(cardExp)
            }
        }
    }

    override fun onVypiskaButtonClick(fileName: String?) {
        adapter?.items?.forEach {
            if (it is ProductActionListener) {
                it.onVypiskaButtonClick(fileName)
            }
        }
    }

    override fun notifyAdapter() {
        adapter?.items?.forEach {
            if (it is ProductActionListener) {
                it.notifyAdapter()
            }
        }
    }
}
