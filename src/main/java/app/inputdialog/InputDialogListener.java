package app.inputdialog;

import android.os.Bundle;

/**
 * Listener for input dialog events.
 */
public interface InputDialogListener {
    /**
     * Called when user confirms input.
     *
     * @param tag
     *         fragment tag
     * @param input
     *         input value
     * @param extras
     *         dialog fragment extras
     */
    void onInputConfirmed(String tag, String input, Bundle extras);

    /**
     * Called when user cancels input.
     *
     * @param tag
     *         fragment tag
     * @param extras
     *         dialog fragment extras
     */
    void onInputCancelled(String tag, Bundle extras);
}
