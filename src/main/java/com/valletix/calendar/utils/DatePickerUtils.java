/*
 * Maps between lunar month numbers with a leap flag and positions in a year's month-name list. A
 * leap month sits right after its ordinary month and makes the list 13 long. A failing
 * NongLiManager.leapMonth lookup is swallowed and treated as no leap month.
 */
package com.valletix.calendar.utils;

/**
 * Transform the value from DatePicker to Lunar value for Ui display
 * 
 */
public class DatePickerUtils {

	public static int getMonthIndex(int year, int month, int isLeapMonth) {
		int leapMonth = 0;
		try {
			leapMonth = new NongLiManager().leapMonth(year);
		} catch (Exception e) {
		}
		//Leap month exists
		if(leapMonth>0 && leapMonth<=12){
			// With leap month 4, months 1-4 map to 0-3, the leap 4 maps to 4, and month 5 maps to
			// 5.
			if(month == leapMonth){
				if(isLeapMonth == 1){
					return month;
				}else{
					return month -1;
				}
			}else if(month <=leapMonth){
				return month -1;
			}else{
				return month;
			}
		}else{
			return month -1;
		}
	}
	
	public static int[] getMonthWithLeap(int year,int index){
		int month[] = new int[2];
		int leapMonth = 0;
		try {
			leapMonth = new NongLiManager().leapMonth(year);
		} catch (Exception e) {
		}
		//Leap month exists
		if(leapMonth>0 && leapMonth<=12){
			// Inverse of getMonthIndex: with leap month 4, index 4 gives {4, 1} and index 5 gives
			// {5, 0}.
			if(index >=leapMonth){
				month[0] = index;
				if(index == leapMonth){
					month[1] = 1;
				}
			}else{
				month[0] = index +1;
			}
		}else{
			month[0] = index +1;
		}
		return month;
	}
	
	public static String[] getLunarMonthNames(int lunarYear){
		int leapMonth = 0;
		try {
			leapMonth = new NongLiManager().leapMonth(lunarYear);
		} catch (Exception e) {
		}
		//Leap month exists
		if(leapMonth>0 && leapMonth<=12){
			String[] lunarMonthLength = new String[13];
			for(int i=0;i<13;i++){
				if(i == leapMonth){
					lunarMonthLength[i] = "闰"+NongLiManager.lunarMonth[i -1];					
				}else if(i<leapMonth){
					lunarMonthLength[i] = NongLiManager.lunarMonth[i];
				}else{
					lunarMonthLength[i] = NongLiManager.lunarMonth[i -1];
				}
			}
			return lunarMonthLength;
		}else{
			// Returns the shared static array itself, not a copy.
			return NongLiManager.lunarMonth;
		}
	}
	

}
