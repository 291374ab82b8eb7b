/*
 * Shows an offer text that is passed in as a string argument. The presenter receives the string at
 * creation. When the view is ready, getOffert asks it to push the text back through setOffert, and
 * back pops the screen off the stack.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.BaseTypizedFragment
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.OffertView
import com.pelvolin.solutionbank.fragments_credits.presentation.presenters.OffertPresenter

class OffertFragment : BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, OffertPresenter>(), OffertView {
    companion object {
        const val KEY_MODEL = "key_model"

        /**
         * The text is stored under KEY_MODEL and read back in initPresenter, and the title is a
         * fixed literal rather than a resource.
         */
        fun instance(value: String): OffertFragment {
            val fragment = OffertFragment()
            val args = Bundle()
            args.putString(KEY_MODEL, value)
            fragment.titleString = "Офферта"
            fragment.arguments = args
            return fragment
        }
    }

    override fun getImgId() = R.drawable.credit_toolbar_cover

    /**
     * getString gives null when no arguments were set.
     */
    override fun initPresenter() = OffertPresenter(controller.selectionCreditController, this, arguments?.getString(KEY_MODEL))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.offert_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.getOffert()
    }

    override fun back() {
        fragmentManager?.popBackStack()
    }

    override fun setOffert(value: String) {
        requireView().findViewById<TextView?>(R.id.textOffert)?.apply {
            // Leading and trailing whitespace is removed before display, so "  terms\n" shows as
            // "terms".
            text = value.trim()
        }
    }
}
