/*
 * Wraps one HCEAPI instance behind calls that identify cards by their external id string.
 * createHCE must run first: it builds the five D8 callback objects, hands them to HCEAPI and
 * stores the result, and nearly every later call checks that instance and quietly does nothing or
 * returns false or null while it is absent. Each card call turns an id into an HCECard with a
 * linear scan of myHCEAPI.cards, comparing externalId. initWallet creates the wallet and then
 * calls initHCE, which initializes the library only once isWalletCreated reports true. Most
 * methods log their name first, to file or console, depending on the Config flags.
 */
package com.pelvolin.d8lib

import android.app.Application
import android.content.Context

import com.pelvolin.d8lib.card.CardD8
import com.pelvolin.d8lib.logger.LogAssistant
import com.pelvolin.d8lib.network.HttpClientD8
import com.pelvolin.d8lib.transaction.TransactionConsentProviderD8
import com.pelvolin.d8lib.transaction.TransactionD8
import com.pelvolin.d8lib.wallet.WalletD8
import com.quatalin.cardemulation.HCEAPI
import com.quatalin.hce.dao.CardNetwork
import com.quatalin.hce.dao.CardStatus
import com.quatalin.hce.dao.HCECard

class AppD8 {
    /**
     * Stays null until an HCEAPI constructor call in createHCE succeeds, and a throwing
     * constructor leaves the previous value in place.
     */
    private var myHCEAPI: HCEAPI? = null
    /**
     * These callbacks exist only after createHCE, so setToken, setTracker and setService have no
     * effect on them before it has run.
     */
    private var myCardD8: CardD8? = null
    private var myHttpClientD8: HttpClientD8? = null
    private var myTransactionConsentProviderD8: TransactionConsentProviderD8? = null
    private var myWalletD8: WalletD8? = null
    private var myTransactionD8: TransactionD8? = null

