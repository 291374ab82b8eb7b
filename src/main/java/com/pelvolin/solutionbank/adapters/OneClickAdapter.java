/*
 * Drives a RecyclerView of ClPlategOneClick items, picking one of five row kinds from each item's
 * state, getTypeP value and amount, and sending a running summary back through IOneClick. Rows
 * that are not loaded, or that still lack an amount, ask the IOneClick callback to loadInfo for
 * their position. Editable rows write checkbox and amount changes straight into the shared list,
 * then call makeItogo. makeItogo totals the checked amounts per currency and hands the text to
 * setItogo. Each bind clears the row's tags before setting widget values and restores the position
 * tag afterwards, so listeners can tell user input from programmatic updates.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.IOneClick;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class OneClickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType; TYPE_LIGHT and TYPE_HARD inflate the same layout but
     * get different holders and binding.
     */
    private static final int TYPE_NOT_LOAD = 0;
    private static final int TYPE_LIGHT = 1;
    private static final int TYPE_ERROR = 2;
    private static final int TYPE_HARD_START = 3;
    private static final int TYPE_HARD = 4;


    /**
     * Held by reference, so the listeners and makeItogo change the caller's items (checked flag,
     * amount) in place.
     */
    private ArrayList<ClPlategOneClick> arrayList;
    /**
     * Scratch buffer shared by the amount watchers, which pass it to Utils.formatCurr4Edt, and by
     * makeItogo, which empties it before building the summary text.
     */
    private StringBuilder stringBuilder = new StringBuilder();
    private IOneClick click;
    /**
     * Per-currency sums keyed by the amount's currency code; rebuilt from nothing on every
     * makeItogo call.
     */
    private SparseArrayCompat<Double> arrayCompat = new SparseArrayCompat<>();

    public OneClickAdapter(ArrayList<ClPlategOneClick> arrayList, IOneClick click) {
        this.arrayList = arrayList;
        this.click = click;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // State 0 gives TYPE_NOT_LOAD. State 1 splits on getTypeP: 0 gives TYPE_LIGHT, and any
        // other value gives TYPE_HARD_START while getClAmount is null and TYPE_HARD once it is
        // set. Every other state, e.g. 2 or -1, becomes TYPE_ERROR.
        ClPlategOneClick click = arrayList.get(position);
        switch (click.getState()) {
            case 0:
                return TYPE_NOT_LOAD;
            case 1:
                if (click.getTypeP() == 0) {
                    return TYPE_LIGHT;
                } else {
                    if (click.getClAmount() == null) {
                        return TYPE_HARD_START;
                    } else
                        return TYPE_HARD;
                }
            default:
                return TYPE_ERROR;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
        case TYPE_LIGHT:
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_item_1, parent, false);
            return new State1ViewHolder(view);
            case TYPE_HARD_START:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_item_hard_s, parent, false);
                return new StateHardSViewHolder(view);
            case TYPE_NOT_LOAD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_item_0, parent, false);
                return new State0ViewHolder(view);
            case TYPE_HARD:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_item_1, parent, false);
                return new StateHardEViewHolder(view);
        }
        // Reached only for TYPE_ERROR, the one type without a case above.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.one_click_item_2, parent, false);
        return new State2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the holder class that matches the
        // same type value.
        switch (getItemViewType(position)) {
            case TYPE_HARD_START:
                bindStateHardS((StateHardSViewHolder) holder, position);
                break;
            case TYPE_LIGHT:
                bindState1((State1ViewHolder) holder, position);
                break;
            case TYPE_NOT_LOAD:
                bindState0((State0ViewHolder) holder, position);
                break;
            case TYPE_HARD:
                bindStateHardE((StateHardEViewHolder) holder, position);
                break;
            default:
                bindState2((State2ViewHolder) holder, position);
                break;
        }
    }

    private void bindState0(State0ViewHolder holder, int position) {
        ClPlategOneClick click = arrayList.get(position);
        // The tag is cleared while unchecking so the listener ignores this programmatic change,
        // then restored to the position for user taps.
        holder.checkBox.setTag(null);
        holder.checkBox.setChecked(false);
        holder.checkBox.setText(click.getName());
        holder.checkBox.setTag(position);
    }

    private void bindState1(State1ViewHolder holder, final int position) {
        ClPlategOneClick click = arrayList.get(position);
        // Clearing both tags makes the checkbox listener and the amount watcher return early while
        // the row is filled in below.
        holder.checkBox.setTag(null);
        holder.edtName.setTag(null);
        holder.checkBox.setText(click.getName());
        holder.checkBox.setChecked(click.isChecked());
        holder.icon.setVisibility(View.GONE);
        holder.icon_container.setVisibility(View.GONE);
        // Reset first because a recycled view may still hold another row's text; only checked rows
        // get a value written back.
        holder.edtName.setText("");
        enumCurrency currency = enumCurrency.valueOf(click.getClAmount().getCurrency());
        // For light rows the currency icon is shown whether or not the row is checked, but only
        // when the enum supplies a positive drawable id.
        if (currency.getResId() > 0) {
            holder.icon.setImageResource(currency.getResId());
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon_container.setVisibility(View.VISIBLE);
        }
        if (click.isChecked()) {
            holder.view.setVisibility(View.VISIBLE);
            // An empty or null hint hides the hint view instead of showing a blank line.
            if (TextUtils.isEmpty(click.getHint())) {
                holder.txtHint.setVisibility(View.GONE);
            } else {
                holder.txtHint.setVisibility(View.VISIBLE);
                holder.txtHint.setText(click.getHint());
            }
            holder.edtName.setText(Utils.formatCurrency(click.getClAmount().getValue()));
        } else {
            holder.view.setVisibility(View.GONE);
            holder.txtHint.setVisibility(View.GONE);
        }
        holder.edtName.setTag(position);
        holder.checkBox.setTag(position);
    }

    private void bindStateHardE(StateHardEViewHolder holder, final int position) {
        ClPlategOneClick click = arrayList.get(position);
        holder.checkBox.setTag(null);
        holder.edtName.setTag(null);
        holder.checkBox.setText(click.getName());
        holder.checkBox.setChecked(click.isChecked());
        holder.icon.setVisibility(View.GONE);
        holder.icon_container.setVisibility(View.GONE);
        holder.edtName.setText("");
        if (click.isChecked()) {
            // Unlike bindState1, the currency icon and the amount appear only for checked rows.
            enumCurrency currency = enumCurrency.valueOf(click.getClAmount().getCurrency());
            if (currency.getResId() > 0) {
                holder.icon.setImageResource(currency.getResId());
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon_container.setVisibility(View.VISIBLE);
            }
            holder.view.setVisibility(View.VISIBLE);
            holder.txtHint.setVisibility(View.GONE);
            holder.edtName.setText(Utils.formatCurrency(click.getClAmount().getValue()));
            // The field is enabled only when the amount exists and reports isEdit; otherwise the
            // value is shown in a disabled field.
            holder.edtName.setEnabled(click.getClAmount() != null && click.getClAmount().isEdit());
        } else {
            holder.view.setVisibility(View.GONE);
            holder.txtHint.setVisibility(View.GONE);
        }
        // Clears any error message left on the recycled input layout.
        holder.edtName1.setError(null);
        holder.edtName.setTag(position);
        holder.checkBox.setTag(position);

    }

    private void bindStateHardS(StateHardSViewHolder holder, final int position) {
        ClPlategOneClick click = arrayList.get(position);
        // The whole row carries the position, because its checkbox is disabled and serves only as
        // a label.
        holder.view.setTag(null);
        holder.checkBox.setText(click.getName());
        holder.checkBox.setTag(position);
        holder.view.setTag(position);
    }

    private void bindState2(State2ViewHolder holder, int position) {
        ClPlategOneClick click = arrayList.get(position);
        // Error rows have no tags or listeners; binding just overwrites the name and hint.
        holder.txtName.setText(click.getName());
        holder.txtHint.setText(click.getHint());
    }

    /**
     * Holder for not-loaded rows; ticking the box asks IOneClick to load the item instead of
     * marking it checked.
     */
    private class State0ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;

        State0ViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A null tag means bindState0 is changing the box, so nothing is requested.
                    if (checkBox.getTag() == null)
                        return;
                    // The tick is not kept: the box is unchecked again and the row's position goes
                    // to loadInfo.
                    checkBox.setChecked(false);
                    click.loadInfo((int) checkBox.getTag());
                }
            });
        }
    }

    /**
     * Holder for TYPE_LIGHT rows; the checkbox toggles the item's checked flag and the text field
     * edits its amount, both guarded by the position tags that binding clears and restores.
     */
    public class State1ViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView txtHint;
        TextInputEditText edtName;
        CircleImageView icon;
        View view, icon_container;
        public TextInputLayout edtName1;

        State1ViewHolder(View itemView) {
            super(itemView);
            txtHint = (TextView) itemView.findViewById(R.id.txtHint);
            icon_container = (View) itemView.findViewById(R.id.icon_container);
            edtName1 = (TextInputLayout) itemView.findViewById(R.id.edtName1);
            edtName = (TextInputEditText) itemView.findViewById(R.id.edtName);
            icon = (CircleImageView) itemView.findViewById(R.id.icon);
            view = (View) itemView.findViewById(R.id.amount_container);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkBox.getTag() == null)
                        return;
                    int position = (int) checkBox.getTag();
                    // Stores the new state in the model, then rebinds the row so the amount block
                    // shows or hides, then recomputes the totals.
                    arrayList.get(position).setChecked(isChecked);
                    notifyItemChanged(position);
                    makeItogo(buttonView.getContext());

                }
            });
            edtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The error is cleared on every edit, including programmatic ones during
                    // binding, before the tag check.
                    edtName1.setError(null);
                    if (edtName.getTag() == null)
                        return;
                    ClPlategOneClick click = arrayList.get((int) edtName.getTag());
                    // Unchecked rows keep their stored amount untouched.
                    if (!click.isChecked())
                        return;
                    double d = 0D;
                    // The watcher is detached while the text is rewritten, because setText would
                    // otherwise re-enter this method; it is attached again at the end.
                    edtName.removeTextChangedListener(this);
                    // Empty input stores an amount of 0.
                    if (s.length() == 0) {
                        edtName.setText("");
                    } else {
                        String string = s.toString();
                        // Reformats the typed text in the field, then parses the stored value back
                        // from the reformatted field so the model and the display agree.
                        Utils.formatCurr4Edt(Utils.parseStringToDouble(string), string, edtName, stringBuilder);
                        d = Utils.parseStringToDouble(edtName.getText().toString());
                    }
                    // makeItogo runs after the model update so the summary includes the new
                    // amount.
                    click.getClAmount().setDoubleValue(d);
                    makeItogo(edtName.getContext());
                    edtName.addTextChangedListener(this);
                }
            });
        }
    }

    /**
     * Holder for TYPE_HARD rows; it has the same checkbox and amount handling as State1ViewHolder,
     * and a tap on the row asks IOneClick to resetInfo for its position.
     */
    public class StateHardEViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView txtHint;
        TextInputEditText edtName;
        CircleImageView icon;
        View view, icon_container, root;
        public TextInputLayout edtName1;

        StateHardEViewHolder(View itemView) {
            super(itemView);
            this.root = itemView;
            txtHint = (TextView) itemView.findViewById(R.id.txtHint);
            icon_container = (View) itemView.findViewById(R.id.icon_container);
            edtName1 = (TextInputLayout) itemView.findViewById(R.id.edtName1);
            edtName = (TextInputEditText) itemView.findViewById(R.id.edtName);
            icon = (CircleImageView) itemView.findViewById(R.id.icon);
            view = (View) itemView.findViewById(R.id.amount_container);

            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (checkBox.getTag() == null)
                        return;
                    int position = (int) checkBox.getTag();
                    arrayList.get(position).setChecked(isChecked);
                    notifyItemChanged(position);
                    makeItogo(buttonView.getContext());

                }
            });

            // Starts disabled; bindStateHardE enables it only for checked rows whose amount
            // reports isEdit.
            edtName.setEnabled(false);
            edtName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    edtName1.setError(null);
                    if (edtName.getTag() == null)
                        return;
                    ClPlategOneClick click = arrayList.get((int) edtName.getTag());
                    if (!click.isChecked())
                        return;
                    double d = 0D;
                    edtName.removeTextChangedListener(this);
                    if (s.length() == 0) {
                        edtName.setText("");
                    } else {
                        String string = s.toString();
                        Utils.formatCurr4Edt(Utils.parseStringToDouble(string), string, edtName, stringBuilder);
                        d = Utils.parseStringToDouble(edtName.getText().toString());
                    }
                    click.getClAmount().setDoubleValue(d);
                    makeItogo(edtName.getContext());
                    edtName.addTextChangedListener(this);
                }
            });
            // The row's position comes from the checkbox tag; a null tag means binding is in
            // progress, so the tap is ignored.
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkBox.getTag() == null)
                        return;
                    click.resetInfo((int) checkBox.getTag());
                }
            });
        }
    }

    /**
     * Holder for hard rows whose amount is still null; its disabled checkbox only shows the name,
     * and a tap on the row asks IOneClick.loadInfo for the position stored in the row's tag.
     */
    private class StateHardSViewHolder extends RecyclerView.ViewHolder {
        View view;
        CheckBox checkBox;

        StateHardSViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            checkBox.setEnabled(false);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (view.getTag() == null)
                        return;
                    click.loadInfo((int) view.getTag());
                }
            });

        }
    }

    /**
     * Holder for TYPE_ERROR rows; the name goes into a CheckBox view that has no listener.
     */
    private class State2ViewHolder extends RecyclerView.ViewHolder {
        public CheckBox txtName;
        TextView txtHint;

        State2ViewHolder(View itemView) {
            super(itemView);
            txtName = (CheckBox) itemView.findViewById(R.id.txtName);
            txtHint = (TextView) itemView.findViewById(R.id.txtHint);
        }
    }

    /**
     * Counts items that are in state 1, have an amount and are checked, and sums their values per
     * currency code. It then sends setItogo two strings: the comma-separated formatted totals,
     * empty when nothing counts, and oneClickItogo1 filled with the count and the list size. For
     * example, checked amounts of 10 and 5 in one currency and 3 in another, among five items,
     * give totals of 15 and 3 and counts of 3 and 5. SparseArrayCompat keeps its keys ascending,
     * so the totals appear in currency-code order.
     */
    public void makeItogo(Context context) {
        int count_activ = 0;
        int n = arrayList.size();
        arrayCompat.clear();
        for (int i = 0; i < n; i++) {
            ClPlategOneClick click = arrayList.get(i);
            if (click.getState() != 1 ||
                    click.getClAmount() == null || !click.isChecked()) continue;
            count_activ++;
            Double d;
            int index = arrayCompat.indexOfKey(click.getClAmount().getCurrency());
            // The first amount in a currency starts its sum; later amounts are added to it.
            if (index < 0) {
                d = click.getClAmount().getValue();
            } else {
                d = arrayCompat.get(click.getClAmount().getCurrency()) + click.getClAmount().getValue();
            }
            arrayCompat.put(click.getClAmount().getCurrency(), d);
        }
        int n1 = arrayCompat.size();
        // The buffer is shared with the amount watchers, so it must be emptied before the summary
        // is built.
        stringBuilder.setLength(0);
        for (int i = 0; i < n1; i++) {
            if (i > 0) stringBuilder.append(", ");
            int key = arrayCompat.keyAt(i);
            stringBuilder.append(Utils.formatCurrency(arrayCompat.get(key), enumCurrency.valueOf(key).name()));
        }
        if (n1 == 0) stringBuilder.append("");
        this.click.setItogo(stringBuilder.toString(),
                context.getString(R.string.oneClickItogo1, count_activ, arrayList.size()));
    }
}
