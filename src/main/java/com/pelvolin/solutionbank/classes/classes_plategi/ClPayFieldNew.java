/*
 * Models one payment parameter built from a ParametrDto and shows it as an input row. The
 * constructor sets the field's type, date pattern, required asterisk and editability. drawControl
 * inflates an editable row into a container and wires the hint, length filter, lookup picker,
 * contact button or date picker according to the type. drawLightControl adds a read-only copy.
 * tstFiled checks the value against the required and length rules, and getXML turns code and value
 * into a Parameter element. The TextInputLayout and EditText are kept as fields, so they exist
 * only after drawControl has built a non-checkbox row.
 */
package com.pelvolin.solutionbank.classes.classes_plategi;

import android.app.DatePickerDialog;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.legacy.widget.Space;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.dto.Lookup;
import com.pelvolin.solutionbank.dto.ParametrDto;
import com.pelvolin.solutionbank.interfaces.OnFragmentListener;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.text.StringEscapeUtils;

public class ClPayFieldNew implements Parcelable {

    /**
     * The %d slot takes the field code and the %s slot takes the already escaped value.
     */
    private static final String PARAMETER_IDX_D_S_PARAMETER = "<Parameter Idx=\"%d\">%s</Parameter>";
    private long code;
    private String name = null; //данный наименование поля (может отличаться от переданного с сервера
    private String hint = null; // описание поля при необходимости
    /**
     * Besides these codes, the constructor sets -1 for editable phone-number fields, which
     * drawControl draws with the phone layout and a contact button.
     */
    private byte type = 0;//0 – строка; 1 – целое число; 2 – число с плавающей точкой; 3 – дата/время; 5 – да/нет
    private boolean isEdit;
    private String value = null;
    private boolean isOptional = false;
    private boolean isVisible = false;
    /**
     * Together with maxL this bounds the value length in tstFiled; when both are 0 the length
     * check is skipped.
     */
    private int minL;
    /**
     * Values above 0 also install an input LengthFilter in drawControl.
     */
    private int maxL;
    /**
     * Set as the tag of the checkbox or edit view and passed to startContactActivity, so a view or
     * a contact result can be matched back to this field.
     */
    private int poz;
    /**
     * A SimpleDateFormat pattern used to read and write date values; for type 3 the constructor
     * rewrites the server patterns it recognises into Java case, e.g. "DD.MM.YYYY" becomes
     * "dd.MM.yyyy".
     */
    private String formatSTr;
    /**
     * Assigned only in drawControl, so it stays null for checkbox fields and before the row is
     * drawn.
     */
    private TextInputLayout mFieldInputLayout;
    private EditText mFieldEditView;
    /**
     * When false and a lookup list exists, the text box is disabled and a value can only come
     * through the lookup picker.
     */
    private boolean isEditLookup;
    private Lookup lookup;
    /**
     * These substrings are searched for in the lowercased field name to mark an editable field as
     * a phone number.
     */
    private static final String PHONE_NUMBER = "номер телефона";
    private static final String PHONE_NUMBER1 = "Номер мобильного телефона";

    public long getCode() {
        return code;
    }

    /**
     * Creates a visible, editable string field (type 0) that is not optional and has no length
     * limits.
     */
    public ClPayFieldNew() {
        isVisible = true;
        isEdit = true;
    }

    public ClPayFieldNew(ParametrDto record, boolean isSearch, int poz) {
        this.poz = poz;
        this.code = record.getIdx();
        this.hint = record.getHint();
        this.type = record.getDataType();
        // The server flag counts as editable only when it is "Y" in any case; search mode forces
        // editing on regardless.
        this.isEdit = record.getEditable().equalsIgnoreCase("Y");
        if (isSearch)
            isEdit = true;

        formatSTr = record.getDataFormat();
        // Only date fields are rewritten, and only for these four patterns; any other pattern is
        // kept as sent.
        if (formatSTr != null && this.type == 3) {
            switch (formatSTr.toUpperCase()) {
                case "YY":
                    formatSTr = "yy";
                    break;
                case "DD.MM.YYYY":
                    formatSTr = "dd.MM.yyyy";
                    break;
                case "MMYY":
                    formatSTr = "MMyy";
                    break;
                case "DDMMYY":
                    formatSTr = "ddMMyy";
                    break;
            }
        }
        minL = record.getMinLength();
        this.value = record.getValue();
        // In search mode isOptional keeps its default false, so every name gets the asterisk
        // below.
        if (!isSearch) {
            // A minimum length of 0 makes the field optional.
            this.isOptional = minL == 0;
        }
        this.isVisible = true;
        maxL = record.getMaxLength();

        if (!isOptional) {
            this.name = record.getName() + "*";
        } else {
            this.name = record.getName();
        }
        // The test runs on the name after the asterisk is added; a match switches to type -1 and
        // drops the hint, so drawControl later hides the hint line.
        if (isEdit && (this.name.toLowerCase().contains(PHONE_NUMBER) || this.name.toLowerCase().contains(PHONE_NUMBER1))) {
            this.type = -1;
            hint = null;
        }
    }

