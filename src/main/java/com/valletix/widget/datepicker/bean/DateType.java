package com.valletix.widget.datepicker.bean;

/**
 * Which wheels a date picker shows: Y year, M month, D day, H hour, M minute, 12H a twelve-hour
 * clock; _LUNAR adds the lunar calendar.
 */
public enum DateType {
    TYPE_YMD, TYPE_YMD_LUNAR, TYPE_YM, TYPE_MD, TYPE_HM, TYPE_DHM,
    TYPE_YMD12HM, TYPE_YMD12HM_LUNAR, TYPE_MD12HM, TYPE_MD12HM_LUNAR
}
