/*
 * Runs a step-by-step credit application over the network: it lists credit products, then
 * selection cards, verifies the user's data, loads and submits a questionnaire, and finally
 * fetches contract conditions and confirms them with an SMS code. Each network method builds a
 * task with the current session token, runs it through setupTask, caches the raw response in an
 * injected cache data source and passes mapped items to a callback. Later steps build their
 * requests from earlier caches, so calls must follow that order. When activity or its application
 * context is null, the network methods start no task and never invoke their callback.
 */
package com.pelvolin.solutionbank.fragments_credits.domains

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.base.common.PairValue
import com.pelvolin.solutionbank.classes_sys.BaseController
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.classes_sys.UrlErr
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.FieldsDictionaryDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionGroupListDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.QuestionStepListDto
import com.pelvolin.solutionbank.fragments_credits.data.dto.questionnaire.ValueDictionaryDto
import com.pelvolin.solutionbank.fragments_credits.data.items.BaseQuestionnaireItem
import com.pelvolin.solutionbank.fragments_credits.data.items.DictionaryItem
import com.pelvolin.solutionbank.fragments_credits.data.models.SelectionCardTransfersModel
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.DictionaryCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingApplicationCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.FillingItemsCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCardCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.SelectionCreditCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.cache.VerifyUserDataCacheDataSource
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditConfirmOrderTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditListProductTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditOrderContractTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.OrderFormTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.SelectionCardTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.SendOrderFromTask
import com.pelvolin.solutionbank.fragments_credits.domains.task.VerifyUserDataTask
import com.pelvolin.solutionbank.response.BaseResponseHandler
import com.pelvolin.solutionbank.tasks.SendSmsTask
import com.pelvolin.solutionbank.utils.AsyncTaskManager

import javax.inject.Inject

/**
 * The caches are lateinit fields shared by all steps, so one controller instance must carry the
 * whole flow for later steps to see earlier responses.
 */
