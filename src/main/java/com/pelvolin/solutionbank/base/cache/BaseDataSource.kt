package com.pelvolin.solutionbank.base.cache

import com.pelvolin.solutionbank.base.common.PreferencesHelper
import javax.inject.Inject

/**
 * Base of the data sources over the in-memory caches; Dagger sets the shared preferences.
 */
abstract class BaseDataSource {
    @Inject
    lateinit var preferences: PreferencesHelper
}
