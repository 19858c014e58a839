package com.lu.news.enums;

/**
 * Check state of an edit list, for the bottom bar: all items checked, none, or some.
 */
public enum OnCheckedChangeStatus {
    AllChecked,
    AllUnchecked,
    NormalChecked
}
