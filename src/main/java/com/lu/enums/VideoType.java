/*
 * Declares three video type constants with no fields or behaviour.
 */
package com.lu.enums;

public enum VideoType {
    TOU_TIAO,
    BAI_DU,
    OTHER
}
