/*
 * Opens a choice dialog of Filial entries with a search box when a TextView is clicked. Picking an
 * entry writes its id into the TextView's tag and its name into its text, then forwards the
 * TextView to the caller's listener. The dialog, adapter and list are built on the first click and
 * reused for every later click.
 */
package com.pelvolin.solutionbank.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.fragments_rates.BankRatesFragment;
import com.pelvolin.solutionbank.units.Filial;
import com.pelvolin.solutionbank.utils.MyTextWatcher;

import java.util.List;
import java.util.NoSuchElementException;

public class AdapterChoice implements View.OnClickListener, AdapterView.OnItemClickListener {
    private List<Filial> arrRef = null;
    private SimpleSpinerAdapter adpRef;
    private Context cnt;
    private int titleId;
    private Dialog dialog = null;
    private TextView txV;
    private long _lastId = 0L;
    private ListView listView = null;
    private View.OnClickListener onClickListener;

    public long get_lastId() {
        return _lastId;
    }

    public AdapterChoice(Context _cnt, int _titleId, List<Filial> _arrRef, View.OnClickListener onClickListener) {
        this.cnt = _cnt;
        this.titleId = _titleId;
        this.arrRef = _arrRef;
        this.onClickListener = onClickListener;

    }

    @Override
    public void onClick(View v) {
        // With no list, the click does nothing and no dialog is built.
        if (arrRef == null)
            return;
        // The last clicked TextView becomes the target that onItemClick writes into, so one dialog
        // can serve several views.
        txV = (TextView) v;

        if (dialog == null) {
            adpRef = new SimpleSpinerAdapter(cnt, arrRef);
            AlertDialog.Builder builder = new AlertDialog.Builder(cnt, R.style.AppCompatAlertDialogStyle);
            builder.setTitle(titleId);
            View view = View.inflate(cnt, R.layout.choice_from_ref, null);

            builder.setView(view);

            dialog = builder.create();

            EditText filterText = view.findViewById(R.id.search_box);
            // Clearing the search box on cancel makes the next opening start unfiltered;
            // onItemClick also cancels, so this runs after every pick too.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (!TextUtils.isEmpty(filterText.getText()))
                        filterText.setText("");
                }
            });
            listView = view.findViewById(R.id.listViewChoiseFromRef);
            listView.setAdapter(adpRef);
            listView.setOnItemClickListener(this);

            // Typed text goes to a watcher that holds the shared adapter.
            filterText.addTextChangedListener(new MyTextWatcher(adpRef));
        }
        // A second click while the dialog is visible is ignored.
        if (dialog.isShowing()) {
            return;
        }
        // Row 0 is checked by default; if the TextView already shows a value, the row matching its
        // Integer tag id is checked and scrolled to instead.
        listView.setItemChecked(0, true);
        if (!TextUtils.isEmpty(txV.getText())) {
            try {
                int position = BankRatesFragment.getPositionById(arrRef, (int) txV.getTag());
                listView.setItemChecked(position, true);
                listView.setSelection(position);
            } catch (NoSuchElementException e) {
            }
        }

        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                            long id) {
        // Finds the Filial whose id equals the row id reported by the adapter, rather than
        // indexing arrRef by position. If nothing matches, the TextView stays unchanged and the
        // listener is not called.
        int size = arrRef.size();
        for (int i = 0; i < size; i++) {
            Filial cl = arrRef.get(i);
            if (cl.getId() == id) {
                txV.setTag(cl.getId());
                txV.setText(cl.getName());
                onClickListener.onClick(txV);
                break;
            }
        }

        if (dialog != null) {
            // cancel rather than dismiss, so the OnCancelListener clears the search box.
            dialog.cancel();
        }
    }

    public void setTxV(TextView txV) {
        this.txV = txV;
    }
}
