package app.weather.ui;

public class PrivacyPermissionFlow {
}
