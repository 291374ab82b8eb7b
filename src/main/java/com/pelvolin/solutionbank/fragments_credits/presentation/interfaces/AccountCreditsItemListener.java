/*
 * Declares two callbacks, onIssue and onCancel, each receiving the BaseItem the action applies to.
 */
package com.pelvolin.solutionbank.fragments_credits.presentation.interfaces;

import com.pelvolin.solutionbank.base.BaseItem;

public interface AccountCreditsItemListener {
    void onIssue(BaseItem baseItem);
    void onCancel(BaseItem baseItem);
}
