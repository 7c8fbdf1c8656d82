/*
 * Opens an InputDialogFragment from a test activity, types into it and confirms, then opens a
 * second one and cancels it. The host records each callback as text, so a single list comparison
 * checks the tag, the typed value and the extras passed through.
 */
package app.inputdialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogFragmentTest {

    /**
     * A host that notes what the dialog hands it.
     */
    public static class Host extends FragmentActivity implements InputDialogListener {
        /**
         * Each entry is "tag: input, extra" or "tag: cancelled, extra", in call order.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onInputConfirmed(String tag, String input, Bundle extras) {
            calls.add(tag + ": " + input + ", " + extras.getString("extra"));
        }

        @Override
        public void onInputCancelled(String tag, Bundle extras) {
            calls.add(tag + ": cancelled, " + extras.getString("extra"));
        }
    }

    /**
     * The looper must idle before the dialog exists, so the latest dialog is read only after that.
     */
    private static AlertDialog show(Host host) {
        Bundle extras = new Bundle();
        extras.putString("extra", "kept");
        InputDialogFragment.newInstance("Name", "Masha", InputType.TYPE_CLASS_TEXT,
                android.R.string.ok, android.R.string.cancel, extras).show(host.getSupportFragmentManager(), "name");
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void handsTheTypedTextOrACancelWithItsTagAndExtras() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        AlertDialog dialog = show(host);
        assertEquals("Name", shadowOf(dialog).getTitle().toString());
        // The text field is the first child of the dialog's custom view.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals("Masha", input.getText().toString());
        // The initial text "Masha" comes fully selected, from 0 to 5.
        assertEquals(0, input.getSelectionStart());
        assertEquals(5, input.getSelectionEnd());
        input.setText("Dasha");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The second dialog uses the same "name" tag and extras; it is cancelled this time.
        show(host).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("name: Dasha, kept", "name: cancelled, kept"), host.calls);
    }
}
