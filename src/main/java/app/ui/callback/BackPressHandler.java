package app.ui.callback;

public interface BackPressHandler {

    /**
     * Returns true when the back press was consumed and the host must not handle it.
     */
    boolean handleBackPressed();
}
