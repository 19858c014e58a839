package app.calendar.festival;

public class CalendarDateUtils {
}