    /**
     * Each call replaces all five callbacks with fresh instances, so a token or tracker set
     * earlier is not carried over and must be set again.
     */
    fun createHCE(
        context: Context,
        appName: String,
        hostAppId: String
    ) {
        myCardD8 = CardD8()
        myHttpClientD8 = HttpClientD8()
        myTransactionConsentProviderD8 = TransactionConsentProviderD8()
        myWalletD8 = WalletD8()
        myTransactionD8 = TransactionD8()
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "createHCE")
        if (Config.enableConsoleLog) println("D8 HCE : createHCE")
        try {
            // The context is cast to Application, so any other Context type throws here; the catch
            // below then prints the error and the assignment is skipped.
            myHCEAPI = HCEAPI(
                context as Application,
                myHttpClientD8,
                myTransactionConsentProviderD8,
                myTransactionD8,
                myCardD8,
                myWalletD8,
                appName,
                hostAppId
            )
        } catch (e: Exception) {
            // Printed even when both Config log flags are off.
            println("D8 HCE : createHCE $e")
        }
    }

    /**
     * Does nothing without an HCEAPI or when a wallet already exists. The builder chain uses safe
     * calls, so a null at any step skips the remaining steps without an error.
     */
    fun initWallet(
        tokenFcm: String,
        customerId: String,
        firstName: String,
        lastName: String,
        company: String,
        deviceId: String
    ) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "initWallet")
        if (Config.enableConsoleLog) println("D8 HCE : initWallet")
        try {

            if (myHCEAPI != null && !myHCEAPI!!.isWalletCreated) {
                val walletCreator = myHCEAPI!!.buildWalletCreator(tokenFcm, customerId)
                walletCreator
                    ?.firstName(firstName)
                    ?.lastName(lastName)
                    ?.company(company)
                    ?.imei(deviceId)
                    ?.createWallet()
                // initHCE checks isWalletCreated again, so initialize runs only if createWallet
                // actually left a wallet behind.
                initHCE()
            }

        } catch (e: Exception) {
            println("D8 HCE : initWallet$e")
        }
    }

    /**
     * Can also be called on its own for a wallet created earlier; without a wallet it does
     * nothing, and exceptions are printed by message only.
     */
    fun initHCE() {
        try {
            if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
                myHCEAPI!!.initialize()
            }
        } catch (e: Exception) {
            println("D8 HCE e: ${e.message}")
        }
    }

    fun addCard(
        cardExternalId: String,
        pan: String,
        expiryDate: String,
        lang: String,
        firstName: String,
        lastName: String,
        cardProduct: String
    ) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "addCard")
        if (Config.enableConsoleLog) println("D8 HCE : addCard")
        var isCardAdded = false
        if (myHCEAPI != null) {
            val cards =
                myHCEAPI!!.cards
            // The scan does not stop at a match, and several matches just set the flag again.
            for (card in cards) {
                if (card.externalId == cardExternalId) {
                    isCardAdded = true
                }
            }
            // An id that is already present is ignored, so repeated calls with the same externalId
            // create at most one card.
            if (!isCardAdded) //if not added yet
            {
                // The network is VISA for every card created through this method, whatever the
                // other arguments hold.
                val cardCreator =
                    myHCEAPI!!.buildCardCreator(cardExternalId, CardNetwork.VISA)
                cardCreator.pan(pan).expiryDate(expiryDate).lang(lang)
                    .firstName(firstName).lastName(lastName)
                    .cardProduct(cardProduct).createCard()
            }
        }
    }

    fun deleteCard(cardExternalId: String) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "deleteCard")
        if (Config.enableConsoleLog) println("D8 HCE : deleteCard")
        if (myHCEAPI != null) {
            val cards = myHCEAPI!!.cards
            for (card in cards) {
                // Every card whose externalId matches is passed to removeCard, not only the first
                // one.
                if (card.externalId == cardExternalId) myHCEAPI!!.removeCard(
                    card
                )
            }
        }
    }

    fun setDefaultCard(cardExternalId: String) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "setDefaultCard")
        if (Config.enableConsoleLog) println("D8 HCE : setDefaultCard")
        if (myHCEAPI != null) {
            val cards: List<HCECard> =
                myHCEAPI!!.cards
            for (card in cards) {
                // The first matching card becomes the default; an unknown id leaves the current
                // default as it was.
                if (card.externalId == cardExternalId) {
                    myHCEAPI!!.setDefaultCard(card)
                    return
                }
            }
        }
    }

    fun removeDefaultCard() {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "removeDefaultCard")
        if (Config.enableConsoleLog) println("D8 HCE : removeDefaultCard")
        if (myHCEAPI != null) {
            myHCEAPI!!.removeDefaultCard()
        }
    }

    fun isCardAdded(id: String): Boolean {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "isCardAdded")
        if (Config.enableConsoleLog) println("D8 HCE : isCardAdded")
        var returnData = false
        if (myHCEAPI != null) {
            val cards: List<HCECard> =
                myHCEAPI!!.cards
            // Same externalId scan as addCard, returning true if any card matches.
            for (card in cards) {
                if (card.externalId == id) returnData = true
            }
        }
        return returnData
    }

    fun isCardSuspend(id: String): Boolean {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "isCardSuspend")
        if (Config.enableConsoleLog) println("D8 HCE : isCardSuspend")
        // getCard yields null for an unknown id, and that null is passed to getCardStatus
        // unchanged. Without an HCEAPI the safe call gives null, which never equals SUSPENDED, so
        // the result is false.
        return  myHCEAPI?.getCardStatus(getCard(id)) == CardStatus.SUSPENDED
    }

    fun isCardsAdded(): Boolean {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "isCardsAdded")
        if (Config.enableConsoleLog) println("D8 HCE : isCardsAdded")
        var returnData = false
        if (myHCEAPI != null) {
            // True only when the card list is non-null and has at least one entry; for example, an
            // empty list gives false.
            returnData = !(myHCEAPI!!.cards == null || myHCEAPI!!.cards.size == 0)
        }
        return returnData
    }

    /**
     * Returns the first card whose externalId equals id, or null when none matches or there is no
     * HCEAPI. The payment, replenish and detail methods use it to turn an id into an HCECard.
     */
    @Throws(Exception::class)
    fun getCard(id: String): HCECard? {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "getCard")
        if (Config.enableConsoleLog) println("D8 HCE : getCard")
        if (myHCEAPI != null) {
            val cards: List<HCECard> =
                myHCEAPI!!.cards
            for (card in cards) {
                if (card.externalId == id) return card
            }
        }
        return null
    }

    fun getCards(): List<String> {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "getCards")
        if (Config.enableConsoleLog) println("D8 HCE : getCards")
        // A new list is always returned, and it is empty without an HCEAPI, so callers never
        // receive null here.
        val returnData: MutableList<String> = java.util.ArrayList()
        if (myHCEAPI != null) {
            val cards: List<HCECard> =
                myHCEAPI!!.cards
            for (card in cards) {
                val cardName = card.externalId
                returnData.add(cardName)
            }
        }
        return returnData
    }

    fun payCard(id: String) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "payCard")
        if (Config.enableConsoleLog) println("D8 HCE : payCard")
        if (myHCEAPI != null) {
            // The result of getCard is passed as it is, so an unknown id reaches
            // startContactlessPayment as null.
            myHCEAPI!!.startContactlessPayment(getCard(id))
        }
    }

    fun isWalletCreate(): Boolean {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "isWalletCreate")
        if (Config.enableConsoleLog) println("D8 HCE : isWalletCreate")
        return myHCEAPI?.isWalletCreated ?: false
    }


    fun setToken(token: String) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "setToken")
        if (Config.enableConsoleLog) println("D8 HCE : setToken")

        // The token goes to the HTTP client that createHCE handed to HCEAPI, and it is dropped if
        // that client does not exist yet.
        myHttpClientD8?.setToken(token)

    }

    fun setTracker(tracker: IProgressTracker) {
        // The same tracker goes to all five callbacks, whereas setService below reaches only the
        // consent provider and the transaction callback.
        myWalletD8?.setTracker(tracker)
        myCardD8?.setTracker(tracker)
        myTransactionD8?.setTracker(tracker)
        myHttpClientD8?.setTracker(tracker)
        myTransactionConsentProviderD8?.setTracker(tracker)

    }


    fun getDefaultCard(): String? {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "getDefaultCard")
        if (Config.enableConsoleLog) println("D8 HCE : getDefaultCard")
        var returnData: String? = null
        if (myHCEAPI != null) {
            // Only the default card's externalId is returned, or null when no default is set.
            val defaultCard = myHCEAPI!!.defaultCard
            if (defaultCard != null) {
                returnData = defaultCard.externalId
            }
        }
        return returnData
    }

    fun deleteWallet() {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "deleteWallet")
        if (Config.enableConsoleLog) println("D8 HCE : deleteWallet")
        if (myHCEAPI != null) {
            // All cards are deleted before the wallet, and nothing is removed when no wallet
            // exists.
            if (myHCEAPI!!.isWalletCreated) {
                myHCEAPI!!.deleteCards()
                myHCEAPI!!.deleteWallet()
            }
        }
    }

    fun stopTransaction() {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "stopTransaction")
        if (Config.enableConsoleLog) println("D8 HCE : stopTransaction")
        if (myHCEAPI != null) {
            myHCEAPI!!.stopContactlessPayment()
        }
    }

    @Throws(Exception::class)
    fun replenishCard(id: String) {
        // This method writes no log line, and exceptions from HCEAPI reach the caller as the
        // Throws annotation declares.
        if (myHCEAPI != null) {
            myHCEAPI!!.replenishCard(getCard(id))
        }
    }

    fun sendPush(push: String) {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "sendPush")
        if (Config.enableConsoleLog) println("D8 HCE : sendPush")
        if (myHCEAPI != null) {
            myHCEAPI!!.processPushNotification(push)
        }
    }

    @Throws(Exception::class)
    fun getCardPanSuffix(
        id: String
    ): String? {
        var returnData: String? = null
        // Returns null unless a wallet exists; otherwise it reads the card PAN suffix from
        // getCardDetails for the card that getCard finds by id.
        if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
            val hceCardDetails =
                myHCEAPI!!.getCardDetails(getCard(id))
            if (hceCardDetails.cardPANSuffix != null) returnData = hceCardDetails.cardPANSuffix
        }
        return returnData
    }

    @Throws(Exception::class)
    fun getTokenPANSuffix(
        id: String
    ): String? {
        var returnData: String? = null
        // Same lookup as getCardPanSuffix, reading tokenPANSuffix instead.
        if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
            val hceCardDetails =
                myHCEAPI!!.getCardDetails(getCard(id))
            if (hceCardDetails.tokenPANSuffix != null) returnData = hceCardDetails.tokenPANSuffix
        }
        return returnData
    }

    @Throws(Exception::class)
    fun getTokenExpiry(
        id: String
    ): String? {
        var returnData: String? = null
        // Same lookup as getCardPanSuffix, reading tokenExpiry instead.
        if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
            val hceCardDetails =
                myHCEAPI!!.getCardDetails(getCard(id))
            if (hceCardDetails.tokenExpiry != null) returnData = hceCardDetails.tokenExpiry
        }
        return returnData
    }

    @Throws(Exception::class)
    fun getTokenId(
        id: String
    ): String? {
        var returnData: String? = null
        // Same lookup as getCardPanSuffix, reading tokenId instead.
        if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
            val hceCardDetails =
                myHCEAPI!!.getCardDetails(getCard(id))
            if (hceCardDetails.tokenId != null) returnData = hceCardDetails.tokenId
        }
        return returnData
    }

    fun getCardInfo(
        id: String
    ): List<String?>? {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "getCardInfo")
        if (Config.enableConsoleLog) println("D8 HCE : getCardInfo")
        // Gives null when there is no wallet, an empty list when getCardDetails returns null, and
        // otherwise four entries in a fixed order that callers index by position: card PAN suffix,
        // token PAN suffix, token expiry, token id. For example, index 3 is the token id, and any
        // entry may be null.
        var returnData: MutableList<String?>? = null
        if (myHCEAPI != null && myHCEAPI!!.isWalletCreated) {
            returnData = java.util.ArrayList()
            val hceCardDetails =
                myHCEAPI!!.getCardDetails(getCard(id))
            if (hceCardDetails != null) {
                returnData.add(hceCardDetails.cardPANSuffix)
                returnData.add(hceCardDetails.tokenPANSuffix)
                returnData.add(hceCardDetails.tokenExpiry)
                returnData.add(hceCardDetails.tokenId)
            }
        }
        return returnData
    }

    /**
     * Updates only the consent provider and the transaction callback, leaving the wallet, card and
     * HTTP callbacks on their previous tracker.
     */
    fun setService(service: IProgressTracker) {
        myTransactionConsentProviderD8?.setTracker(service)
        myTransactionD8?.setTracker(service)
    }

    fun isApplicationDefaultForContactless(): Boolean {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "isApplicationDefaultForContactless")
        if (Config.enableConsoleLog) println("D8 HCE : isApplicationDefaultForContactless")

        // Gives false when createHCE has not produced an HCEAPI.
        return myHCEAPI?.isApplicationDefaultForContactless ?: false
    }


    fun onIntegrityCheckFail() {
        if (Config.enableFileLog) LogAssistant.d("D8 HCE : ", "onIntegrityCheckFail")
        if (Config.enableConsoleLog) println("D8 HCE : onIntegrityCheckFail")

        // The call is forwarded only when an HCEAPI exists, and it is dropped otherwise.
        myHCEAPI?.onIntegrityCheckFail()
    }
    /**
     * Ignores id and returns true for every input, without consulting HCEAPI.
     */
    fun isReplenishRequired(id: String): Boolean {
        return true
    }
}
