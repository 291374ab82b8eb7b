/*
 * Runs credit requests for a signed-in activity by starting MpzCreditTask through setupTask and
 * passing the mapped HardCreditResponseModel to a callback. It also builds models from responses
 * held in the injected credit cache. get sends the model as given. clearCacheAndGet empties the
 * cache first. getFillCache first merges the response cached under the model's cacheId into the
 * model.
 */
package com.pelvolin.solutionbank.mpz.domain

import androidx.fragment.app.FragmentActivity
import com.pelvolin.solutionbank.BaseSignedActivity
import com.pelvolin.solutionbank.SolutionBankApplication
import com.pelvolin.solutionbank.base.BaseItem
import com.pelvolin.solutionbank.classes_sys.BaseController
import com.pelvolin.solutionbank.classes_sys.ClMainSys
import com.pelvolin.solutionbank.classes_sys.ScreenManager
import com.pelvolin.solutionbank.mpz.data.CreditTransferModel
import com.pelvolin.solutionbank.mpz.data.HardCreditResponseModel
import com.pelvolin.solutionbank.mpz.data.items.BaseCreditItem
import com.pelvolin.solutionbank.mpz.data.mapper.MpzCreditMapper
import com.pelvolin.solutionbank.response.BaseResponseHandler
import com.pelvolin.solutionbank.utils.AsyncTaskManager
import javax.inject.Inject

class MpzCreditController(clMainSys: ClMainSys?, asyncTaskManager: AsyncTaskManager?, screenManager: ScreenManager?, activity: BaseSignedActivity?) : BaseController<BaseSignedActivity, ScreenManager>(clMainSys, asyncTaskManager, screenManager, activity) {

    @Inject
    lateinit var mpzCreditCacheDataSource : MpzCreditCacheDataSource

    /**
     * Injection must happen at construction, before any method reads mpzCreditCacheDataSource, or
     * the lateinit access throws.
     */
    init {
        SolutionBankApplication.getAppComponent().inject(this)
    }

    override fun initScreenManager(activity: BaseSignedActivity): ScreenManager {
        return ScreenManager(activity as FragmentActivity)
    }

    /**
     * Builds a result from the cache alone, with no network call; when nothing is cached under
     * model.cacheId, the mapper receives null.
     */
    fun getUseCache(model: CreditTransferModel, externalShopId: String? = null): HardCreditResponseModel {

        val tmpCache = mpzCreditCacheDataSource.get(model.cacheId)
        val tmpModel = MpzCreditMapper.applyResponse(tmpCache, model.cacheId ?: "", externalShopId)

        return MpzCreditMapper.applyDefValues(tmpCache, tmpModel)
    }

    fun clearCacheAndGet(externalShopId: String?, model: CreditTransferModel, callback: (model: HardCreditResponseModel) -> Unit) {
        // When the activity or its context is null, no task starts and the callback never runs.
        activity?.applicationContext?.let {
            // Clearing drops every cached response, so earlier cacheIds stop resolving; the task
            // then stores its fresh response under a new id.
            mpzCreditCacheDataSource.cache.clear()
            setupTask(
                MpzCreditTask(it, clMainSys?.user?.sessionToken, model, externalShopId, mpzCreditCacheDataSource),
                object : BaseResponseHandler<MpzCreditTask>() {
                    override fun handleResponse(task: MpzCreditTask?) {
                        // A failed task leaves creditResponseModel null, so the callback is
                        // skipped.
                        task?.creditResponseModel?.let {
                            callback(it)
                        }
                    }
                })
        }


    }

    fun get(externalShopId: String?, model: CreditTransferModel, callback: (model: HardCreditResponseModel) -> Unit) {
        activity?.applicationContext?.let {
            setupTask(
                MpzCreditTask(it, clMainSys?.user?.sessionToken, model, externalShopId, mpzCreditCacheDataSource),
                object : BaseResponseHandler<MpzCreditTask>() {
                    override fun handleResponse(task: MpzCreditTask?) {
                        // Unlike the clearCacheAndGet handler, this one refreshes the session
                        // lifetime before the callback.
                        clMainSys.setLifeTime()
                        task?.creditResponseModel?.let {
                            callback(it)
                        }
                    }
                })
        }
    }


    fun getFillCache(model: CreditTransferModel, externalShopId: String?, callback: (model: HardCreditResponseModel) -> Unit) {
        val tmpCache = mpzCreditCacheDataSource.get(model.cacheId)
        // The merged model, not the original, is what get sends to the task.
        val tmpModel = MpzCreditMapper.applyCacheValue(model, tmpCache)
        get(externalShopId, tmpModel, callback)
    }

    /**
     * Only BaseCreditItem entries are checked, and other item types are ignored; a list with none
     * of them returns true.
     */
    fun validateItems(items : List<BaseItem>) : Boolean{
        return items.filterIsInstance<BaseCreditItem>().all { (it.isValid()) }
    }
}
