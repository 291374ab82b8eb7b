/*
 * Receives card events: provisioning outcome, deletion, activation, suspension, a failed status
 * change and whether replenishment is needed; each failure callback carries its exception.
 */
package com.quatalin.hce.listeners;

import com.quatalin.hce.dao.HCECard;

/** Card lifecycle events (implemented by the app's CardD8). */
public interface CardListener {
    void cardProvisionFailed(Exception ex);

    void cardProvisionCompleted(HCECard card);

    void cardDeleted(HCECard card);

    void cardActivated(HCECard card);

    void cardSuspended(HCECard card);

    void cardStatusChangeFailed(HCECard card, Exception ex);

    void replenishmentRequired(HCECard card, boolean required);
}