    public byte getType() {
        return type;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public int getMaxL() {
        return maxL;
    }

    /**
     * Nothing is drawn for an invisible field, and a spacer is inserted only between rows, never
     * before the first.
     */
    public void drawControl(LayoutInflater ltInflater, ViewGroup linearCurr, final OnFragmentListener onFragmentListener) {
        if (!isVisible)
            return;
        if (linearCurr.getChildCount() > 0) {
            Space space = new Space(linearCurr.getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen)));
            linearCurr.addView(space);
        }

        View moduleCat;
        if (this.type == 5) {
            moduleCat = ltInflater.inflate(R.layout.checkbox_field, linearCurr, false);
            CheckBox chbx = (CheckBox) moduleCat;
            chbx.setText(this.name);
            chbx.setEnabled(this.isEdit);
            // The box is checked when value is "Y" in any case; value must be non-null here.
            chbx.setChecked(this.value.equalsIgnoreCase("Y"));
            chbx.setTag(poz);
        } else {
            if (this.type != -1) {
                // The lookup layout is used only for a non-empty item list; both text layouts
                // share the til_payField and tiet_payField ids, while the phone layout uses its
                // own ids.
                if (lookup != null && lookup.items != null && lookup.items.size() != 0)
                    moduleCat = ltInflater.inflate(R.layout.item_lookup_attr, linearCurr, false);
                else moduleCat = ltInflater.inflate(R.layout.pay_edit, linearCurr, false);
                mFieldInputLayout = (TextInputLayout) moduleCat.findViewById(R.id.til_payField);
                mFieldEditView = (TextInputEditText) moduleCat.findViewById(R.id.tiet_payField);

            } else {
                moduleCat = ltInflater.inflate(R.layout.pay_pfone_edit, linearCurr, false);
                mFieldInputLayout = (TextInputLayout) moduleCat.findViewById(R.id.edtName1);
                mFieldEditView = (TextInputEditText) moduleCat.findViewById(R.id.edtName);
            }

            mFieldInputLayout.setHint(this.name);

            // Typing clears any error shown by tstFiled; typed text is not copied into value here,
            // only the date callback calls setValue.
            mFieldEditView.addTextChangedListener(new TextChangeListener() {
                @Override
                public void afterTextChanged(Editable s) {
                    mFieldInputLayout.setError(null);
                    mFieldInputLayout.setErrorEnabled(false);
                }
            });

            if (this.value != null && this.value.length() > 0)
                mFieldEditView.setText(this.value);
            // A read-only field is disabled and skips everything below, so it gets no hint line,
            // filter, input type or picker.
            mFieldEditView.setEnabled(this.isEdit);
            if (this.isEdit) {
                if (lookup != null && lookup.items != null && lookup.items.size() != 0) {
                    if (!isEditLookup)
                        mFieldEditView.setEnabled(false);
                    // The end icon opens a picker through onNextFragment with code 15, the lookup
                    // name, the items in a TreeMap sorted by name (a repeated name keeps its last
                    // value) and the edit view that receives the choice.
                    mFieldInputLayout.setEndIconOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Map<String, String> map = new TreeMap<>();
                            for (Lookup.Item item : lookup.items) {
                                map.put(item.name, item.value);
                            }
                            onFragmentListener.onNextFragment(15, lookup.name, map, mFieldEditView);

                        }
                    });
                }
                // Every text layout used here must contain txtHint, since it is used without a
                // null check.
                TextView txtHint = (TextView) moduleCat.findViewById(R.id.txtHint);
                if ((this.hint != null) && (this.hint.length() > 0)) {
                    txtHint.setVisibility(View.VISIBLE);
                    txtHint.setText(this.hint);
                } else txtHint.setVisibility(View.GONE);

                mFieldEditView.setTag(poz);

                // For example, maxL 10 stops input at 10 characters; this replaces any filters the
                // layout had.
                if (maxL > 0) {
                    InputFilter[] FilterArray = new InputFilter[1];
                    FilterArray[0] = new InputFilter.LengthFilter(maxL);
                    mFieldEditView.setFilters(FilterArray);
                }
                // Type 5 never reaches here because checkboxes are handled above; an unlisted type
                // keeps the layout's default input type.
                switch (type) {
                    case -1:
                        mFieldEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                        View btnHelp = moduleCat.findViewById(R.id.btnHelp);
                        btnHelp.setVisibility(View.VISIBLE);

                        // The contact picker is started with poz so its result can be routed back
                        // to this field; with a null listener the click does nothing.
                        btnHelp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onFragmentListener != null)
                                    onFragmentListener.startContactActivity(poz);
                            }
                        });
                        break;
                    case 1:
                        mFieldEditView.setInputType(InputType.TYPE_CLASS_NUMBER);
                        break;
                    case 2:
                        mFieldEditView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        break;
                    case 0:
                        mFieldEditView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                        break;
                    case 3:
                        // Calendar months are zero-based, so monthOfYear goes straight into set;
                        // the date is formatted with formatSTr, stored in value and shown in the
                        // box.
                        final DatePickerDialog.OnDateSetListener myCallBack = new DatePickerDialog.OnDateSetListener() {
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                                Calendar c = Utils.createNewCalendar();
                                c.set(year, monthOfYear, dayOfMonth);
                                SimpleDateFormat simpleDateFormat = Utils.createNewSimpleDateFormat(formatSTr, null);
                                setValue(simpleDateFormat.format(c.getTime()));
                                mFieldEditView.setText(value);
                            }
                        };
                        // Not focusable so the keyboard does not open; input comes only from the
                        // dialog opened on click.
                        mFieldEditView.setFocusable(false);
                        mFieldEditView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                                Calendar c = Utils.createNewCalendar();

                                // The dialog opens on the date already in the box; with empty or
                                // unparsable text it opens on the calendar from
                                // Utils.createNewCalendar, and a parse failure is only logged.
                                String mDateStr = mFieldEditView.getText().toString();

                                if (!TextUtils.isEmpty(mDateStr)) {
                                    SimpleDateFormat format = Utils.createNewSimpleDateFormat(formatSTr, null);
                                    try {
                                        c.setTime(format.parse(mDateStr));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Создаем DatePickerDialog и возвращаем результат
                                DatePickerDialog dialog = new DatePickerDialog(Utils.getContextForPicker(mFieldEditView.getContext())
                                        , myCallBack, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)

                                );
                                dialog.setCancelable(true);

                                dialog.show();

                            }

                        });
                        break;
                }
            }


        }


        linearCurr.addView(moduleCat);
    }


    /**
     * Builds a read-only summary row, used for a review of entered values rather than for input.
     */
    void drawLightControl(LayoutInflater ltInflater, LinearLayout linearCurr) {
        if (!isVisible)
            return;
        if (linearCurr.getChildCount() > 0) {
            Space space = new Space(linearCurr.getContext());
            space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) linearCurr.getContext().getResources().getDimension(R.dimen.plateg_dimen_l)));
            linearCurr.addView(space);
        }
        // The spacer is added before this check, so a field with an empty value leaves only a
        // spacer behind.
        if (TextUtils.isEmpty(value))
            return;

        View moduleCat;
        if (this.type == 5) {
            moduleCat = ltInflater.inflate(R.layout.checkbox_field, linearCurr, false);
            CheckBox chbx = (CheckBox) moduleCat;
            chbx.setText(this.name);
            chbx.setEnabled(this.isEdit);
            chbx.setChecked(this.value.equalsIgnoreCase("Y"));
            chbx.setTag(poz);
        } else {
            // Always the plain layout, ignoring lookup and phone types, with the box disabled.
            moduleCat = ltInflater.inflate(R.layout.pay_edit, linearCurr, false);
            ((TextInputLayout) moduleCat.findViewById(R.id.til_payField)).setHint(this.name);
            TextInputEditText editText = (TextInputEditText) moduleCat.findViewById(R.id.tiet_payField);
            editText.setText(value);
            editText.setEnabled(false);

        }
        linearCurr.addView(moduleCat);
    }

    /**
     * Returns true for an invisible or passing field; on failure it shows an error on
     * textInputLayout when that is non-null, using et only for its context. value must be
     * non-null.
     */
    public boolean tstFiled(TextInputLayout textInputLayout, TextInputEditText et) {

        if (!isVisible)
            return true;
        // A required field with an empty value fails first, before lengths are checked.
        if (!this.isOptional && getValue().isEmpty()) {
            if (textInputLayout != null) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(et.getContext().getString(R.string.eror_empty_field));
            }
        } else if ((minL != 0 || maxL != 0) && (getValue().length() > maxL || getValue().length() < minL)) {
            if (textInputLayout != null) {
                textInputLayout.setErrorEnabled(true);
                textInputLayout.setError(et.getContext().getString(R.string.eror_filed_len));
            }
        } else return true;
        return false;
    }

    public boolean tstFiled() {

        // Reads as: invisible, or non-empty and not isShouldBeFilled; so a visible date field
        // always returns false because isShouldBeFilled is true for type 3.
        return !isVisible() || (!TextUtils.isEmpty(getValue())) && !isShouldBeFilled();

    }

    public String getXML() {
        // The value is escaped with XML 1.1 rules and null gives empty content, e.g. code 7 with
        // "A&B" gives <Parameter Idx="7">A&amp;B</Parameter>.
        return String.format(PARAMETER_IDX_D_S_PARAMETER, code, this.value != null ? StringEscapeUtils.escapeXml11(this.value) : "");

    }

    public void setCode(long code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Must stay in the same order as the Parcel constructor reads; booleans go as ints. Lookup,
     * isEditLookup and the views are not written, so a restored field needs setLookup and
     * drawControl again.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.code);
        dest.writeString(this.name);
        dest.writeString(this.hint);
        dest.writeByte(this.type);
        dest.writeInt(this.isEdit ? 1 : 0);
        dest.writeString(this.value);
        dest.writeInt(isOptional ? 1 : 0);
        dest.writeInt(isVisible ? 1 : 0);
        dest.writeInt(this.minL);
        dest.writeInt(this.maxL);
        dest.writeInt(this.poz);
        dest.writeString(this.formatSTr);
    }

    protected ClPayFieldNew(Parcel in) {
        this.code = in.readLong();
        this.name = in.readString();
        this.hint = in.readString();
        this.type = in.readByte();
        this.isEdit = in.readInt() != 0;
        this.value = in.readString();
        this.isOptional = in.readInt() != 0;
        this.isVisible = in.readInt() != 0;
        this.minL = in.readInt();
        this.maxL = in.readInt();
        this.poz = in.readInt();
        this.formatSTr = in.readString();

    }

    /**
     * Lets Android rebuild fields and field arrays from a Parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<ClPayFieldNew> CREATOR = new Parcelable.Creator<ClPayFieldNew>() {
        @Override
        public ClPayFieldNew createFromParcel(Parcel source) {
            return new ClPayFieldNew(source);
        }

        @Override
        public ClPayFieldNew[] newArray(int size) {
            return new ClPayFieldNew[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only "s", in any case, maps to type 0; any other string leaves the type unchanged.
     */
    public void setType(String xsdStringType) {
        if ("s".equalsIgnoreCase(xsdStringType))
            this.type = 0;

    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isVisible() {
        return isVisible;
    }

    //если отмечено красной * то считаем обязательным - в этот списое попадают все аттрибуты c типом: 2, 3
    public boolean isShouldBeFilled() {
        // Date fields always count; otherwise only required, editable type 2 fields do.
        if (getType() == 3)
            return true;
        else return !isOptional() && isEdit() && (getType() == 2 || getType() == 3);
    }

    /**
     * Must be called before drawControl for the picker icon and lookup layout to appear; isEdit
     * here sets whether free typing is also allowed.
     */
    public void setLookup(Lookup lookup, boolean isEdit) {
        this.lookup = lookup;
        this.isEditLookup = isEdit;
    }

}
