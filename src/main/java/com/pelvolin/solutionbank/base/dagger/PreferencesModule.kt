/*
 * Dagger module that gives the component a single PreferencesHelper backed by the app-private
 * "Solution" SharedPreferences, opened with the Context passed to its constructor.
 */
package com.pelvolin.solutionbank.base.dagger

import android.content.Context
import com.pelvolin.solutionbank.base.common.PreferencesHelper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class PreferencesModule(private val context: Context) {

    @Singleton
    @Provides
    internal fun providePreferences(): PreferencesHelper {
        val sharedPreferences = context.getSharedPreferences("Solution", Context.MODE_PRIVATE)
        return PreferencesHelper(sharedPreferences)
    }
}
