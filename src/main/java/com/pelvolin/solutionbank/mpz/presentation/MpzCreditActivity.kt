/*
 * Runs the credit flow screen. A caller starts it through the companion helper, which packs the
 * transfer model, an optional shop id, the first-step and applications flags and mainSys into the
 * intent. onCreate sets up the toolbar, reads the model, shop id and first-step flag back, and
 * passes a MpzCreditFragment to the credit controller's screen manager. Back presses from both the
 * hardware key and the toolbar home button go to that fragment's presenter while a
 * MpzCreditFragment is showing, so the presenter decides what going back means.
 */
package com.pelvolin.solutionbank.mpz.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.MainController
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel

class MpzCreditActivity : BaseSignedActivity() {

    companion object {
        const val KEY_MODEL = "key_model"
        const val KEY_SHOP_ID = "key_shop_id"
        const val KEY_FIRST_STEP = "key_first_step"
        const val KEY_FROM_APPLICATIONS = "key_from_applications"

        const val KEY_BACK_TO_MAIN = "key_back_to_main"

        const val KEY_MESSAGE = "key_message"

        /**
         * Launches with startActivityForResult and request code 135, so the caller's
         * onActivityResult receives the outcome. mainSys is stored under the literal key
         * "mainSys", not a companion constant. A null firstStep is read back in onCreate as false
         * through the getBooleanExtra default.
         */
        fun startActivity(
            activity: Activity, model: CreditTransferModel, externalShopId: String? = null,
            firstStep: Boolean? = false, fromApplications: Boolean? = false, mainSys: ClMainSys
        ) {
            val intent = Intent(activity, MpzCreditActivity::class.java)
            with(intent) {
                putExtra(KEY_MODEL, model)
                putExtra(KEY_SHOP_ID, externalShopId)
                putExtra(KEY_FIRST_STEP, firstStep)
                putExtra("mainSys", mainSys)
                putExtra(KEY_FROM_APPLICATIONS, fromApplications)
            }
            activity.startActivityForResult(intent, 135)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_credit)
        // The toolbar field must be set before setSupportActionBar and the supportActionBar calls
        // below, which act on it.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setLogo(R.drawable.credit_toolbar_cover)

        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.credits_title)

        // The model extra is cast to CreditTransferModel with no null check, so the intent must
        // carry KEY_MODEL, as startActivity ensures. The shop id may be null.
        controller
            .mpzCreditController.screenManager.startFragment(
                MpzCreditFragment.newInstance(intent.getParcelableExtra<Parcelable>(KEY_MODEL) as CreditTransferModel,
                    intent.getStringExtra(KEY_SHOP_ID),
                    intent.getBooleanExtra(KEY_FIRST_STEP, false)
                ),
                true,
                true
            )
    }

    /**
     * Builds the MainController from mainSys with this activity as host; onCreate and
     * onBackPressed reach the credit screen manager through controller.mpzCreditController.
     */
    override fun initController(): MainController {
        return MainController(mainSys, this)
    }

    override fun onClick(v: View?) {

    }

    override fun setNavIcon() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_cover)
    }

    /**
     * The home button finds the fragment by the "page_main" tag and lets its presenter handle back
     * when it is a MpzCreditFragment. super.onOptionsItemSelected still runs for every item
     * afterwards, home included.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val currentFragment = supportFragmentManager.findFragmentByTag("page_main")
        when (item.itemId) {
            android.R.id.home -> {
                if (currentFragment is MpzCreditFragment) {
                    currentFragment.presenter.onBackPressed()
                } else {
                    super.onBackPressed()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getMainController(): MainController {
        TODO("Not yet implemented")
    }

    /**
     * Checks the screen manager's current fragment rather than the tag lookup used for the
     * toolbar.
     */
    override fun onBackPressed() {
        if (controller.mpzCreditController.screenManager.currentFragment is MpzCreditFragment) {
            (controller.mpzCreditController.screenManager.currentFragment as MpzCreditFragment).presenter.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }
}