class SelectionCreditController(clMainSys: ClMainSys?,
                                asyncTaskManager: AsyncTaskManager?,
                                screenManager: ScreenManager?,
                                activity: BaseSignedActivity?) : BaseController<BaseSignedActivity, ScreenManager>(clMainSys, asyncTaskManager, screenManager, activity) {

    /**
     * Filled by getCreditProductList; read by getSelectionCards and by getVerifyUserData when no
     * selection card is used.
     */
    @Inject
    lateinit var cacheSelectionCreditDataSource: SelectionCreditCacheDataSource //     список продуктов

    /**
     * Filled by getSelectionCards; read by getVerifyUserData only when withSelectionCard is true.
     */
    @Inject
    lateinit var cacheSelectionCardDataSource: SelectionCardCacheDataSource //     список спецкарт\курсы

    /**
     * Filled by getVerifyUserData and read by getOrderForm to build its request.
     */
    @Inject
    lateinit var cacheVerifyUserDataSource: VerifyUserDataCacheDataSource //   верификация перевод/спецкарта/продукт

    /**
     * Written from the order-form response's questionnaire dictionary; getOrderForm and
     * getListDictionary read it back.
     */
    @Inject
    lateinit var cacheDictionaryDataSource: DictionaryCacheDataSource //     cлоаврь перечислений

    /**
     * Written by getOrderForm; read by sendOrderForm, getWindowList and the phone-grid mapping.
     */
    @Inject
    lateinit var cacheFillingAppDataDataSource: FillingApplicationCacheDataSource //  кешируем ответ заказа самой заявки

    /**
     * Holds the item list last delivered by getOrderForm, which getOrderItems returns as it is.
     */
    @Inject
    lateinit var fillingItemsCacheDataSource: FillingItemsCacheDataSource //  кешируем список того, что выводится в анкете

    /**
     * In this class only putConditionOrderCredit writes it, and that method also sends the current
     * value as its request.
     */
    @Inject
    lateinit var conditionsCreditCacheDataSource: ConditionsCreditCacheDataSource //  кешируем условия по продукту из заказа оффера

    init {
        // Injection has to run in init, because touching any lateinit cache before it would throw
        // UninitializedPropertyAccessException.
        SolutionBankApplication.getAppComponent().inject(this)
    }

    override fun initScreenManager(activity: BaseSignedActivity): ScreenManager {
        return ScreenManager(activity as FragmentActivity)
    }


    fun getCreditProductList(callback: (List<BaseItem>) -> Unit) {
        activity?.applicationContext?.let { context ->
            val task = CreditListProductTask(context, clMainSys?.user?.sessionToken)

            setupTask(task, object : BaseResponseHandler<CreditListProductTask>() {

                override fun handleResponse(task: CreditListProductTask) {
                    // The raw response is cached before mapping, because getSelectionCards and
                    // getVerifyUserData build their requests from it.
                    cacheSelectionCreditDataSource.put(task.response)
                    val pr = CreditProductMapper.applyResponseCreditSelection(task.response)
                    callback(CreditProductMapper.applyItemsCreditSelection(pr, clMainSys))
                }
            })
        }
    }

    fun getSelectionCards(productId: String?, groupId: String?, callback: (List<BaseItem>) -> Unit) {
        // Params are built from whatever the product cache holds at call time, so
        // getCreditProductList should have completed first.
        val params = CreditProductMapper.applySelectionCardsRequest(productId, groupId, cacheSelectionCreditDataSource.get())
        activity?.applicationContext?.let { context ->
            val task = SelectionCardTask(context, clMainSys?.user?.sessionToken, params)

            setupTask(task, object : BaseResponseHandler<SelectionCardTask>() {

                override fun handleResponse(task: SelectionCardTask) {
                    cacheSelectionCardDataSource.put(task.response)
                    // Card responses go through the same response mapper as products, but become
                    // items through applyItemsCardSelection.
                    val pr = CreditProductMapper.applyResponseCreditSelection(task.response)
                    callback(CreditProductMapper.applyItemsCardSelection(pr, clMainSys))
                }
            })
        }
    }

    fun getVerifyUserData(model: SelectionCardTransfersModel?,
                          withSelectionCard: Boolean?,
                          callback: (List<BaseItem>) -> Unit) {

        val request = CreditProductMapper.applyRequestVerifyUserData(
                withSelectionCard,
                model,
                if (withSelectionCard == true) cacheSelectionCardDataSource.get() else cacheSelectionCreditDataSource.get())

        activity?.applicationContext?.let { context ->
            val task = VerifyUserDataTask(context, clMainSys?.user?.sessionToken, request)

            setupTask(task, object : BaseResponseHandler<VerifyUserDataTask>() {

                override fun handleResponse(task: VerifyUserDataTask) {
                    cacheVerifyUserDataSource.put(task.response)
                    // Mapping runs inside out: applyResponse, then addHardPayPass, then hideGroup.
                    // Here the pay-pass item is added unconditionally, unlike getOrderForm, which
                    // checks isPassExists.
                    val items = QuestionMapper.hideGroup(QuestionMapper.addHardPayPass(QuestionMapper.applyResponse(task.response)))
                    callback(items)
                }
            })
        }
    }

    /**
     * Returns whatever getOrderForm last cached, so the result is empty or stale until that call
     * has succeeded.
     */
    fun getOrderItems(): List<BaseItem>? = fillingItemsCacheDataSource.get()

    fun getOrderForm(listPairValues: List<PairValue>?,
                     callback: (List<BaseItem>) -> Unit,
                     error: (UrlErr?) -> Unit
                     ) {
        // The user's answers are combined with the cached verification response, so
        // getVerifyUserData must have succeeded first.
        val request = CreditProductMapper.applyResponseOrderForm(listPairValues, cacheVerifyUserDataSource.get())

        activity?.applicationContext?.let { context ->
            val task = OrderFormTask(context, clMainSys?.user?.sessionToken, request)

            setupTask(task, object : BaseResponseHandler<OrderFormTask>() {

                override fun handleResponse(task: OrderFormTask) {
                    cacheFillingAppDataDataSource.put(task.response)
                    // The dictionary is cached before mapping because the next step reads it back
                    // from the cache rather than from the response.
                    cacheDictionaryDataSource.put(task.response?.questionnaire?.dictionaryDto)

                    var items: List<BaseItem?> = emptyList()
                    items = QuestionMapper.applyValueDictionary(QuestionMapper.applyResponse(task.response), cacheDictionaryDataSource.get())

                    // isPassExists must be exactly true to add the pay-pass item; false and null
                    // skip it. In both branches the phone grid reads the order-form response
                    // cached just above.
                    items = if (clMainSys?.user?.isPassExists == true)
                        QuestionMapper.hideGroup(QuestionMapper.applyGridPhone(QuestionMapper.addHardPayPass(items), cacheFillingAppDataDataSource.get()))
                    else
                        QuestionMapper.hideGroup(QuestionMapper.applyGridPhone(items, cacheFillingAppDataDataSource.get()))

                    // The callback runs before the items are cached, so a callback that calls
                    // getOrderItems right away still gets the previous list.
                    callback.invoke(items)
                    fillingItemsCacheDataSource.put(items)
                }

                override fun handleErrorResponse(urlerr: UrlErr?, bSend: Boolean, context: Context?, obj: OrderFormTask?) {
                    // Base error handling runs first, then the caller's error lambda; this is the
                    // only method that reports failures to its caller.
                    super.handleErrorResponse(urlerr, bSend, context, obj)
                    error(urlerr)
                }
            })
        }
    }

    fun sendOrderForm(listPairValues: List<PairValue>?, callback: (String) -> Unit) {
        // The request is built from the order-form response cached by getOrderForm. A null
        // response message reaches the callback as an empty string.
        val request = CreditProductMapper.applyRequestOrderForm(listPairValues, cacheFillingAppDataDataSource.get())

        activity?.applicationContext?.let { context ->
            val task = SendOrderFromTask(context, clMainSys?.user?.sessionToken, request)

            setupTask(task, object : BaseResponseHandler<SendOrderFromTask>() {

                override fun handleResponse(task: SendOrderFromTask) {
                    callback.invoke(task.message ?: "")
                }
            })
        }
    }

    fun getListDictionary(id: String?, callback: (List<DictionaryItem>) -> Unit) {
        val listDictionary: MutableList<DictionaryItem> = mutableListOf()
        // Every field dictionary whose keys contain id adds all of its values. For example, if two
        // dictionaries match with 2 and 3 values, the list gets 5 items. A key listed twice adds
        // the values twice.
        cacheDictionaryDataSource.get()?.fieldsDictionaryDto?.let {
            for (dictionary: FieldsDictionaryDto in it) {
                if (dictionary.keys != null) {
                    for (idS: String in dictionary.keys!!) {
                        if (idS == id) {
                            dictionary.values?.let {
                                for (valueDictionary: ValueDictionaryDto in it) {
                                    // Every item gets index -1, and a null code or value becomes
                                    // an empty string.
                                    listDictionary.add(DictionaryItem(-1,
                                            valueDictionary.code ?: "",
                                            valueDictionary.value ?: "",
                                            false))
                                }
                            }
                        }
                    }
                }
            }
        }
        if (listDictionary.isNotEmpty()) {
            // The first entry is preselected so the list always shows a choice. An empty list is
            // left as it is and still passed to the callback.
            listDictionary[0].isChecked = true
        }
        callback.invoke(listDictionary)
    }

    fun getWindowList(idShowGroup: String?, callback: (List<BaseQuestionnaireItem>) -> Unit) {
        val listGroup: MutableList<BaseQuestionnaireItem> = mutableListOf()

        cacheFillingAppDataDataSource.get()?.questionnaire?.stepList?.let {
            for (stepList: QuestionStepListDto in it) {
                stepList.listQuestionGroupListDto?.let {
                    for (questionGroup: QuestionGroupListDto in it) {

                        // A null idShowGroup matches groups whose id is also null.
                        if (idShowGroup == questionGroup.id) {

                            questionGroup.listQuestionDto?.let {
                                for (question: QuestionDto in it) {
                                    val q = QuestionMapper.applyQuestionnaire(question, questionGroup)
                                    // Questions are forced visible, whatever the mapper set, and
                                    // null mapping results are dropped.
                                    q?.visible = true
                                    q?.let { listGroup.add(it) }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The callback runs synchronously and gets an empty list when nothing matches or no order
        // form is cached.
        callback.invoke(
            listGroup
        )
    }

    fun getConditionOrderCreditText(callback: (String) -> Unit) {
        // Returns an empty string when no conditions are cached or the offer text is null.
        callback.invoke(conditionsCreditCacheDataSource.get()?.offerText ?: "")
    }

    fun getLinkAgreementCredit(callback: (String) -> Unit) {
        // Same fallback as the offer text: an empty string when nothing is cached.
        callback.invoke(conditionsCreditCacheDataSource.get()?.description ?: "")
    }

    fun putConditionOrderCredit(callback: (Boolean) -> Unit) {
        activity?.applicationContext?.let { context ->
            val task = CreditOrderContractTask(context, clMainSys?.user?.sessionToken, conditionsCreditCacheDataSource.get())

            setupTask(task, object : BaseResponseHandler<CreditOrderContractTask>() {

                override fun handleResponse(task: CreditOrderContractTask) {
                    // A null response leaves the old cache in place, yet the callback still gets
                    // true. The callback only runs on success, so it never receives false.
                    task.responseDto?.let { conditionsCreditCacheDataSource.put(it) }
                    callback.invoke(true)
                }
            })
        }
    }

    fun agreementCredit(sms: String, callback: (String) -> Unit) {
        activity?.applicationContext?.let { context ->
            val task = CreditConfirmOrderTask(context, clMainSys?.user?.sessionToken, conditionsCreditCacheDataSource.get(), sms)

            setupTask(task, object : BaseResponseHandler<CreditConfirmOrderTask>() {

                override fun handleResponse(task: CreditConfirmOrderTask) {
                    callback.invoke(task.responseDto?.message ?: "")
                }
            })
        }
    }

    fun sendSms(callback: (Boolean) -> Unit) {
        activity?.applicationContext?.let { context ->
            val task = SendSmsTask(context, clMainSys?.user?.sessionToken)

            setupTask(task, object : BaseResponseHandler<SendSmsTask>() {

                override fun handleResponse(task: SendSmsTask) {
                    // Only a successful response reaches the callback, always with true.
                    callback.invoke(true)
                }
            })
        }
    }
}
