package top.garvovio.ui;

/**
 * Receives events that parts of a screen (for example its fragments) send to it.
 */
public interface IViewEventChannel {
    void onBasicViewEvent(int eventWhat, Object... intfValues);
}
