/*
 * Static helpers that build and show every dialog, snackbar and bottom sheet in this screen layer:
 * plain messages, confirmations, a text prompt, item pickers, currency and card-number entry, a
 * validated form, push-notification actions, a custom-layout alert, an HCE error and an SMS code
 * prompt. Results go back to callers through the listener interfaces declared here. Many methods
 * first show the dialog and then replace a button's click listener from getButton, because
 * AlertDialog buttons only exist once the dialog is shown. Replacing the listener also stops the
 * automatic dismiss, so those dialogs stay open until the callback closes them. No state is kept
 * between calls.
 */
package com.pelvolin.solutionbank.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.d8lib.ErrorHce;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BSDBaseAdapter;
import com.pelvolin.solutionbank.adapters.CurrencyAdapter;
import com.pelvolin.solutionbank.adapters.DefaultBSDAdapter;
import com.pelvolin.solutionbank.adapters.InputFieldsAdapter;
import com.pelvolin.solutionbank.adapters.SelectionDialogAdapter;
import com.pelvolin.solutionbank.controls.BottomSheetDialog;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.BaseDialogIteractionImpl;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.notification.ActionNotification;
import com.pelvolin.solutionbank.notification.MessagingConfig;
import com.pelvolin.solutionbank.notification.UtilsNotificationMessage;
import com.pelvolin.solutionbank.transfers.adapters.CurrencySpinnerAdapter;
import com.pelvolin.solutionbank.units.BSDItem;
import com.pelvolin.solutionbank.units.BindableItem;
import com.pelvolin.solutionbank.units.InputFieldData;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {

	/**
	 * Receives the dialog and the edit field's current text when the positive button of
	 * showEditAlert is pressed; the dialog is not dismissed for you, so the implementation must
	 * call dialog.dismiss() once the input is accepted.
	 */
	public interface OnEditClickListener {
		void onPositiveClick(DialogInterface dialog, String descriptionEditText);
	}

	public interface DismissListener {
		void onDismiss(AlertDialog dialog);
	}

	/**
	 * Message with a single OK button and no title, delegating to the String overload with a null
	 * title.
	 */
	public static AlertDialog showAlertMessage(Context context, String message) {
		return showAlertMessage(context, message, null);
	}

	/**
	 * A null context yields null and nothing is shown, so callers must null-check the result; the
	 * OK button has no listener and only closes the dialog.
	 */
	public static AlertDialog showAlertMessage(Context context, String message, String title) {
		if (context != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
			if (title != null)
				builder.setTitle(title);

			builder.setMessage(message);
			builder.setPositiveButton(R.string.ok, null);
			return builder.show();
		} else
			return null;

	}

	/**
	 * Each button is added only when its resource id is greater than -1, so passing -1 omits it.
	 * For example, (…, R.string.ok, -1) shows just a positive button wired to
	 * mDialogInterfaceClickListener. The dialog is not returned, so the caller cannot dismiss it
	 * later.
	 */
	public static void showAlertMessage(Context context, String message, String titleId, DialogInterface.OnClickListener mDialogInterfaceClickListener,
										DialogInterface.OnClickListener mDialogInterfaceNegativeClickListener, int btnPositiveButtonResId, int btnNegativeButtonResId) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(titleId);
		builder.setMessage(message);
		if (btnPositiveButtonResId > -1)
			builder.setPositiveButton(btnPositiveButtonResId, mDialogInterfaceClickListener);
		if (btnNegativeButtonResId > -1)
			builder.setNegativeButton(btnNegativeButtonResId, mDialogInterfaceNegativeClickListener);
		builder.show();
	}

	/**
	 * The dismiss listener is attached after show; it fires however the dialog closes, whether by
	 * the OK button, back or an outside tap.
	 */
	public static AlertDialog showAlertMessageWithDismissListener(Context context, int message, DialogInterface.OnDismissListener listener) {
		AlertDialog dialog = showAlertMessage(context, message);
		dialog.setOnDismissListener(listener);
		return dialog;
	}

	/**
	 * Title 0 is the "no title" sentinel, which the int overload at the map level turns into a
	 * null title.
	 */
	public static AlertDialog showAlertMessage(Context context, int message) {
		return showAlertMessage(context, message, 0);
	}

	/**
	 * A null button map makes the String overload fall back to a single OK button.
	 */
	public static AlertDialog showAlertMessage(Context context, int message, int title) {
		return showAlertMessage(context, message, title, null, null);
	}

	/**
	 * Builds a map holding only the positive label, so the dialog has exactly one button with that
	 * text and no listener; pressing it just closes the dialog.
	 */
	public static AlertDialog showAlertMessage(Context context, int message, int title, int positiveBtnId) {
		Map<Integer, Integer> map = new HashMap<>();
		map.put(DialogInterface.BUTTON_POSITIVE, positiveBtnId);
		return showAlertMessage(context, message, title, map, null);
	}

	/**
	 * Map keys are DialogInterface.BUTTON_* constants and values are string resource ids; each key
	 * present adds that button, all sharing one listener that tells them apart by its which
	 * argument. A null map gives the default OK button, while an empty non-null map adds no
	 * buttons at all.
	 */
	public static AlertDialog showAlertMessage(Context context, String message, String title, Map<Integer, Integer> map, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		if (title != null)
			builder.setTitle(title);

		if (map != null) {
			if (map.containsKey(DialogInterface.BUTTON_POSITIVE))
				builder.setPositiveButton(map.get(DialogInterface.BUTTON_POSITIVE), listener);

			if (map.containsKey(DialogInterface.BUTTON_NEGATIVE))
				builder.setNegativeButton(map.get(DialogInterface.BUTTON_NEGATIVE), listener);

			if (map.containsKey(DialogInterface.BUTTON_NEUTRAL))
				builder.setNeutralButton(map.get(DialogInterface.BUTTON_NEUTRAL), listener);
		} else
			builder.setPositiveButton(R.string.ok, null);

		builder.setMessage(message);
		return builder.show();
	}

	/**
	 * Resolves both resource ids through the context; title 0 becomes null so no title is set.
	 */
	public static AlertDialog showAlertMessage(Context context, int message, int title, Map<Integer, Integer> map, DialogInterface.OnClickListener listener) {
		return showAlertMessage(context, context.getString(message), (title == 0) ? null : context.getString(title), map, listener);
	}

	/**
	 * Yes/No confirmation in which only Yes reports back; No has no listener and just closes the
	 * dialog.
	 */
	public static AlertDialog showDialog(Context context, String message, DialogInterface.OnClickListener positiveButtonListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.btnYes, positiveButtonListener);
		builder.setNegativeButton(R.string.btnNo, null);
		return builder.show();
	}

	/**
	 * Long-duration snackbar; rootView is only used to find the parent the snackbar attaches to.
	 * No callback is given for the OK action.
	 */
	public static void showSnackAlertMessage(View rootView, int message) {
		Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, null).show();
	}

	public static void showSnackAlertMessage(View rootView, String message) {
		Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).setAction(android.R.string.ok, null).show();
	}

	/**
	 * The title is placed in the caption TextView of a custom title layout instead of
	 * builder.setTitle, so it takes that layout's styling.
	 */
	public static AlertDialog showAlertMessageWithCustomTitleView(Context context, String message, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_custom_title, null);
		TextView tvCaption = view.findViewById(R.id.caption);
		tvCaption.setText(title);
		builder.setCustomTitle(view);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.ok, null);
		return builder.show();
	}

	/**
	 * @param positiveClickListener do not automatic dismiss dialog
	 */
	public static void showEditAlert(Context context, int drawableId, String title, String hint, String descriptionEditText, OnEditClickListener
			positiveClickListener, final DialogInterface.OnClickListener negativeClickListener, int btnPositiveButtonResId, int btnNegativeButtonResId) {

		// Same edit prompt with no description line and normal (non-password) input.
		showEditAlert(context, drawableId, title, null, false, hint, descriptionEditText, positiveClickListener, negativeClickListener, btnPositiveButtonResId, btnNegativeButtonResId);
	}


	/**
	 * drawableId -1 hides the icon, a null description keeps the description label as the layout
	 * declares it, isPassword masks input, and descriptionEditText pre-fills the field.
	 */
	public static void showEditAlert(Context context, int drawableId, String title, String description, boolean isPassword, String hint, String descriptionEditText, OnEditClickListener
			positiveClickListener, final DialogInterface.OnClickListener negativeClickListener, int btnPositiveButtonResId, int btnNegativeButtonResId) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.dlg_edit, null);
		ImageView editImage = contentView.findViewById(R.id.dlgEditImage);
		TextView editTitle = contentView.findViewById(R.id.dlgEditTitleLabel);
		TextView editDescription = contentView.findViewById(R.id.dlgEditDescriptionLabel);
		EditText editText = contentView.findViewById(R.id.dlgEditText);

		// The description label is made visible only when text is supplied; otherwise its
		// visibility is left as the layout declares it.
		if (description != null) {
			editDescription.setVisibility(View.VISIBLE);
			editDescription.setText(description);
		}


		// -1 is the sentinel for no icon; any other value must be a valid drawable id or
		// ContextCompat.getDrawable will fail.
		if (drawableId != -1)
			editImage.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
		else
			editImage.setVisibility(View.GONE);


		editTitle.setText(title);
		editText.setHint(hint);

		if (isPassword) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		if (descriptionEditText != null) {
			editText.setText(descriptionEditText);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builder.setView(contentView);

		// The empty listener only makes the builder create a positive button; its real handler is
		// installed in the show listener below.
		builder.setPositiveButton(btnPositiveButtonResId, (dialog, which) -> {

		});
		builder.setNegativeButton(btnNegativeButtonResId, negativeClickListener);

		AlertDialog dialog = builder.create();


		// Setting the button's OnClickListener after show replaces AlertDialog's handler, which
		// would otherwise dismiss. This keeps the dialog open until positiveClickListener decides,
		// and it must run on show because getButton returns null before that.
		dialog.setOnShowListener(dialogInterface -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v ->
				positiveClickListener.onPositiveClick(dialogInterface, editText.getText().toString())));
		// Clears the inflated view's background so the dialog style's background shows behind the
		// content.
		contentView.setBackgroundColor(Color.TRANSPARENT);


		dialog.show();

	}

	/**
	 * Copies the list into an array because setItems needs CharSequence[]; the index passed to
	 * clickListener matches the position in stringList, and tapping an item also closes the
	 * dialog.
	 */
	public static void showListDialog(Context context, String title, List<String> stringList, final DialogInterface.OnClickListener clickListener) {
		String[] items = new String[stringList.size()];
		for (int i = 0; i < stringList.size(); i++) {
			items[i] = stringList.get(i);
		}

		AlertDialog.Builder builderSingle = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
		builderSingle.setTitle(title);
		builderSingle.setItems(items, clickListener);
		builderSingle.show();
	}

	/**
	 * Uses the default dialog theme rather than AppCompatAlertDialogStyle. The dialog is shown
	 * first so findViewById can reach the views inflated from dlg_selection. The adapter receives
	 * the dialog, the items, the row layout resId and the listener.
	 */
	public static void showSelectionDialog(Context context, int titleId, final int resId, final List<BindableItem> items,
										   final ViewNavigationListener<BindableItem> listener) {
		AlertDialog dlg = new AlertDialog.Builder(context).setView(R.layout.dlg_selection).show();

		// titleId 0 leaves the title view as the layout declares it; the same rule applies in
		// showSelectionRefillDialog.
		if (titleId != 0) {
			TextView title = dlg.findViewById(R.id.tv_title);
			if (title != null) {
				title.setText(context.getString(titleId));
				title.setVisibility(View.VISIBLE);
			}
		}

		RecyclerView itemsList = dlg.findViewById(R.id.rv_items);
		if (itemsList != null) {
			LinearLayoutManager llm = new LinearLayoutManager(context);
			llm.setOrientation(RecyclerView.VERTICAL);
			itemsList.setLayoutManager(llm);
			itemsList.setAdapter(new SelectionDialogAdapter(dlg, items, resId, listener));
			itemsList.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));
		}
	}

	/**
	 * Same picker as showSelectionDialog but on the dlg_selection_source layout, whose cancel view
	 * only dismisses the dialog and reports nothing to listener.
	 */
	public static void showSelectionRefillDialog(Context context, int titleId, final int resId, final List<BindableItem> items,
												 final ViewNavigationListener<BindableItem> listener) {
		AlertDialog dlg = new AlertDialog.Builder(context).setView(R.layout.dlg_selection_source).show();

		TextView btnCancel = dlg.findViewById(R.id.btnCancel);
		if (btnCancel != null)
			btnCancel.setOnClickListener(v -> dlg.dismiss());

		if (titleId != 0) {
			TextView title = dlg.findViewById(R.id.tv_title);
			if (title != null) {
				title.setText(context.getString(titleId));
				title.setVisibility(View.VISIBLE);
			}
		}

		RecyclerView itemsList = dlg.findViewById(R.id.rv_items);
		if (itemsList != null) {
			LinearLayoutManager llm = new LinearLayoutManager(context);
			llm.setOrientation(RecyclerView.VERTICAL);
			itemsList.setLayoutManager(llm);
			itemsList.setAdapter(new SelectionDialogAdapter(dlg, items, resId, listener));
			itemsList.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));
		}
	}

	/**
	 * Actions are copied into an array for newInstance, a null adapter falls back to
	 * DefaultBSDAdapter, and "bottom_sheet_dialog" is the fragment tag used by the
	 * FragmentManager.
	 */
	public static void showBSDialog(FragmentManager fm, String title, List<BSDItem> actions, boolean drawDivider,
									BSDBaseAdapter adapter, BottomSheetDialog.BSDListener listener) {
		BottomSheetDialog bsd = BottomSheetDialog.newInstance(title, actions.toArray(new BSDItem[0]), drawDivider);
		if (adapter == null)
			bsd.setAdapter(new DefaultBSDAdapter());
		else
			bsd.setAdapter(adapter);

		bsd.setListener(listener);
		bsd.show(fm, "bottom_sheet_dialog");
	}

	/**
	 * Callbacks for the card dialogs; since their buttons are overridden after show, each handler
	 * is responsible for dismissing the AlertDialog it receives.
	 */
	public interface DialogIteractionInterface {
		void onPositiveClick(AlertDialog dialog);

		void onNegativeClick(AlertDialog dialog);

		void onNeutralClick(AlertDialog dialog);

		void onCancelClick(AlertDialog dialog);

		void onItemClick(DialogInterface iface, Object o);
	}

	/**
	 * The spinner adapter's click callback calls performClick on the spinner, so tapping the
	 * displayed item opens the drop-down.
	 */
	public static void showSetCardCurrencyDialog(Context context,
												 List<enumCurrency> currencies,
												 int defCurrencyCode,
												 DialogIteractionInterface iteractionInterface) {
		LayoutInflater inflater = LayoutInflater.from(context);

		View view = inflater.inflate(R.layout.dlg_set_card_currency, null, false);
		final AppCompatSpinner spin_currency = view.findViewById(R.id.spin_currency);

		spin_currency.setAdapter(new CurrencySpinnerAdapter(currencies,
				R.layout.currency_spinner_item,
				R.layout.currency_spinner_drop_item,
				R.id.tv_currency, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				spin_currency.performClick();
			}
		}));

		// After every layout pass, such as a new selection, focus is moved to the tv_currency view
		// currently inside the spinner when one is present.
		spin_currency.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View view, int i, int i1, int i2, int i3,
									   int i4, int i5, int i6, int i7) {
				View v = spin_currency.findViewById(R.id.tv_currency);
				if (v != null) {
					v.requestFocus();
				}
			}
		});

		final AlertDialog currDialog = new AlertDialog.Builder(context)
				.setView(view)
				.setNegativeButton(R.string.btnCancel, null)
				.setPositiveButton(R.string.btnContinue, null).show();

		// Preselection only happens for a positive code and more than one currency, and the first
		// match wins. Example: codes [10, 20, 30] with defCurrencyCode 20 selects index 1. With no
		// match, or a single currency, the spinner stays at index 0.
		if (defCurrencyCode > 0 && currencies != null && currencies.size() > 1)
			for (int i = 0; i < currencies.size(); i++)
				if (currencies.get(i).getCode() == defCurrencyCode) {
					spin_currency.setSelection(i);
					break;
				}

		// Both buttons are overridden after show, so neither closes the dialog by itself; with a
		// null iteractionInterface they do nothing and the dialog stays open.
		currDialog.getButton(Dialog.BUTTON_NEGATIVE)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (iteractionInterface != null)
							iteractionInterface.onNegativeClick(currDialog);
					}
				});

		currDialog.getButton(Dialog.BUTTON_POSITIVE)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (iteractionInterface != null)
							iteractionInterface.onPositiveClick(currDialog);
					}
				});
	}

	/**
	 * cancelable controls back and outside-tap closing. Whatever closes the dialog, the dismiss
	 * listener asks the host activity, when the context is one, to keep the soft keyboard hidden.
	 */
	public static void showSetCardNumberDialog(Context context,
											   DialogIteractionInterface iteractionInterface,
											   boolean cancelable) {
		final AlertDialog scnDialog = new AlertDialog.Builder(context)
				.setView(R.layout.dlg_set_card_number)
				.setNegativeButton(R.string.btnCancel, null)
				.setPositiveButton(R.string.btnContinue, null)
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						if (context instanceof Activity) {
							((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

						}
					}
				})
				.setCancelable(cancelable)
				.show();

		// setOnCancelListener required for cancelable dialogs
		scnDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (iteractionInterface != null)
					iteractionInterface.onCancelClick(scnDialog);
			}
		});

		// Same override pattern as the currency dialog: the callbacks must dismiss scnDialog
		// themselves.
		scnDialog.getButton(Dialog.BUTTON_NEGATIVE)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (iteractionInterface != null)
							iteractionInterface.onNegativeClick(scnDialog);
					}
				});

		scnDialog.getButton(Dialog.BUTTON_POSITIVE)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (iteractionInterface != null)
							iteractionInterface.onPositiveClick(scnDialog);
					}
				});

		// Whatever text the card-number field holds when the dialog opens becomes a fixed prefix,
		// captured once in staticText. The text watcher, the input filter and the span watcher
		// below together keep the cursor and edits out of that prefix.
		TextInputLayout til = scnDialog.findViewById(R.id.til_card_number);
		if (til != null) {
			final EditText etCardNumber = til.findViewById(R.id.tiet_card_number);
			if (etCardNumber != null) {
				final SpannableString staticText = new SpannableString(etCardNumber.getText());
				// Places the cursor after the prefix.
				etCardNumber.setSelection(staticText.length()); // place cursor after the static prefix

				etCardNumber.addTextChangedListener(new TextChangeListener() {
					@Override
					public void beforeTextChanged(CharSequence s, int start,
												  int count, int after) {
						// An edit starting inside the prefix first moves the cursor to the prefix
						// end.
						if (start < staticText.length())
							etCardNumber.setSelection(staticText.length());
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Any change clears a previously shown error on the layout.
						til.setError(null);
						// If the text became shorter than the prefix, the prefix is restored and
						// the cursor moved to the end. The watcher is removed around setText so
						// this restore does not re-enter afterTextChanged.
						if (s.length() < staticText.length()) {
							etCardNumber.removeTextChangedListener(this);

							etCardNumber.setText(staticText);
							if (etCardNumber.getText().length() > 0)
								etCardNumber.setSelection(etCardNumber.getText().length());
							etCardNumber.addTextChangedListener(this);
						}
					}
				});

				// The new filter is appended after the existing filters, so limits such as a
				// maximum length set in the layout keep working.
				final InputFilter oldFilters[] = etCardNumber.getFilters();
				InputFilter newFilters[] = new InputFilter[oldFilters.length + 1];

				for (int i = 0; i < etCardNumber.getFilters().length; i++)
					newFilters[i] = etCardNumber.getFilters()[i];

				// Clamps the edited range to start no earlier than the prefix end. With a 4-char
				// prefix, typing at 6 gives equal clamped and original bounds, so null keeps the
				// edit. Deleting 2..5 gives newDstart 4 and newDend 5, so it returns prefix chars
				// 2..4 in place of that range, which keeps the prefix and removes only char 4.
				newFilters[newFilters.length - 1] = new InputFilter() {
					@Override
					public CharSequence filter(final CharSequence source,
											   final int start,
											   final int end,
											   final Spanned dest,
											   final int dstart,
											   final int dend) {
						final int newDstart = Math.max(staticText.length(), dstart);
						final int newDend = Math.max(staticText.length(), dend);

						if (newDstart >= dstart &&
								newDend >= dend) {
							if (newDstart <= dstart &&
									newDend <= dend) {
								// return null to accept original edit
								return null;
							}
							// restore the static prefix
							return staticText.subSequence(dstart, newDstart);
						} else {
							// reconstruct new string
							SpannableStringBuilder modified = new SpannableStringBuilder(dest);
							modified.replace(newDstart, newDend, source);

							// Copy source spans
							if (source instanceof Spanned)
								TextUtils.copySpansFrom((Spanned) source, 0, source.length(),
										null, modified, newDstart);
							Selection.setSelection(modified, newDstart + source.length());
							return modified;
						}
					}
				};

				// The combined array replaces the field's filters, so every later edit passes
				// through the clamp above.
				etCardNumber.setFilters(newFilters);

				// Reacts to the Selection start/end markers moving so that neither can rest inside
				// the prefix. Example with prefix 4: moving the end to 2 gives end = max(4, 2) = 4
				// and newEnd = 4, so the selection becomes 4..4.
				SpanWatcher spanWatcher = new SpanWatcher() {
					@Override
					public void onSpanAdded(final Spannable text,
											final Object what,
											final int start,
											final int end) {
					}

					@Override
					public void onSpanRemoved(final Spannable text,
											  final Object what,
											  final int start,
											  final int end) {
					}

					@Override
					public void onSpanChanged(final Spannable text,
											  final Object what,
											  final int ostart,
											  final int oend,
											  final int nstart,
											  final int nend) {
						if (what == Selection.SELECTION_START) {
							if (nstart < staticText.length()) {
								Selection.setSelection(text, staticText.length(),
										Math.max(staticText.length(), Selection.getSelectionEnd(text)));
							}
						} else if (what == Selection.SELECTION_END) {
							final int end = Math.max(staticText.length(), Selection.getSelectionEnd(text));
							final int newEnd = Math.max(end, nstart);

							if (newEnd != nstart) {
								Selection.setSelection(text, end, newEnd);
							}
						}
					}
				};

				// A SpanWatcher set on the Editable is told of changes to every span in it,
				// including the Selection markers; the zero-length span at 0 exists only to attach
				// it.
				etCardNumber.getText().setSpan(spanWatcher, 0, 0,
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
	}

	/**
	 * Clicked positions index into currencies, so CurrencyAdapter must list them in the same
	 * order; picking an item also closes the list dialog. The caption is always select_currency.
	 */
	public static void showSetCardCurrencyDialog2(Context context, String title,
												  List<enumCurrency> currencies,
												  int defCurrencyCode,
												  final BaseDialogIteractionImpl iteractionInterface) {
		View view = LayoutInflater
				.from(context).inflate(R.layout.alert_dialog_custom_title, null, false);
		((TextView) view.findViewById(R.id.caption)).setText(R.string.select_currency);

		final AlertDialog currDialog = new AlertDialog
				.Builder(context, R.style.AppCompatAlertDialogStyle)
				.setAdapter(new CurrencyAdapter(currencies),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface iface, int i) {
								if (iteractionInterface != null)
									iteractionInterface.onItemClick(iface, currencies.get(i));
							}
						})
				.setCustomTitle(view)
				.setNegativeButton(R.string.btnCancel, null)
				.show();

		// The cancel button is overridden after show, so it only closes the dialog when
		// onNegativeClick dismisses it.
		currDialog.getButton(Dialog.BUTTON_NEGATIVE)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (iteractionInterface != null)
							iteractionInterface.onNegativeClick(currDialog);
					}
				});
	}

	/**
	 * An empty field list shows nothing. Otherwise the dialog is shown and its window flags are
	 * cleared so the soft keyboard can open for the text inputs inside the custom view.
	 */
	public static void showAdditionalInfoDialog(final Context context,
												final List<InputFieldData> fields,
												final View.OnClickListener onValidClickListener) {
		if (!fields.isEmpty()) {
			final AlertDialog dialog = new AlertDialog.Builder(context)
					.setView(R.layout.dlg_additional_info)
					.setPositiveButton(R.string.btnSave, null)
					.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(DialogInterface dialogInterface) {
							if (context instanceof Activity) {
								((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
							}
						}
					})
					.show();
			dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

			final RecyclerView fieldsView = dialog.findViewById(R.id.rv_fields);
			if (fieldsView != null) {
				fieldsView.setLayoutManager(new LinearLayoutManager(context));
				fieldsView.setHasFixedSize(true);
				fieldsView.setAdapter(new InputFieldsAdapter(fields));

				// Save validates and only dismisses when every field passes; when the RecyclerView
				// is not found, Save keeps its default behaviour and closes without validation.
				dialog.getButton(Dialog.BUTTON_POSITIVE)
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								boolean checkValue = true;
								// The loop does not stop at the first failure, so isValid runs on
								// every field and each one can record its own error state.
								for (InputFieldData field : fields)
									if (!field.isValid(context))
										checkValue = false;

								if (checkValue) {
									onValidClickListener.onClick(v);
									dialog.dismiss();
								} else {
									// show error
									fieldsView.getAdapter().notifyDataSetChanged();
								}
							}
						});
			}
		}
	}

	/**
	 * Up to three actions map, in list order, to positive, negative and neutral buttons; any
	 * further actions are ignored and an empty list gives a dialog with no buttons. Each lambda
	 * captures its own action.
	 */
	public static void showNotificationMessageAlert(final AppCompatActivity activity, final MessagingConfig messagingConfig) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
		builder.setTitle(messagingConfig.getTitle());
		builder.setMessage(messagingConfig.getPushMsg());

		List<ActionNotification> actions = messagingConfig.getActions();
		for (int i = 0; i < actions.size(); i++) {
			switch (i) {
				case 0: {
					final ActionNotification action = actions.get(i);
					builder.setPositiveButton(UtilsNotificationMessage.getTitleByType(activity, action.getType()), (dialogInterface, which) -> UtilsNotificationMessage.makeAction(activity, action));
					break;
				}
				case 1: {
					final ActionNotification action = actions.get(i);
					builder.setNegativeButton(UtilsNotificationMessage.getTitleByType(activity, action.getType()), (dialogInterface, which) -> UtilsNotificationMessage.makeAction(activity, action));
					break;
				}
				case 2: {
					final ActionNotification action = actions.get(i);
					builder.setNeutralButton(UtilsNotificationMessage.getTitleByType(activity, action.getType()), (dialogInterface, which) -> UtilsNotificationMessage.makeAction(activity, action));
					break;
				}
			}
		}
		builder.show();
	}

	public interface onClickCustomDialog {
		void positiveClick();

		void negativeClick();
	}

	/**
	 * The layout must contain titleDlg, descrDlg, btnPositive and btnNegative. A null or empty
	 * text hides the matching view, and since the dialog is not cancelable only the two buttons
	 * close it, each calling clickListener before dismissing.
	 */
	public static void showCustomAlert(final Context context, final int layoutResId, final String title, String description, String titleBtnPositive, String titleBtnNegative, final onClickCustomDialog clickListener) {
		View view = LayoutInflater.from(context).inflate(layoutResId, null, false);

		TextView titleDlg = view.findViewById(R.id.titleDlg);
		TextView descrDlg = view.findViewById(R.id.descrDlg);
		TextView btnPositive = view.findViewById(R.id.btnPositive);
		TextView btnNegative = view.findViewById(R.id.btnNegative);

		final AlertDialog dialog = new AlertDialog.Builder(context).setCancelable(false).setView(view).show();

		if (title != null && !title.isEmpty()) {
			titleDlg.setText(title);
		} else {
			titleDlg.setVisibility(View.GONE);
		}

		if (description != null && !description.isEmpty()) {
			descrDlg.setText(description);
		} else {
			descrDlg.setVisibility(View.GONE);
		}

		if (titleBtnPositive != null && !titleBtnPositive.isEmpty()) {
			btnPositive.setText(titleBtnPositive);
			btnPositive.setOnClickListener(v -> {
				clickListener.positiveClick();
				dialog.dismiss();
			});
		} else {
			btnPositive.setVisibility(View.GONE);
		}

		if (titleBtnNegative != null && !titleBtnNegative.isEmpty()) {
			btnNegative.setText(titleBtnNegative);
			btnNegative.setOnClickListener(v -> {
				clickListener.negativeClick();
				dialog.dismiss();
			});
		} else {
			btnNegative.setVisibility(View.GONE);
		}
	}

	/**
	 * No dialog is shown when searchError finds no matching error for the code and key.
	 */
	public static void showErrorHce(int errorInt, int key, Context context) {
		ErrorHce error = ErrorHce.Companion.searchError(errorInt, key);
		if (error != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
			builder.setTitle(R.string.warning);
			builder.setMessage(error.getMessage());
			builder.setPositiveButton(R.string.confirm, null);
			builder.show();

		}
	}

	/**
	 * Secure variant: repeat closes the dialog first, and countAttempts is shown when no phone is
	 * given.
	 */
	public static void showSmsSecureDialog(final Context context, String phone, String countAttempts,
										   View.OnClickListener onclickRepeat, onClickSmsDialog onSmsSend) {
		showSmsNotificationDialog(context, phone, countAttempts, onclickRepeat, onSmsSend, true);
	}

	/**
	 * Plain variant: no attempts text, and repeat leaves the dialog open.
	 */
	public static void showSmsNotification(final Context context, String phone, View.OnClickListener onclickRepeat,
										   onClickSmsDialog onSmsSend) {
		showSmsNotificationDialog(context, phone, null, onclickRepeat, onSmsSend, false);
	}

	public interface onClickSmsDialog {
		void onClick(String sms);
	}

	/**
	 * Not cancelable, so only the buttons close it. The positive button is overridden after show
	 * with SmsDialogClickListener, which gets the edit field, the dialog and the error view;
	 * Cancel keeps the default dismiss.
	 */
	private static void showSmsNotificationDialog(final Context context, String phone, String countAttempts, View.OnClickListener onclickRepeat,
													  onClickSmsDialog onSmsSend, boolean isSecure) {

		View view = LayoutInflater.from(context).inflate(R.layout.dlg_sms_notification, null, false);

		TextView smsTitle = view.findViewById(R.id.titleSms);
		TextView smsDescription = view.findViewById(R.id.descriptionSms);
		TextInputLayout txtInputLayout = view.findViewById(R.id.txtInputLayoutSms);
		final TextInputEditText smsEditText = (TextInputEditText) view.findViewById(R.id.editTextSms);
		ImageView btnRepeat = view.findViewById(R.id.btnRepeatSms);
		final TextView errorHintTxt = view.findViewById(R.id.errorHintSms);
		TextView smsDescriptionAdditional = view.findViewById(R.id.hintSms);

		final AlertDialog dialog = new AlertDialog.Builder(context).setView(view)
				.setNegativeButton(R.string.btnCancel, null)
				.setPositiveButton(R.string.btnContinueSMS, null)
				.setCancelable(false).show();

		dialog.getButton(Dialog.BUTTON_POSITIVE).setOnClickListener(
				new SmsDialogClickListener(smsEditText, onSmsSend, dialog, errorHintTxt, context));

		// A non-empty phone is formatted into sms_description_phone. Without one, only the secure
		// variant shows countAttempts, and the plain variant leaves the layout text.
		if (phone != null && !phone.isEmpty()) {
			smsDescriptionAdditional.setText(context.getResources().getString(R.string.sms_description_phone, phone));
		} else {
			if (isSecure) {
				smsDescriptionAdditional.setText(countAttempts);
			}
		}

		// With a null onclickRepeat, the repeat button gets no handler in either mode.
		if (onclickRepeat != null) {
			if (isSecure) {
				btnRepeat.setOnClickListener(v -> {
					dialog.dismiss();
					onclickRepeat.onClick(v);
				});
			} else {
				btnRepeat.setOnClickListener(onclickRepeat);
			}
		}

		// The secure mode changes the icon, the text colours, the title and the hint, and hides
		// the error hint view; the plain mode only sets the title and hint.
		if (isSecure) {
			btnRepeat.setImageResource(R.drawable.ic_repeat_sms);
			smsDescription.setTextColor(context.getResources().getColor(R.color.login_sms_description_color));
			smsDescriptionAdditional.setTextColor(context.getResources().getColor(R.color.login_sms_additional_color));
			errorHintTxt.setVisibility(View.GONE);
			smsTitle.setText(context.getResources().getString(R.string.sms_title_secure));
			txtInputLayout.setHint(context.getResources().getString(R.string.sms_hint_secure));
		} else {
			smsTitle.setText(context.getResources().getString(R.string.sms_title));
			txtInputLayout.setHint(context.getResources().getString(R.string.sms_hint));
		}

		smsDescription.setText(context.getResources().getString(R.string.sms_descriptions));

	}

}
