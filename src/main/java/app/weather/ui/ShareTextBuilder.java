package app.weather.ui;

public class ShareTextBuilder {
}
