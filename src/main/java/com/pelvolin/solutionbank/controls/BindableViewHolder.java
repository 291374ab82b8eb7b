/*
 * Concrete data-binding holder that adapters can create directly.
 */
package com.pelvolin.solutionbank.controls;

import android.view.View;

public class BindableViewHolder extends BaseRVBindableViewHolder {

    public BindableViewHolder(View view) {
        super(view);
    }

}
