/*
 * Converts integer codes to and from the CardNetwork and TokenizationState enums, in both
 * directions. Each pair of methods must be kept in step when a constant or code is added. An
 * unknown code gives null, and an unmapped constant gives -1.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

public class CardNetworkMapper {
    /**
     * Only codes 1 and 2 are recognised. Any other value, such as 0, yields null, so callers must
     * check the result before using it.
     */
    public static CardNetwork cardNetworkFromCode(int cardNetworkCode) {
        switch (cardNetworkCode) {
            case 1:
                return CardNetwork.MASTERCARD;
            case 2:
                return CardNetwork.VISA;
        }
        return null;
    }

    public static int codeFromCardNetwork(CardNetwork cardNetwork) {
        // A switch on a null enum throws NullPointerException, so callers must pass a non-null
        // network.
        switch (cardNetwork) {
            case MASTERCARD:
                return 1;
            case VISA:
                return 2;
        }
        return -1;
    }

    public static TokenizationState stateFromCode(int tokenizationStateCode) {
        // State codes step by 100 in the order of the cases: 0, 100, 200, 300. Any value in
        // between, such as 150, returns null.
        switch (tokenizationStateCode) {
            case 0:
                return TokenizationState.CREATED;
            case 100:
                return TokenizationState.TOKENIZE_STARTED;
            case 200:
                return TokenizationState.TOKENIZED;
            case 300:
                return TokenizationState.PROVISIONED;
        }
        return null;
    }

    public static int codeFromState(TokenizationState tokenizationState) {
        // Like codeFromCardNetwork, this throws NullPointerException when given null, and returns
        // -1 for a constant with no case.
        switch (tokenizationState) {
            case CREATED:
                return 0;
            case TOKENIZE_STARTED:
                return 100;
            case TOKENIZED:
                return 200;
            case PROVISIONED:
                return 300;
        }
        return -1;
    }

}
