/*
 * Builds the form for topping up a deposit's current account and turns it into a transfer request.
 * onCreate copies the deposit attributes and identifiers from the arguments. onCreateView then
 * draws an amount control for each AMOUNT attribute, a code field and a source-account selector,
 * with the accounts supplied by RefillMapper. onClick validates the fields by matching view tags
 * to attributes, builds the request through RefillMapper, serialises it with Gson and passes it to
 * the listener's onNextFragment. changeCard opens a choice dialog of accounts, and
 * selectionProduct puts the chosen one into the selector.
 */
package com.pelvolin.solutionbank.fragments_deposits

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.pelvolin.solutionbank.R
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit
import com.pelvolin.solutionbank.classes_sys.ClProductItem
import com.pelvolin.solutionbank.classes_sys.FragmentBase
import com.pelvolin.solutionbank.controls.ChangeCardControl
import com.pelvolin.solutionbank.dialog.DlgChoice
import com.pelvolin.solutionbank.enums.enumCurrency
import com.pelvolin.solutionbank.fragments_deposits.mapper.RefillMapper
import com.pelvolin.solutionbank.interfaces.IChangeCardCntrl
import com.pelvolin.solutionbank.utils.DialogManager
import com.google.gson.Gson

/**
 * Fragment that must be created through newInstance, because every value it uses comes from the
 * arguments bundle.
 */
@SuppressLint("ValidFragment")
class FragmentRefillCurrentAccount : FragmentBase(), View.OnClickListener, IChangeCardCntrl {

    private var container: LinearLayout? = null
    private var clCodeField: ClCodeField? = null
    private var changeCardControl: ChangeCardControl? = null
    private var clAmount: ClAmount? = null
    private var clDeposit: ClDeposit? = null

    private var idDepo: String? = null
    private var productCode: String? = null
    private var currencyCode: String? = null
    private var ibanNum: String? = null
    private var contracNum: String? = null
    /**
     * Deposit attributes from the arguments. Both the form and validation read them through the
     * attributes getter.
     */
    private var arrayList: ArrayList<ClDepoAttr>? = null
    private var urlAttr: String? = null


