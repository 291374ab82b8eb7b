/*
 * Names the two card networks the wallet code tells apart.
 */
package com.quatalin.hce.dao;

public enum CardNetwork {
    MASTERCARD,
    VISA
}
