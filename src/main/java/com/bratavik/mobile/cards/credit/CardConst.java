/*
 * Holds the Intent extra keys the card screens share; sender and receiver must use the same
 * constant, since a mismatched key makes getStringExtra return null.
 */
package com.bratavik.mobile.cards.credit;

/**
 * Package-private, so only classes in this package can use these keys.
 */
final class CardConst {

    static final String HASH_CARD_NUM = "hashCardNum";
    static final String NAME_ON_CARD = "nameOnCard";
    static final String EXPIRY_DATE = "expiryDate";

    static final String CARD_ACC_CURR = "cardAccCurr";
    static final String CARD_ACC_CURR_DESC = "cardAccCurrDesc";

    static final String PAY_DUE_DATE = "payDueDate";
    static final String PAY_DUE_AMT = "payDueAmt";

    static final String CREDIT_LIMIT = "creditLimit";
    static final String AVAILABLE_BAL = "availableBal";
    static final String USED_BAL = "usedBal";
    static final String OPEN_TO_BUY = "openToBuy";
    static final String BOUNUS_POINTS = "bounusPoints";

    static final String CARD_TYPE = "cardType";
    static final String CUST_ID_NO = "custIDNo";
    static final String CARD_ACC = "cardAcc";
    static final String CARD_ISSUE_DATE = "cardIssueDate";
    static final String STATUS = "status";

    static final String SHADOW_ACCOUNT = "shadowAccount";
}
