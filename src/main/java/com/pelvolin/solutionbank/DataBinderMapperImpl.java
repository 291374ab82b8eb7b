/*
 * Connects the androidx data binding library to the 22 layouts of this package, in both directions
 * between layout resource IDs, root-view tags and binding classes. A call to getDataBinder first
 * turns the resource ID into a local code from 1 to 22 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * checks the root view's tag against the one string that layout expects before it builds the
 * matching binding. getLayoutId goes the other way, from a tag string to a resource ID, and
 * convertBrIdToString turns a numeric binding-property ID into its name. All lookup tables are
 * filled once in static initializers and are only read after that, and collectDependencies adds
 * the base-adapters mapper from the library.
 */
package com.pelvolin.solutionbank;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvolin.solutionbank.databinding.BsdItemBindingImpl;
import com.pelvolin.solutionbank.databinding.CardListItemBindingImpl;
import com.pelvolin.solutionbank.databinding.CardRequisitesFragmentBindingImpl;
import com.pelvolin.solutionbank.databinding.CreditListItemBindingImpl;
import com.pelvolin.solutionbank.databinding.CurrencyBindableItemBindingImpl;
import com.pelvolin.solutionbank.databinding.DepositDetailItemBindingImpl;
import com.pelvolin.solutionbank.databinding.DepositListItemBindingImpl;
import com.pelvolin.solutionbank.databinding.DictionaryDropItemBindingImpl;
import com.pelvolin.solutionbank.databinding.DivisionItemBindingImpl;
import com.pelvolin.solutionbank.databinding.FragmentCardInfoBindingImpl;
import com.pelvolin.solutionbank.databinding.FragmentDepostiInfBindingImpl;
import com.pelvolin.solutionbank.databinding.FragmentOpenDepositDetailsBindingImpl;
import com.pelvolin.solutionbank.databinding.InputLayoutBindingImpl;
import com.pelvolin.solutionbank.databinding.ItemChooseRefillBindingImpl;
import com.pelvolin.solutionbank.databinding.QfieldDictionaryItemBindingImpl;
import com.pelvolin.solutionbank.databinding.QfieldInputItemBindingImpl;
import com.pelvolin.solutionbank.databinding.QfieldInvisibleItemBindingImpl;
import com.pelvolin.solutionbank.databinding.SingleRadioGroupItemBindingImpl;
import com.pelvolin.solutionbank.databinding.TransferForeignActionItemBindingImpl;
import com.pelvolin.solutionbank.databinding.UserInfoItemBindingImpl;
import com.pelvolin.solutionbank.databinding.WebpayFragmentBindingImpl;
import com.pelvolin.solutionbank.databinding.WidgetConfigItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each supported layout needs three matching entries: a local code constant, a pair in
 * INTERNAL_LAYOUT_ID_LOOKUP, and a case in getDataBinder whose tag string equals its key in
 * InnerLayoutIdLookup; leaving one out makes that layout return null or throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as "not a layout of this mapper"; a constant set to 0 could never be
   * reached.
   */
  private static final int LAYOUT_BSDITEM = 1;
  
  private static final int LAYOUT_CARDLISTITEM = 2;
  
  private static final int LAYOUT_CARDREQUISITESFRAGMENT = 3;
  
  private static final int LAYOUT_CREDITLISTITEM = 4;
  
  private static final int LAYOUT_CURRENCYBINDABLEITEM = 5;
  
  private static final int LAYOUT_DEPOSITDETAILITEM = 6;
  
  private static final int LAYOUT_DEPOSITLISTITEM = 7;
  
  private static final int LAYOUT_DICTIONARYDROPITEM = 8;
  
  private static final int LAYOUT_DIVISIONITEM = 9;
  
  private static final int LAYOUT_FRAGMENTCARDINFO = 10;
  
  private static final int LAYOUT_FRAGMENTDEPOSTIINF = 11;
  
  private static final int LAYOUT_FRAGMENTOPENDEPOSITDETAILS = 12;
  
  private static final int LAYOUT_INPUTLAYOUT = 13;
  
  private static final int LAYOUT_ITEMCHOOSEREFILL = 14;
  
  private static final int LAYOUT_QFIELDDICTIONARYITEM = 15;
  
  private static final int LAYOUT_QFIELDINPUTITEM = 16;
  
  private static final int LAYOUT_QFIELDINVISIBLEITEM = 17;
  
  private static final int LAYOUT_SINGLERADIOGROUPITEM = 18;
  
  private static final int LAYOUT_TRANSFERFOREIGNACTIONITEM = 19;
  
  private static final int LAYOUT_USERINFOITEM = 20;
  
  private static final int LAYOUT_WEBPAYFRAGMENT = 21;
  
  private static final int LAYOUT_WIDGETCONFIGITEM = 22;
  
  /**
   * Translates an R.layout resource ID into one of the local codes above; the initial capacity of
   * 22 equals the number of pairs put in below, so the array does not grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);
  
  static {
    // Keys are resource IDs and values are local codes, so the switch in getDataBinder can use
    // small compile-time constants as case labels, which R.layout fields may not be.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bsd_item, LAYOUT_BSDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_list_item, LAYOUT_CARDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_requisites_fragment, LAYOUT_CARDREQUISITESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.credit_list_item, LAYOUT_CREDITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currency_bindable_item, LAYOUT_CURRENCYBINDABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_detail_item, LAYOUT_DEPOSITDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.deposit_list_item, LAYOUT_DEPOSITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dictionary_drop_item, LAYOUT_DICTIONARYDROPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.division_item, LAYOUT_DIVISIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_info, LAYOUT_FRAGMENTCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_deposti_inf, LAYOUT_FRAGMENTDEPOSTIINF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_open_deposit_details, LAYOUT_FRAGMENTOPENDEPOSITDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.input_layout, LAYOUT_INPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_refill, LAYOUT_ITEMCHOOSEREFILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfield_dictionary_item, LAYOUT_QFIELDDICTIONARYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfield_input_item, LAYOUT_QFIELDINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.qfield_invisible_item, LAYOUT_QFIELDINVISIBLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_radio_group_item, LAYOUT_SINGLERADIOGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_foreign_action_item, LAYOUT_TRANSFERFOREIGNACTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_info_item, LAYOUT_USERINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webpay_fragment, LAYOUT_WEBPAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_config_item, LAYOUT_WIDGETCONFIGITEM);
  }
  
  /**
   * Builds the binding for a single root view, or returns null when layoutId is not one of the 22
   * layouts. Example: layoutId R.layout.card_list_item maps to code 2, the view's tag must then
   * equal "layout/card_list_item_0", and a CardListItemBindingImpl is returned. The tag is
   * compared only after the layout is known, so an unknown layout with a null tag still gives null
   * and not an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An ID that was never put into the table reads as 0, which skips the whole block and reaches
    // the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout variant it was inflated from; a known layout with no
      // tag at all is rejected at once with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag ending in "_0". Any other value, including a tag from a
      // different layout or a non-String object, ends in an IllegalArgumentException that quotes
      // the tag it received.
      switch(localizedLayoutId) {
        case  LAYOUT_BSDITEM: {
          if ("layout/bsd_item_0".equals(tag)) {
            return new BsdItemBindingImpl(component, view);
          }
          // Throwing here, not falling through to return null, keeps a wrong tag from being
          // reported as an unknown layout.
          throw new IllegalArgumentException("The tag for bsd_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDLISTITEM: {
          if ("layout/card_list_item_0".equals(tag)) {
            return new CardListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDREQUISITESFRAGMENT: {
          if ("layout/card_requisites_fragment_0".equals(tag)) {
            return new CardRequisitesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_requisites_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CREDITLISTITEM: {
          if ("layout/credit_list_item_0".equals(tag)) {
            return new CreditListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for credit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CURRENCYBINDABLEITEM: {
          if ("layout/currency_bindable_item_0".equals(tag)) {
            return new CurrencyBindableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for currency_bindable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITDETAILITEM: {
          if ("layout/deposit_detail_item_0".equals(tag)) {
            return new DepositDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_detail_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DEPOSITLISTITEM: {
          if ("layout/deposit_list_item_0".equals(tag)) {
            return new DepositListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for deposit_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DICTIONARYDROPITEM: {
          if ("layout/dictionary_drop_item_0".equals(tag)) {
            return new DictionaryDropItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dictionary_drop_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVISIONITEM: {
          if ("layout/division_item_0".equals(tag)) {
            return new DivisionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for division_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDINFO: {
          if ("layout/fragment_card_info_0".equals(tag)) {
            return new FragmentCardInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEPOSTIINF: {
          if ("layout/fragment_deposti_inf_0".equals(tag)) {
            return new FragmentDepostiInfBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_deposti_inf is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPENDEPOSITDETAILS: {
          if ("layout/fragment_open_deposit_details_0".equals(tag)) {
            return new FragmentOpenDepositDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_open_deposit_details is invalid. Received: " + tag);
        }
        case  LAYOUT_INPUTLAYOUT: {
          if ("layout/input_layout_0".equals(tag)) {
            return new InputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCHOOSEREFILL: {
          if ("layout/item_choose_refill_0".equals(tag)) {
            return new ItemChooseRefillBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_refill is invalid. Received: " + tag);
        }
        case  LAYOUT_QFIELDDICTIONARYITEM: {
          if ("layout/qfield_dictionary_item_0".equals(tag)) {
            return new QfieldDictionaryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qfield_dictionary_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QFIELDINPUTITEM: {
          if ("layout/qfield_input_item_0".equals(tag)) {
            return new QfieldInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qfield_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QFIELDINVISIBLEITEM: {
          if ("layout/qfield_invisible_item_0".equals(tag)) {
            return new QfieldInvisibleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for qfield_invisible_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLERADIOGROUPITEM: {
          if ("layout/single_radio_group_item_0".equals(tag)) {
            return new SingleRadioGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_radio_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERFOREIGNACTIONITEM: {
          if ("layout/transfer_foreign_action_item_0".equals(tag)) {
            return new TransferForeignActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_foreign_action_item is invalid. Received: " + tag);
        }
        case  LAYOUT_USERINFOITEM: {
          if ("layout/user_info_item_0".equals(tag)) {
            return new UserInfoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_info_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBPAYFRAGMENT: {
          if ("layout/webpay_fragment_0".equals(tag)) {
            return new WebpayFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for webpay_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETCONFIGITEM: {
          if ("layout/widget_config_item_0".equals(tag)) {
            return new WidgetConfigItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_config_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout IDs missing from INTERNAL_LAYOUT_ID_LOOKUP, because every local code
    // from 1 to 22 has its own case that either returns or throws.
    return null;
  }

  /**
   * Version for layouts given as several root views. A null or empty array returns null. For a
   * known layout, only views[0] is read, and a missing tag there throws. For any other input the
   * method returns null, because none of the 22 layouts has a case here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other elements of the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The null check runs first so that a null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry into a NullPointerException and gives 0
    // instead, the same "no layout" value used by the single-view getDataBinder.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the ID-to-name table in its own nested class, so the Java class loader fills it only on
   * first access of sKeys, that is, on the first convertBrIdToString call. The table does not load
   * when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 102 equals the number of IDs put in below, 0 through 101 with no gaps, and
     * the names run in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(102);

    static {
      // ID 0 is "_all", and it sorts ahead of every real property name, so real names start at 1.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountNumber");
      sKeys.put(2, "additionalData");
      sKeys.put(3, "address");
      sKeys.put(4, "amount");
      sKeys.put(5, "amountString");
      sKeys.put(6, "bindableItem");
      sKeys.put(7, "bsdItem");
      sKeys.put(8, "cMaskedNumber");
      sKeys.put(9, "cMaskedNumber2");
      sKeys.put(10, "callback");
      sKeys.put(11, "canRefill");
      sKeys.put(12, "canReissue");
      sKeys.put(13, "carRefilString");
      sKeys.put(14, "card");
      sKeys.put(15, "cardDepartmentAddress");
      sKeys.put(16, "cardDepartmentName");
      sKeys.put(17, "cardHolder");
      sKeys.put(18, "cardNumPart1");
      sKeys.put(19, "cardNumPart2");
      sKeys.put(20, "cardNumPart3");
      sKeys.put(21, "cardNumPart4");
      sKeys.put(22, "cardNumberMasked");
      sKeys.put(23, "changed");
      sKeys.put(24, "checked");
      sKeys.put(25, "code");
      sKeys.put(26, "containsError");
      sKeys.put(27, "contentId");
      sKeys.put(28, "contractNumber");
      sKeys.put(29, "credit");
      sKeys.put(30, "creditSchedulePay");
      sKeys.put(31, "dateShow");
      sKeys.put(32, "deposit");
      sKeys.put(33, "displayName");
      sKeys.put(34, "displayOrder");
      sKeys.put(35, "drawableId");
      sKeys.put(36, "dtCloseString");
      sKeys.put(37, "dtOpenString");
      sKeys.put(38, "dtString");
      sKeys.put(39, "editable");
      sKeys.put(40, "enabled");
      sKeys.put(41, "enterURL");
      sKeys.put(42, "error");
      sKeys.put(43, "errorId");
      sKeys.put(44, "expDt");
      sKeys.put(45, "field");
      sKeys.put(46, "finishURL");
      sKeys.put(47, "fullCardNumber");
      sKeys.put(48, "fullName");
      sKeys.put(49, "hasHint");
      sKeys.put(50, "hint");
      sKeys.put(51, "iban");
      sKeys.put(52, "iconId");
      sKeys.put(53, "id");
      sKeys.put(54, "identifier");
      sKeys.put(55, "idx");
      sKeys.put(56, "imageId");
      sKeys.put(57, "imageUri");
      sKeys.put(58, "imageUrl");
      sKeys.put(59, "imgUrl");
      sKeys.put(60, "index");
      sKeys.put(61, "inputFieldData");
      sKeys.put(62, "inputType");
      sKeys.put(63, "interestRateString");
      sKeys.put(64, "isChecked");
      sKeys.put(65, "item");
      sKeys.put(66, "itemId");
      sKeys.put(67, "key");
      sKeys.put(68, "mCard");
      sKeys.put(69, "mDeposit");
      sKeys.put(70, "mandatory");
      sKeys.put(71, "maskedNum");
      sKeys.put(72, "maxLength");
      sKeys.put(73, "myName");
      sKeys.put(74, "name");
      sKeys.put(75, "owner");
      sKeys.put(76, "pattern");
      sKeys.put(77, "paySysImageUri");
      sKeys.put(78, "paySysUrl");
      sKeys.put(79, "paySystemName");
      sKeys.put(80, "productId");
      sKeys.put(81, "productName");
      sKeys.put(82, "regExp");
      sKeys.put(83, "shetNumber");
      sKeys.put(84, "shouldRemoveImageView");
      sKeys.put(85, "showBottomDivider");
      sKeys.put(86, "showTopDivider");
      sKeys.put(87, "specialHint");
      sKeys.put(88, "specialHintEnabled");
      sKeys.put(89, "subtitle");
      sKeys.put(90, "textColor");
      sKeys.put(91, "textWatcher");
      sKeys.put(92, "title");
      sKeys.put(93, "type");
      sKeys.put(94, "value");
      sKeys.put(95, "value2");
      sKeys.put(96, "values");
      sKeys.put(97, "view");
      sKeys.put(98, "virtual");
      sKeys.put(99, "visible");
      sKeys.put(100, "webClient");
      sKeys.put(101, "webpay");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key here must be the exact string that the
   * matching switch case compares against, or getLayoutId and getDataBinder will disagree about a
   * tag. Like InnerBrLookup, this table is filled only on first access of sKeys, that is, on the
   * first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 22 matches the 22 tags put in below and the 22 local layout codes.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Every key has the form "layout/" + layout file name + "_0", and each maps back to the same
      // R.layout value used as a key in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/bsd_item_0", R.layout.bsd_item);
      sKeys.put("layout/card_list_item_0", R.layout.card_list_item);
      sKeys.put("layout/card_requisites_fragment_0", R.layout.card_requisites_fragment);
      sKeys.put("layout/credit_list_item_0", R.layout.credit_list_item);
      sKeys.put("layout/currency_bindable_item_0", R.layout.currency_bindable_item);
      sKeys.put("layout/deposit_detail_item_0", R.layout.deposit_detail_item);
      sKeys.put("layout/deposit_list_item_0", R.layout.deposit_list_item);
      sKeys.put("layout/dictionary_drop_item_0", R.layout.dictionary_drop_item);
      sKeys.put("layout/division_item_0", R.layout.division_item);
      sKeys.put("layout/fragment_card_info_0", R.layout.fragment_card_info);
      sKeys.put("layout/fragment_deposti_inf_0", R.layout.fragment_deposti_inf);
      sKeys.put("layout/fragment_open_deposit_details_0", R.layout.fragment_open_deposit_details);
      sKeys.put("layout/input_layout_0", R.layout.input_layout);
      sKeys.put("layout/item_choose_refill_0", R.layout.item_choose_refill);
      sKeys.put("layout/qfield_dictionary_item_0", R.layout.qfield_dictionary_item);
      sKeys.put("layout/qfield_input_item_0", R.layout.qfield_input_item);
      sKeys.put("layout/qfield_invisible_item_0", R.layout.qfield_invisible_item);
      sKeys.put("layout/single_radio_group_item_0", R.layout.single_radio_group_item);
      sKeys.put("layout/transfer_foreign_action_item_0", R.layout.transfer_foreign_action_item);
      sKeys.put("layout/user_info_item_0", R.layout.user_info_item);
      sKeys.put("layout/webpay_fragment_0", R.layout.webpay_fragment);
      sKeys.put("layout/widget_config_item_0", R.layout.widget_config_item);
    }
  }
}
