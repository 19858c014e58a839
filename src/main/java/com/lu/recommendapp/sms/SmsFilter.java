package com.lu.recommendapp.sms;

/**
 * Turns a received sms into the text that is kept from it.
 */
public interface SmsFilter {

    String filter(String phoneNumber, String smsBody);
}