    /**
     * With no arguments this returns early, leaving every field null. The screen then has no
     * amount control, and the sign button stays disabled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = arguments ?: return
        arrayList = b.getParcelableArrayList(ARG_PARAM1)
        idDepo = b.getString(ARG_PARAM2)
        contracNum = b.getString(ARG_CONTARCT)
        ibanNum = b.getString(ARG_IBAN_NUM)
        productCode = b.getString(ARG_PRODUCT_CODE)
        currencyCode = b.getString(ARG_CURRENCY_CODE)
        urlAttr = b.getString(ARG_URL_ATTR)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_replenishment_current_account, container, false)

        this.container = rootView.findViewById(R.id.linearLayout1)
        // Null when the id is unknown or mainSys is absent. The balance text and clAmount are then
        // null too.
        clDeposit = mainSys?.findDepositbyId(idDepo)

        // May be null when the fragment is detached. It is passed as is to drawControl.
        val mInflater = activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as? LayoutInflater

        rootView.findViewById<TextView>(R.id.txtContent).text = clDeposit?.amountString


        // Only attributes coded AMOUNT get a control here; other codes are skipped.
        arrayList?.let {
            for(a in it){
                when(a.attributeCode){
                    //Сумма
                    "AMOUNT" -> {
                        // clAmount stays null when the deposit or its currency is missing, which
                        // later disables signing.
                        clAmount = clDeposit?.currency?.let {
                            ClAmount(true, 0.0, it.code ,true)
                        }
                        // The currency code is parsed as an integer and defaults to 933 when
                        // absent. A non-numeric code makes toInt throw NumberFormatException.
                        a.drawControl(mInflater, this.container, currencyCode?.toInt() ?: 933)
                    }
                }
            }
        }

        clCodeField = ClCodeField()
        // Without a loaded user, the password-exists flag is passed as false.
        clCodeField?.drawControl(inflater, this.container, mainSys?.user?.isPassExists ?: false, mListener)

        val list = listProductsPercentToAccounts()

        changeCardControl = rootView.findViewById<ChangeCardControl>(R.id.cardFrom)
        // When no account is available the selector is hidden. onClick then stops at the null
        // product check.
        when {
            list.isNotEmpty() -> {
                changeCardControl?.setProducts(list[0], list.size > 1, this)
            }
            else -> {
                changeCardControl?.visibility = View.GONE
            }
        }
        val btnSign = rootView.findViewById<Button>(R.id.btnSign)

        // Signing is wired only when an amount object was built in the loop above.
        when (clAmount) {
            null -> {
                btnSign?.isEnabled = false
            }
            else -> {
                btnSign?.setOnClickListener(this)
            }
        }

        return rootView
    }

    override fun onClick(v: View) {
        if (mainSys == null) {
            return
        }

        when (v.id) {
            R.id.btnSign -> {

                // In demo mode the listener handles the tap and nothing is sent.
                if (mListener.onDemoMode(null)) {
                    return
                }

                // Starts from the code field's own check. A null result, with no field, does not
                // block, because only an explicit false stops the flow below.
                var bCheck: Boolean? = clCodeField?.tstFiled();
                var code: String? = null
                val cnt = container?.childCount ?: 0
                val len = attributes.size

                // Validates each tagged child. Only PERIOD and AMOUNT tags are checked, against
                // the first attribute whose code matches case-insensitively. One failure sets
                // bCheck to false, but the loop keeps going.
                for (i in 0 until cnt) {
                    var fld = container?.getChildAt(i)
                    if (fld == null || fld.tag == null) {
                        continue
                    }

                    code = (fld.tag as String?)?.toUpperCase()
                    when (code) {
                        "PERIOD", "AMOUNT" -> {
                            for (a in 0 until len) {
                                val cl = attributes[a]
                                if (cl.getAttributeCode().equals(fld.tag as String, ignoreCase = true)) {
                                    if (!cl.test(fld)) {
                                        bCheck = false
                                    }
                                    break
                                }
                            }
                        }
                    }
                }

                if (bCheck == false) return

                if (changeCardControl?.product == null) return

                val clProduct: ClBaseBankObj? = changeCardControl?.product

                var amoutnText: String? = null
                // The amount comes from the first AMOUNT attribute's stored value. When there is
                // none it stays null and is sent as an empty string.
                attributes.firstOrNull {
                    it.attributeCode == "AMOUNT"
                }?.run {
                    amoutnText = attributeValue
                }

                // The selected product must be a ClDeposit, or the cast throws ClassCastException.
                // Missing identifiers are sent as empty strings.
                val clOwnInnerTransfer = RefillMapper.applyRequestRefillCurrencyAccount(productCode ?: "", currencyCode ?: "", clCodeField?.getText(true), (clProduct as ClDeposit), contracNum ?: "", ibanNum ?: "", amoutnText.orEmpty(), attributes, urlAttr ?: "")

                // The currency name is resolved by enumCurrency.valueOfString, which receives an
                // empty string when currencyCode is null.
                mListener?.onNextFragment(clProduct.id, Gson().toJson(clOwnInnerTransfer), clDeposit?.fullName ?: "", enumCurrency.valueOfString(currencyCode?: "").name, amoutnText, clDeposit, urlAttr)
            }
        }
    }

    /**
     * Refreshes the selector's balance from the card that mainSys finds for the selector's current
     * card id.
     */
    override fun updateCardBalance() {
        if (changeCardControl != null) {
            val cl = mainSys?.findCardbyId(changeCardControl?.card)
            changeCardControl?.updateBalance(cl)
        }
    }

