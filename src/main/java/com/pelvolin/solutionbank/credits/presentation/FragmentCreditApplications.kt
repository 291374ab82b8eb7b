/*
 * A fragment that shows the user's credit applications, built on MpzCreditFragment. newInstance
 * packs the transfer model and shop id into the fragment arguments. initPresenter reads them back
 * to build a CreditApplicationsPresenter, which pushes items through setItems. setItems switches
 * between the list and an empty-state layout. Back and next bypass the base flow: back pops the
 * controller's screen stack, and next hands the model to the listener.
 */
package com.pelvolin.solutionbank.credits.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditFragment
import com.pelvolin.solutionbank.mpz.presentation.MpzCreditPresenter

class FragmentCreditApplications: MpzCreditFragment() {
    companion object{
        const val KEY_MODEL = "model"
        const val SHOP_ID = "shop_id"
        /**
         * Both values may be null, and they are stored under the keys above so initPresenter can
         * read them.
         */
        fun newInstance(model: CreditTransferModel?, externalShopId: String?): FragmentCreditApplications {
            return FragmentCreditApplications().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_MODEL, model)
                    putString(SHOP_ID, externalShopId)
                }
            }
        }

    }

    override fun getImgId(): Int = R.drawable.credit_toolbar_cover

    /**
     * If arguments is null, the presenter gets a null model and shop id, so its onViewCreated
     * shows nothing.
     */
    override fun initPresenter(): MpzCreditPresenter {
        return CreditApplicationsPresenter(
            controller.mpzCreditController,
            this,
            arguments?.getParcelable(KEY_MODEL),
            arguments?.getString(SHOP_ID)

         )
    }

    override fun setItems(items: List<BaseItem>, isFirstStep: Boolean?) {
        super.setItems(items, isFirstStep)
        // An empty list hides the RecyclerView and shows the no-applications layout instead.
        if (items.isEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rvMpzCredit)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.noApplicationsLay)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rvMpzCredit)?.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.noApplicationsLay)?.visibility = View.GONE
        }
    }

    override fun onBack() {
        controller.mpzCreditController.screenManager.backStack(true)
    }

    /**
     * Only model is passed on; withReplace and externalShopId are ignored here.
     */
    override fun nextStep(model: CreditTransferModel?, withReplace: Boolean, externalShopId: String?) {
        mListener.openMpzCredits(model)
    }
}
