package unnamed;

/**
 * State of the page header; it carries no values yet.
 */
public class SettingsViewModel {
}
