/*
 * Holds string identifiers for payment-success and payment-cancel outcomes.
 */
package com.lu.pay;

public interface Constant {
    class ID {
        public static final String PAY_OK = "pay_ok";
        public static final String PAY_CANCEL = "pay_cancel";
    }

}
