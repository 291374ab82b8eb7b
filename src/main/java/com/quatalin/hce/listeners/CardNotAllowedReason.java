package com.quatalin.hce.listeners;

/** Why a card can't be used for a contactless payment right now. */
public enum CardNotAllowedReason {
    VISA_READY,
    VISA_INITIALISING,
    VISA_INITIALISATION_FAILED,
    VISA_CARD_SELECTION_IN_PROCESS,
    CARD_NOT_SET,
    CARD_NOT_ACTIVE,
    WALLET_NOT_INITIALIZED
}
