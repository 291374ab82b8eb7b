/*
 * Row view for a bank product used as a source. A card shows its image, masked number and balance
 * state; a current account shows a cover image, its formatted id and its amount. setCard with
 * updateBalance(ClCard) keeps the callback in a field, while setProducts with
 * updateBalance(ClCard, callback) captures it in click lambdas, stores the product and switches
 * which amount text is shown. Row clicks report the product id, and a missing balance offers a tap
 * to request it.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.interfaces.IChangeCardCntrl;
import com.pelvolin.solutionbank.utils.Utils;
import com.bumptech.glide.Glide;

public class ChangeCardControl extends RelativeLayout {
    private ImageView imageView1;
    private TextView number;
    private TextView txtCurrency;
    private TextView txtName;
    private TextView txtCurrencyFromAccount;
    private ImageView cardImage;
    /**
     * Holds the id of the last non-null product passed in; getCard returns it and the balance
     * reload tap uses it.
     */
    private String id;
    /**
     * Only setProducts assigns this, so it stays null when only setCard was used.
     */
    private ClBaseBankObj product;
    private IChangeCardCntrl changeCardCntrl;

    public String getCard() {
        return id;
    }

    public ClBaseBankObj getProduct() {
        return product;
    }

    public ChangeCardControl(Context context) {
        super(context);
        init(context);
    }

    public ChangeCardControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChangeCardControl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Every constructor calls this, so the child views are cached before any setter runs.
     */
    private void init(Context context) {
        View.inflate(context, R.layout.change_accaunts_footer, this);
        txtName = (TextView) findViewById(R.id.txtName);
        number = (TextView) findViewById(R.id.txtNumber);
        txtCurrency = (TextView) findViewById(R.id.amount);
        txtCurrencyFromAccount = (TextView) findViewById(R.id.amountForAccount);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        cardImage = (ImageView) findViewById(R.id.cardImage);
    }

    /**
     * With a null product the views and id keep their old values, but the callback and click
     * wiring are still replaced. A deposit that is not a current account sets only the name and
     * id.
     */
    public void setCard(ClBaseBankObj product, IChangeCardCntrl callback, boolean draw) {
        if (product != null) {
            id = product.getId();
            txtName.setText(product.getFullName());
            if (product instanceof ClCard) {
                Glide.with(getContext()).load(product.getImgUrl())
                        .crossFade().fitCenter()
                        .error(R.drawable.new_card)
                        .into(cardImage);

                number.setText(((ClCard) product).getcMaskedNumber());
                updateBalance((ClCard) product);
            } else if ((product instanceof ClDeposit) && ((ClDeposit) product).isCurrentAccount()) {
                cardImage.setImageResource(R.drawable.ic_current_account_holder_cover);
                number.setText(getContext().getString(R.string.number_formatted, product.getId()));
                txtCurrency.setText(Utils.formatCurrency(product.getAmount(), product.getCurrency().name()));
            }
        }
        // The callback is kept in a field so the row and reload click lambdas use whichever
        // callback was set last.
        changeCardCntrl = callback;

        // INVISIBLE hides the icon but keeps its space; no listener is set here, so one left by an
        // earlier draw call stays active.
        if (!draw) {
            imageView1.setVisibility(INVISIBLE);
        } else {
            setOnClickListener(v -> {
                if (changeCardCntrl != null)
                    changeCardCntrl.changeCard(id, v.getId());
            });
        }
    }

    public void updateBalance(ClCard card) {
        if (card == null)
            return;

        // The drawable and click handler are cleared first so a previous reload or blocked state
        // does not carry over.
        txtCurrency.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txtCurrency.setOnClickListener(null);
        if (card.isValid()) {
            // No balance available: shows the no_balance text with the currency name and a reload
            // icon, and a tap asks the callback for this id's balance.
            if (!card.isBalState()) {
                txtCurrency.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reload_cover, 0);
                txtCurrency.setText(getContext().getString(R.string.no_balance, card.getCurrency().name()));
                txtCurrency.setOnClickListener(v -> {
                    if (changeCardCntrl != null)
                        changeCardCntrl.getBalanceCard(id);
                });
            } else {
                txtCurrency.setText(Utils.formatCurrency(card.getAmount(), card.getCurrency().name()));
            }
        } else {
            // Invalid card: the amount text is cleared and the blocked icon is placed on the left.
            txtCurrency.setText("");
            txtCurrency.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_block_card_cover, 0, 0, 0);
        }
    }

    /**
     * Unlike setCard, this stores the product, shows txtCurrency for cards and
     * txtCurrencyFromAccount for current accounts, and passes the callback directly rather than
     * through the field.
     */
    public void setProducts(ClBaseBankObj product, boolean draw, IChangeCardCntrl callback) {
        if (product != null) {
            this.product = product;
            id = product.getId();
            txtName.setText(product.getFullName());
            if (product instanceof ClCard) {
                Glide.with(getContext()).load(product.getImgUrl())
                        .crossFade().fitCenter()
                        .error(R.drawable.new_card)
                        .into(cardImage);

                number.setText(((ClCard) product).getcMaskedNumber());
                txtCurrencyFromAccount.setVisibility(GONE);
                txtCurrency.setVisibility(VISIBLE);
                updateBalance((ClCard) product, callback);
            } else if ((product instanceof ClDeposit) && ((ClDeposit) product).isCurrentAccount()) {
                cardImage.setImageResource(R.drawable.ic_current_account_holder_cover);
                number.setText(getContext().getString(R.string.number_formatted, product.getId()));
                txtCurrencyFromAccount.setVisibility(VISIBLE);
                txtCurrency.setVisibility(GONE);
                txtCurrencyFromAccount.setText(Utils.formatCurrency(product.getAmount(), product.getCurrency().name()));
            }
        }

        if (!draw) {
            imageView1.setVisibility(INVISIBLE);
        } else {
            // Reports the id of the product passed to this call, using the callback given here.
            setOnClickListener(v -> {
                if (callback != null)
                    callback.changeCard(product.getId(), v.getId());
            });
        }
    }

    /**
     * Same states as updateBalance(ClCard), but the reload tap goes to the given callback; it
     * still reads the id field, which setProducts sets before calling this.
     */
    public void updateBalance(ClCard card, final IChangeCardCntrl callback) {
        if (card == null)
            return;

        txtCurrency.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        txtCurrency.setOnClickListener(null);
        if (card.isValid()) {
            if (!card.isBalState()) {
                txtCurrency.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.reload_cover, 0);
                txtCurrency.setText(getContext().getString(R.string.no_balance, card.getCurrency().name()));
                txtCurrency.setOnClickListener(v -> {
                    if (callback != null)
                        callback.getBalanceCard(id);
                });
            } else {
                txtCurrency.setText(Utils.formatCurrency(card.getAmount(), card.getCurrency().name()));
            }
        } else {
            txtCurrency.setText("");
            txtCurrency.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_block_card_cover, 0, 0, 0);
        }
    }
}
