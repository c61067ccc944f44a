// Stand-in for the Tap payment SDK (company.tap.gosellapi; not served by the registry).
package company.tap.gosellapi.open.enums;

public enum AppearanceMode { FULLSCREEN_MODE, WINDOWED_MODE }
