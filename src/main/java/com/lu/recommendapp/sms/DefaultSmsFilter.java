/*
 * Passes every message body through unchanged, ignoring the sender.
 */
package com.lu.recommendapp.sms;

public class DefaultSmsFilter implements SmsFilter {
    @Override
    public String filter(String phoneNumber, String smsBody) {
        return smsBody;
    }
}
