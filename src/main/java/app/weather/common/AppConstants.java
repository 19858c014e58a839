package app.weather.common;

public class AppConstants {
}
