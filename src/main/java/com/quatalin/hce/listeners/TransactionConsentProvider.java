/*
 * Answers questions about the holder: consent, whether CDCVM is enabled or blocked, its method and
 * last success time, and whether a card is authenticated. getFinalAssessment returns the advice to
 * apply, given the proposed advice, the repeat reasons and the transaction.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.CDCVMMethod;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.Transaction;
import com.quatalin.hce.dao.TransactionAdvice;
import com.quatalin.hce.dao.TransactionRepeatReason;

import java.util.List;

/** The holder's consent and verification for a payment (implemented by TransactionConsentProviderD8). */
public interface TransactionConsentProvider {
    boolean isCDCVMBlocked();

    boolean isAuthenticated(HCECard card);

    long getTimeOfLastSuccessfulCDCVM();

    TransactionAdvice getFinalAssessment(TransactionAdvice advice, List<TransactionRepeatReason> repeatReasons, Transaction transaction);

    boolean isConsentGiven();

    boolean isCDCVMEnabled();

    CDCVMMethod getAuthenticationMethod();
}
