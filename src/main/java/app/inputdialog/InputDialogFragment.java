/*
 * Shows a dialog with a single text field and reports the result to the host activity, which must
 * implement InputDialogListener. newInstance packs the title, default text, input type, button
 * resource ids and optional extras into the arguments; onCreate reads them back into fields, and
 * onCreateDialog builds the dialog from those fields. The button handlers are attached in onShow,
 * where each one hides the keyboard, calls the listener with the fragment tag and the full
 * arguments bundle, and then dismisses the dialog itself. The listener is set in onAttach and
 * cleared in onDetach.
 */
package app.inputdialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import util.KeyboardUtils;

/**
 * Fragment to show input dialog and to process input value.
 */
public class InputDialogFragment extends DialogFragment {

    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_DEFAULT_TEXT = "ARG_DEFAULT_TEXT";
    private static final String ARG_POSITIVE_RESOURCE_ID = "ARG_POSITIVE_RESOURCE_ID";
    private static final String ARG_NEGATIVE_RESOURCE_ID = "ARG_NEGATIVE_RESOURCE_ID";
    private static final String ARG_INPUT_TYPE = "ARG_INPUT_TYPE";

    /**
     * These fields are filled from the arguments in onCreate; without arguments they keep their
     * defaults, null and 0.
     */
    protected String title;
    protected int positiveButtonResId;
    protected int negativeButtonResId;
    private String defaultText;
    protected int inputType;
    private InputDialogListener listener;

    /**
     * The keys written here are the same ones onCreate reads back.
     */
    protected static Bundle createArguments(String title, String defaultValue, int inputType, int positiveButtonResId, int negativeButtonResId) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DEFAULT_TEXT, defaultValue);
        args.putInt(ARG_POSITIVE_RESOURCE_ID, positiveButtonResId);
        args.putInt(ARG_NEGATIVE_RESOURCE_ID, negativeButtonResId);
        args.putInt(ARG_INPUT_TYPE, inputType);
        return args;
    }

    /**
     * Creates new instance
     *
     * @param title
     *         input dialog title
     * @param defaultValue
     *         default value
     * @param inputType
     *         input type
     * @param positiveButtonResId
     *         rosource id for positive button
     * @param negativeButtonResId
     *         resource id for negative button
     * @param extras
     *         extra parameters
     * @return created fragment
     */
    public static InputDialogFragment newInstance(final String title, final String defaultValue, final int inputType, final int positiveButtonResId, final int negativeButtonResId, Bundle extras) {
        InputDialogFragment fragment = new InputDialogFragment();
        Bundle args = createArguments(title, defaultValue, inputType, positiveButtonResId, negativeButtonResId);
        if (extras != null) {
            // Extras are added after the standard keys, so an extras key equal to one of the ARG_
            // keys overwrites it. The whole bundle is handed back to the listener as the callback
            // extras.
            args.putAll(extras);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (InputDialogListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // With no arguments the title stays null, so no title is set, and the negative resource id
        // stays 0, so no negative button is added.
        if (args == null) {
            return;
        }
        positiveButtonResId = args.getInt(ARG_POSITIVE_RESOURCE_ID);
        negativeButtonResId = args.getInt(ARG_NEGATIVE_RESOURCE_ID);
        title = args.getString(ARG_TITLE);
        defaultText = args.getString(ARG_DEFAULT_TEXT);
        inputType = args.getInt(ARG_INPUT_TYPE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final EditText input = new EditText(getActivity());
        input.setText(defaultText);
        input.setInputType(inputType);
        // Selecting the whole default text lets the first keystroke replace it; TextUtils.isEmpty
        // also covers a null default, whose length would otherwise be read.
        if (!TextUtils.isEmpty(defaultText)) {
            input.setSelection(0, defaultText.length());
        }
        builder.setView(input);
        // A null listener still creates the button; its real click handler is set in onShow,
        // because getButton only returns the buttons once the dialog is shown.
        builder.setPositiveButton(positiveButtonResId, null);
        if (title != null) {
            builder.setTitle(title);
        }
        // A resource id of 0 means the dialog has no negative button.
        if (negativeButtonResId != 0) {
            builder.setNegativeButton(negativeButtonResId, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    KeyboardUtils.hideKeyboard(input);
                }
            });
        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                KeyboardUtils.showKeyboard(input);
                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Replacing the button's View click listener means the click runs only this code,
                // so the dialog closes through the explicit dismiss call after the listener has
                // been notified.
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The text is read before the keyboard is hidden and the dialog dismissed.
                        final String inputValue = input.getText().toString();
                        KeyboardUtils.hideKeyboard(input);
                        // The tag lets one host tell several input dialogs apart, and the
                        // arguments carry any extras given to newInstance.
                        listener.onInputConfirmed(getTag(), inputValue, getArguments());
                        dialog.dismiss();
                    }
                });
                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        KeyboardUtils.hideKeyboard(input);
                        // Cancelling through this button also reports to the listener, passing the
                        // tag and arguments but no text.
                        listener.onInputCancelled(getTag(), getArguments());
                        dialog.dismiss();
                    }
                });
            }
        });
        return dialog;
    }

    @Override
    public void onDetach() {
        // Clearing the reference keeps the fragment from holding a detached activity.
        listener = null;
        super.onDetach();
    }
}
