/*
 * Requests runtime permissions through RxPermissions and calls onSuccess or onError depending on
 * the outcome. A null fragment, or one with no activity, leads to no request and no callback.
 */
package com.pelvolin.solutionbank.utils

import android.Manifest
import androidx.fragment.app.Fragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

object PermissionUtils {
    fun checkPermissions(fragment: Fragment?, permissions: Array<out String>, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        fragment?.let {
            var requests: Observable<Boolean>? = null
            // An empty array falls back to requesting both external-storage read and write.
            if (permissions.isEmpty()) {
                requests = fragment.activity?.let { activity ->
                    RxPermissions(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            } else {
                requests = fragment.activity?.let { activity -> RxPermissions(activity).request(*permissions) } as Observable<Boolean>
            }

            // RxPermissions.request emits a single true only if every permission is granted, and
            // false otherwise. The error handler is empty, so stream errors reach neither
            // callback.
            requests?.subscribe({
                if (!it) {
                    onError?.invoke()
                } else {
                    onSuccess?.invoke()
                }

            }, {})
        }
    }
}
