// Stand-in for the view accessors that the Kotlin Android Extensions plugin (kotlinx.android.synthetic,
// not available to plain kotlinc) generates for layout item_new_deposit_filter.
package kotlinx.android.synthetic.main.item_new_deposit_filter.view

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.pelvolin.solutionbank.R

val View.cbMonth: AppCompatCheckBox
    get() = findViewById<View>(R.id.cbMonth) as AppCompatCheckBox
