package com.lu.news.enums;

import java.io.Serializable;

/**
 * An enum constant with a display label and a value.
 */
public interface INameEnum {

    String getLabel();

    Serializable getValue();
}
