/*
 * Gives 102 names the int constants 0 to 101, each one higher than the one before, with no gaps or
 * repeats, so code can refer to a named field by a small number. The names are ordered by
 * character code and numbered in that order, so _all, whose underscore sorts before any lower-case
 * letter, holds 0.
 */
package com.pelvolin.solutionbank;

public class BR {
  public static final int _all = 0;

  public static final int accountNumber = 1;

  public static final int additionalData = 2;

  public static final int address = 3;

  public static final int amount = 4;

  public static final int amountString = 5;

  public static final int bindableItem = 6;

  public static final int bsdItem = 7;

  /**
   * Upper-case letters sort before lower-case ones, so cMaskedNumber and cMaskedNumber2 (8, 9)
   * come before callback (10); mCard and mDeposit (68, 69) precede mandatory for the same reason.
   */
  public static final int cMaskedNumber = 8;

  public static final int cMaskedNumber2 = 9;

  public static final int callback = 10;

  public static final int canRefill = 11;

  public static final int canReissue = 12;

  public static final int carRefilString = 13;

  public static final int card = 14;

  public static final int cardDepartmentAddress = 15;

  public static final int cardDepartmentName = 16;

  public static final int cardHolder = 17;

  /**
   * cardNumPart1 to cardNumPart4 take the consecutive ids 18 to 21, so part n has id 17 + n;
   * cardNumberMasked follows at 22 because P sorts before b.
   */
  public static final int cardNumPart1 = 18;

  public static final int cardNumPart2 = 19;

  public static final int cardNumPart3 = 20;

  public static final int cardNumPart4 = 21;

  public static final int cardNumberMasked = 22;

  public static final int changed = 23;

  public static final int checked = 24;

  public static final int code = 25;

  public static final int containsError = 26;

  public static final int contentId = 27;

  public static final int contractNumber = 28;

  public static final int credit = 29;

  public static final int creditSchedulePay = 30;

  public static final int dateShow = 31;

  public static final int deposit = 32;

  public static final int displayName = 33;

  public static final int displayOrder = 34;

  public static final int drawableId = 35;

  public static final int dtCloseString = 36;

  public static final int dtOpenString = 37;

  public static final int dtString = 38;

  public static final int editable = 39;

  public static final int enabled = 40;

  public static final int enterURL = 41;

  public static final int error = 42;

  public static final int errorId = 43;

  public static final int expDt = 44;

  public static final int field = 45;

  public static final int finishURL = 46;

  public static final int fullCardNumber = 47;

  public static final int fullName = 48;

  public static final int hasHint = 49;

  public static final int hint = 50;

  public static final int iban = 51;

  public static final int iconId = 52;

  public static final int id = 53;

  public static final int identifier = 54;

  public static final int idx = 55;

  public static final int imageId = 56;

  public static final int imageUri = 57;

  public static final int imageUrl = 58;

  public static final int imgUrl = 59;

  public static final int index = 60;

  public static final int inputFieldData = 61;

  public static final int inputType = 62;

  public static final int interestRateString = 63;

  public static final int isChecked = 64;

  public static final int item = 65;

  public static final int itemId = 66;

  public static final int key = 67;

  public static final int mCard = 68;

  public static final int mDeposit = 69;

  public static final int mandatory = 70;

  public static final int maskedNum = 71;

  public static final int maxLength = 72;

  public static final int myName = 73;

  public static final int name = 74;

  public static final int owner = 75;

  public static final int pattern = 76;

  public static final int paySysImageUri = 77;

  public static final int paySysUrl = 78;

  public static final int paySystemName = 79;

  public static final int productId = 80;

  public static final int productName = 81;

  public static final int regExp = 82;

  public static final int shetNumber = 83;

  public static final int shouldRemoveImageView = 84;

  public static final int showBottomDivider = 85;

  public static final int showTopDivider = 86;

  public static final int specialHint = 87;

  public static final int specialHintEnabled = 88;

  public static final int subtitle = 89;

  public static final int textColor = 90;

  public static final int textWatcher = 91;

  public static final int title = 92;

  public static final int type = 93;

  /**
   * value, value2 and values get 94, 95 and 96: a bare prefix sorts first and a digit sorts before
   * a letter.
   */
  public static final int value = 94;

  public static final int value2 = 95;

  public static final int values = 96;

  public static final int view = 97;

  public static final int virtual = 98;

  public static final int visible = 99;

  public static final int webClient = 100;

  /**
   * webpay holds 101, the largest id and the last name in the order.
   */
  public static final int webpay = 101;
}
