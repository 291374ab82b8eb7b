/*
 * Wraps SharedPreferences with typed accessors, where each write commits synchronously and returns
 * whether it was stored. Objects are stored as Gson JSON strings under normal keys, so putObject
 * and getObject go together.
 */
package com.pelvolin.solutionbank.base.common

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PreferencesHelper(private val preferences: SharedPreferences) {

    fun putString(key: String, value: String): Boolean =
        preferences.edit().putString(key, value).commit()

    /**
     * Missing keys read as "" here and as -1 for numbers; use isEmpty to tell a stored -1 from
     * absence.
     */
    fun getString(key: String): String =
        preferences.getString(key, "") ?: ""

    fun putBool(key: String, value: Boolean): Boolean =
        preferences.edit().putBoolean(key, value).commit()

    fun getBool(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun putInt(key: String, value: Int): Boolean =
        preferences.edit().putInt(key, value).commit()

    fun getInt(key: String): Int =
        preferences.getInt(key, -1)

    fun putLong(key: String, value: Long): Boolean =
        preferences.edit().putLong(key, value).commit()

    fun getLong(key: String): Long =
        preferences.getLong(key, -1)

    fun remove(key: String): Boolean =
        preferences.edit().remove(key).commit()

    fun isEmpty(key: String) = preferences.contains(key).not()

    fun <Obj> putObject(key: String, obj: Obj) {
        val json = Gson().toJson(obj, object : TypeToken<Obj>() {}.type)
        putString(key, json)
    }

    /**
     * A missing key yields "", which Gson turns into null.
     */
    fun <Obj> getObject(key: String): Obj? = Gson().fromJson<Obj>(
        getString(key),
        object : TypeToken<Obj>() {}.type
    )

    fun clearAll() =
        preferences.edit().clear().commit()

    companion object {
        const val PUSH_ID = "push_id"
    }
}
