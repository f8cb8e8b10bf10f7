package com.alvito.siliconvalley.module.entry;

/**
 * The bank account a holding pays into.
 */
public class BankBean {

    /** The account holder (开户人). */
    private String accountHolder;
    /** The card number (银行卡号). */
    private String cardNumber;
    /** The bank that keeps the account (开户行). */
    private String openingBank;

    public String getAccountHolder() {
        return accountHolder;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }
}
