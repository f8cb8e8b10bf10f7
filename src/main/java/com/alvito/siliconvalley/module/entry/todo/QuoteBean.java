package com.alvito.siliconvalley.module.entry.todo;

import java.util.List;

/**
 * Answer of quote/quoteList: isQuote 0 means nothing was quoted yet under this fund manager, and
 * quoteList holds the fund managers whose data can be quoted.
 */
public class QuoteBean {

    private int isQuote;
    private List<QuoteList> quoteList;

    public int getIsQuote() {
        return isQuote;
    }

    public List<QuoteList> getQuoteList() {
        return quoteList;
    }

    /**
     * A fund manager in the quote dialog; select (1 picked, 0 not) is the dialog's state.
     */
    public static class QuoteList {

        private String fundManagerCode;
        private String fundManagerName;
        private int select;

        public String getFundManagerCode() {
            return fundManagerCode;
        }

        public void setFundManagerCode(String fundManagerCode) {
            this.fundManagerCode = fundManagerCode;
        }

        public String getFundManagerName() {
            return fundManagerName;
        }

        public void setFundManagerName(String fundManagerName) {
            this.fundManagerName = fundManagerName;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}
