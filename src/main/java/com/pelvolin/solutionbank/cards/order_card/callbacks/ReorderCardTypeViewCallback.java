/*
 * Declares a view callback interface that adds no members to BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.order_card.callbacks;

import com.pelvolin.solutionbank.BaseViewInterface;

public interface ReorderCardTypeViewCallback extends BaseViewInterface {

}
