package unnamed;

/**
 * An event sent to the open screens' controllers through NavigationManager.dispatch; a controller
 * receives it as the data of "<screenId>_onUserEvent(sender, event)" and tells events apart by class.
 */
public interface Event
{
}
