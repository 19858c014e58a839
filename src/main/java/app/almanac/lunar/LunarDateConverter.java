package app.almanac.lunar;

public class LunarDateConverter {


    /**
     * A negative month marks a leap month.
     *
     * @return the three converted date fields
     */
    public static int[] convertLunar(int year, int month, int day) {
        LunarCalendar lunar = new LunarCalendar();
        boolean isleap;
        if (month < 0) {
            isleap = true;
        } else {
            isleap = false;
        }
        // The sign only carries the leap flag; the month is passed on as its magnitude.
        long[] results = lunar.convert(year, Math.abs(month), day, isleap);
        int[] iResults = new int[3];
        for (int i = 0; i < results.length; i++) {
            // Values are narrowed to int, and any slot not filled stays 0.
            iResults[i] = (int) results[i];
        }
        return iResults;
    }

}