    /**
     * A null id, or one that RefillMapper cannot resolve, leaves the selector unchanged. Otherwise
     * the found product is shown with switching enabled.
     */
    fun selectionProduct(id: String?) {
        id ?: return
        RefillMapper.searchProduct(id, mainSys)?.apply {
            changeCardControl?.setProducts(this, true, this@FragmentRefillCurrentAccount)
        }
    }

    /**
     * Both the id and vId are ignored; every change request simply reopens the account list.
     */
    override fun changeCard(id: String, vId: Int) {
        showPaymentSource()
    }

    /**
     * Does nothing once the fragment is detached. The non-null activity is also what the fm!!
     * below depends on.
     */
    private fun showPaymentSource() {
        if (activity == null) return
        val products = ArrayList<ClProductItem>()
        //Список счетов
        val accounts = RefillMapper.applyCurrentAccountFromContract(mainSys, attributes)

        // The "choose an account" header item with id 0 is added only when at least one account
        // exists.
        if(accounts.isNotEmpty()) {
            products.add(ClProductItem(0, "Выберите счет"))
        }
        products.addAll(RefillMapper.applyCurrentAccountProductItems(accounts))

        val fm = activity?.supportFragmentManager

        // An empty list shows a snackbar; otherwise the choice dialog opens with request code 100.
        when (products.size) {
            0 -> DialogManager.showSnackAlertMessage(view, R.string.no_card_message)
            else -> {
                val dialog = DlgChoice.newInstance(products, 100)
                dialog.show(fm!!, "DlgChoice")
            }
        }
    }

    /**
     * Reads the attribute list from the arguments again if the field is still null, and returns an
     * empty list when neither source has one.
     */
    private val attributes: List<ClDepoAttr>
        get() {
            if (arrayList == null && arguments != null) {
                arrayList = arguments?.getParcelableArrayList(ARG_PARAM1)
            }

            return arrayList ?: listOf()
        }

    /**
     * Copies the accounts that RefillMapper derives from the contract attributes into a new list
     * for the selector.
     */
    private fun listProductsPercentToAccounts(): List<ClBaseBankObj> {
        val accounts = RefillMapper.applyCurrentAccountFromContract(mainSys, attributes)
        var listProducts = ArrayList<ClBaseBankObj>()
        listProducts.addAll(accounts)

        return listProducts
    }

    companion object {
        private const val ARG_PARAM1 = "poz"
        private const val ARG_PARAM2 = "id"
        private const val ARG_CONTARCT = "contract"
        private const val ARG_IBAN_NUM = "iban_num"
        private const val ARG_PRODUCT_CODE = "product_code"
        private const val ARG_CURRENCY_CODE = "currency_code"
        private const val ARG_URL_ATTR = "url_attr"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment FragmentRefillCurrentAccount.
         */
        fun newInstance(depositId: String,
                        contractNum: String,
                        ibanNum: String,
                        productCode: String,
                        currencyCode: String,
                        attrs: List<ClDepoAttr>,
                        utlAttr: String) : FragmentRefillCurrentAccount {
            // The attrs cast succeeds only when the caller passes an ArrayList. The title and icon
            // are set here, before the fragment is shown.
            val fragment = FragmentRefillCurrentAccount()
            val args = Bundle()
            args.putParcelableArrayList(ARG_PARAM1, attrs as ArrayList<out Parcelable>)
            args.putString(ARG_PARAM2, depositId)
            args.putString(ARG_CONTARCT, contractNum)
            args.putString(ARG_IBAN_NUM, ibanNum)
            args.putString(ARG_PRODUCT_CODE, productCode)
            args.putString(ARG_CURRENCY_CODE, currencyCode)
            args.putString(ARG_URL_ATTR, utlAttr)
            fragment.arguments = args
            fragment.title = R.string.replenishment_current_account
            fragment.imgId = R.drawable.pay_and_transfer
            return fragment
        }
    }
}
