package com.alvito.siliconvalley.module.entry;

/**
 * The bank account a holding pays into.
 */
public class BankBean {

    /** 开户人 */
    private String accountHolder;
    /** 银行卡号 */
    private String cardNumber;
    /** 开户行 */
    private String openingBank;

    public String getAccountHolder() {
        return accountHolder;
    }

    public void setAccountHolder(String accountHolder) {
        this.accountHolder = accountHolder;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOpeningBank() {
        return openingBank;
    }

    public void setOpeningBank(String openingBank) {
        this.openingBank = openingBank;
    }
}
