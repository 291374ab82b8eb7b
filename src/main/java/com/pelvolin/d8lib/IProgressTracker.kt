/*
 * Callback contract for reporting progress, completion and errors, and for asking the host about
 * screen and authentication state; onComplete receives the companion's codes, 100–110 for wallet
 * and card events and 201–205 for transaction events.
 */
package com.pelvolin.d8lib

interface IProgressTracker {
    fun onProgress()
    fun onComplete(type: Int)
    fun error(status: Int, code: Int)
    fun getScreen():Boolean
    fun getAuth():Boolean
    /**
     * In Kotlin a bare getAuth() call resolves to the no-argument overload above, not to this one
     * with its default.
     */
    fun getAuth(cardId: String?=null):Boolean
    companion object {
        const val WALLET_CREATE = 100
        const val WALLET_CREATE_FAIL = 101

        const val WALLET_DELETE = 102
        const val CARD_DELETE = 103

        const val CARD_PROVISION_FAILED = 104
        const val CARD_ACTIVATED = 105
        const val CARD_DELETED = 106
        const val CARD_STATUS_CHANGE_FAILED = 107
        const val CARD_PROVISION_COMPLETED = 108
        const val CARD_SUSPENDED = 109
        const val CARD_REPLENISHMENT_REQUIRED = 110

        const val TRANSACTION_CONTACTLESS_PAYMENT_FAILED = 201
        const val TRANSACTION_CONTACTLESS_PAYMENT_ABORTED = 202
        const val TRANSACTION_STOPED = 203
        const val TRANSACTION_CONTACTLESS_PAYMENT_COMPLETED = 204
        const val TRANSACTION_CARD_NOT_SET = 205
    }
}
