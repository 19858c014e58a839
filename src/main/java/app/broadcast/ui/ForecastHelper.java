package app.broadcast.ui;

public class ForecastHelper {
}
