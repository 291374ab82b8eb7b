/*
 * Serves retail screens with retail attributes, a card's balance and lists of payment-source
 * items. getAttributes either runs a server task and stores its response in the injected cache, or
 * answers straight from that cache. getCache and changePaymentSource only read the cache, so they
 * see whatever the last forced load stored. Results reach callers through callbacks invoked from
 * the task response handlers. When the activity is null, the network methods return without
 * invoking any callback.
 */
package com.pelvolin.solutionbank.retail.domains

import android.content.Context
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.BaseController
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.enums.enumCurrency
import com.pelvolin.solutionbank.response.BaseResponseHandler
import com.pelvolin.solutionbank.retail.data.RetailMapper
import com.pelvolin.solutionbank.retail.data.RetailResponseDto
import com.pelvolin.solutionbank.retail.data.RetailTransferModel
import com.pelvolin.solutionbank.retail.domains.task.RetailAttributesTask
import com.pelvolin.solutionbank.tasks.CardBalanceTask
import com.pelvolin.solutionbank.units.KomplatResponseItem
import com.pelvolin.solutionbank.utils.AsyncTaskManager
import javax.inject.Inject

class RetailController(clMainSys: ClMainSys?, asyncTaskManager: AsyncTaskManager?, screenManager: ScreenManager?, activity: BaseSignedActivity?)
    : BaseController<BaseSignedActivity, ScreenManager>(clMainSys, asyncTaskManager, screenManager, activity) {

    @Inject
    lateinit var retailCacheDataSource: RetailCacheDataSource

    /**
     * Injection must run here, before any method reads retailCacheDataSource; otherwise the
     * lateinit access throws UninitializedPropertyAccessException.
     */
    init {
        SolutionBankApplication.getAppComponent().inject(this)
    }

    override fun initScreenManager(activity: BaseSignedActivity?): ScreenManager {
        return ScreenManager(activity)
    }

    fun getCache() = retailCacheDataSource.get()

    fun getAttributes(model: RetailTransferModel, callback: (RetailResponseDto?) -> Unit) {
        // The comparison with true makes a null forceLoad behave like false, so the cached value
        // is returned.
        if (model.forceLoad == true) {
            val context = activity?.applicationContext ?: return
            setupTask(RetailAttributesTask(context, clMainSys?.user?.sessionToken, model),
                    object : BaseResponseHandler<RetailAttributesTask>() {
                        override fun handleResponse(task: RetailAttributesTask?) {
                            // The response is cached before the callback runs, so a callback that
                            // reads getCache sees the new data; a null response skips both and the
                            // callback never fires.
                            task?.response?.also {
                                retailCacheDataSource.put(it)
                                callback(it)
                            }
                        }
                    })
        } else {
            callback(retailCacheDataSource.get())
        }
    }


    fun getBalanceCard(productId: String, callback: (List<KomplatResponseItem>?) -> Unit, errorCallback: (String?) -> Unit) {
        val arr = ArrayList<Map<String, String>>()
        val user = clMainSys.user
        // At most one card map is sent; if no card matches productId, the task still runs with an
        // empty list.
        clMainSys.findCardbyId(productId)?.also { card ->
            arr.add(card.getMap(user, null))
        }
        val context = activity?.applicationContext ?: return
        setupTask(CardBalanceTask(context, arr, user.sessionToken, 1),
                object : BaseResponseHandler<CardBalanceTask>() {
                    override fun handleResponse(task: CardBalanceTask?) {
                        callback(task?.respItems)
                    }

                    override fun handleErrorResponse(urlErr: UrlErr?, bSend: Boolean, cnt: Context?, task: CardBalanceTask?) {
                        // The error text is chosen in order: each item's errorMessage joined by
                        // newlines, then task.err, then urlErr.errMsg. An empty but non-null
                        // respItems yields an empty string, so the later fallbacks are not
                        // reached.
                        errorCallback(task?.respItems?.joinToString("\n") { it.errorMessage } ?: task?.err ?: urlErr?.errMsg)
                    }
                })
    }

    fun changePaymentSource(withLtContractNum: Boolean = false, withFromContractNum: Boolean = false, withCards: Boolean = false, currencyForCards: enumCurrency? = null): List<ClProductItem> {
        // need for select source of payment
        val products = mutableListOf<ClProductItem>()
        val retailDto = retailCacheDataSource.get()
        // Deposits take precedence over accounts, and only the first entry and its first condition
        // are searched for the two contract attributes.
        val account = retailDto?.retailDeposits?.firstOrNull() ?: retailDto?.retailAccount?.firstOrNull()
        val ltContractNum = account?.condition?.firstOrNull()?.depositAttribute?.firstOrNull { it.attributeCode == "LTCONTRACTNUM" }
        val fromContractNum = account?.condition?.firstOrNull()?.depositAttribute?.firstOrNull { it.attributeCode == "FROMCONTRACT" }

        if(withCards) {
            val cards = clMainSys?.arrValidCard

            // Rows are built with 0 for the prompt headers, 1 for card ids and 10 for deposit ids.
            // For example, withCards plus withLtContractNum gives a card prompt, the cards, an
            // account prompt, then the contract products.
            products += ClProductItem(0, "Выберите карту")
            // With a currency given, only cards in that currency are listed; with null, every
            // valid card is listed.
            val mapProd = if (currencyForCards != null)
                cards?.filter { it.currency== currencyForCards }?.map { ClProductItem(1, it.id) }
            else
                cards?.map { ClProductItem(1, it.id) }
            products += mapProd as ArrayList<ClProductItem>
        }
        if (withLtContractNum) {
            products += ClProductItem(0, "Выберите счет")
            RetailMapper.parseProductIdList(ltContractNum).forEach {
                val obj = clMainSys?.findObjByCode(it)
                if (obj is ClDeposit) {
                    products += ClProductItem(10, obj.id)
                }
                if (obj is ClCardShet) {
                    // One row is added per card in the account, each carrying the account's id, so
                    // an account holding two cards contributes two identical rows.
                    obj.arrCards?.forEach { _ ->
                        products += ClProductItem(1, obj.id)
                    }
                }
            }
        }
        if (withFromContractNum) {
            // Unlike the LTCONTRACTNUM section, no prompt row precedes these items.
            RetailMapper.parseProductIdList(fromContractNum).forEach {
                val obj = clMainSys?.findObjByCode(it)
                if (obj is ClDeposit) {
                    products += ClProductItem(10, obj.id)
                }
                if (obj is ClCardShet) {
                    obj.arrCards?.forEach { _ ->
                        products += ClProductItem(1, obj.id)
                    }
                }
            }
        }
        return products
    }
}
