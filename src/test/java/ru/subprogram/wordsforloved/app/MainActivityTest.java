/*
 * Drives MainActivity the way a user would under Robolectric. Each test taps list rows and menu
 * items, idling the main looper after every action so that posted work runs before anything is
 * checked. It then checks the title, the views, the clipboard, toasts, started intents,
 * "Analytics" log lines and the stored rows, read through an ItemDao on the app's database. The
 * start screen lists the data set's groups. Tapping a group lists its messages under the title
 * "name (count)", tapping a message shows that message, and back returns one level.
 */
package ru.subprogram.wordsforloved.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.database.ItemDao;
import g1.AppDatabase;

/**
 * What a user does in the app, going through it from the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ItemDao items;

    @Before
    public void start() {
        // The DAO is opened before the activity starts, so rows changed through it are already
        // stored when the screens load.
        items = new ItemDao(new AppDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        // Runs every task posted to the main looper. Without this, checks could see the screen
        // before posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.list);
        // The list is measured and laid out at a fixed size so the adapter binds view holders.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // this line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * The row view is taken first and the adapter is then told its data changed, so the click
     * arrives while positions are stale. The tests at 342 and 346 expect such a tap to do nothing.
     */
    private void tapWhileAnUpdateIsPending(int position) {
        View view = row(position);
        ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().notifyDataSetChanged();
        tap(view);
    }

    private void menu(int id) {
        // The menu id goes to the activity's item-selected handling as if the user had chosen that
        // item.
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Both arguments are 0-based adapter positions: first of the group in the group list, then of
     * the message in that group's list.
     */
    private void openMessage(int group, int position) {
        tap(row(group));
        tap(row(position));
    }

    @Test
    public void startShowsTheGroupsOfTheDataSet() {
        assertEquals("Сообщения", activity.getTitle().toString());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("Доброе утро", ((TextView) row(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void groupShowsItsMessagesWithSentOnesTinted() {
        // Item 5 is the second message of the second group, so row 1 of that group's list should
        // be tinted.
        items.updateSent(5, true, null);
        tapWhileAnUpdateIsPending(1);
        assertEquals("Сообщения", activity.getTitle().toString());
        tap(row(1));
        // The title is the group subtitle followed by its message count.
        assertEquals("Спокойной ночи (3)", activity.getTitle().toString());
        tapWhileAnUpdateIsPending(1);
        assertEquals("Спокойной ночи (3)", activity.getTitle().toString());
        assertEquals("Сладких снов, целую. Жду встречи!", ((TextView) row(1).findViewById(R.id.text)).getText().toString());
        int sent = activity.getColor(R.color.data_item_background_color_sent);
        assertEquals(sent, ((ColorDrawable) row(1).findViewById(R.id.layout).getBackground()).getColor());
        assertTrue(sent != ((ColorDrawable) row(0).findViewById(R.id.layout).getBackground()).getColor());
    }

    @Test
    public void randomOpensAMessageOfTheGroup() {
        tap(row(0));
        menu(R.id.action_random_sms);
        // Which message the random action picks is not fixed, so the test only checks that it is
        // one of group 1's three messages.
        List<String> group = List.of("Доброе утро, солнышко!", "Просыпайся, я уже скучаю.", "Good morning, sunshine!");
        assertTrue(group.contains(text(R.id.text)));

        // All of group 3's messages are deleted while a message is on screen. The two back presses
        // return from the message to its group and then to the group list.
        new AppDatabase(activity).getWritableDatabase().delete("WFL_ITEM", "item_group_id = ?", new String[]{"3"});
        activity.getOnBackPressedDispatcher().onBackPressed();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        tap(row(2));
        menu(R.id.action_random_sms);
        // Group 3 was opened after the delete, so its count is 0. The random action then opens
        // nothing and the title stays on the empty group.
        assertEquals("Love (0)", activity.getTitle().toString());
    }

    @Test
    public void messageShowsPositionStarsAndSentMark() {
        // Item 2 is the second message of the first group, which openMessage(0, 1) shows.
        items.updateSent(2, true, "Masha");
        openMessage(0, 1);
        assertEquals("Просыпайся, я уже скучаю.", text(R.id.text));
        // The position text is 1-based: list position 1 reads "2 of 3".
        assertEquals("2 of 3", text(R.id.position));
        // The 2.5 stars match the repository's scaled rating for that message in StoredDataTest.
        assertEquals(2.5f, ((RatingBar) activity.findViewById(R.id.ratingBar)).getRating(), 0.01f);
        CheckBox sentMark = activity.findViewById(R.id.sentMark);
        assertTrue(sentMark.isChecked());
        assertEquals("Sent to Masha", sentMark.getText().toString());
    }

    @Test
    public void nextAndPreviousStepThroughTheGroupAndStopAtItsEnds() {
        openMessage(0, 0);
        Menu menu = shadowOf(activity).getOptionsMenu();
        // On the first message "previous" is disabled and "next" is enabled.
        assertFalse(menu.findItem(R.id.action_prev).isEnabled());
        assertTrue(menu.findItem(R.id.action_next).isEnabled());
        menu(R.id.action_next);
        menu(R.id.action_next);
        assertEquals("3 of 3", text(R.id.position));
        assertEquals("Good morning, sunshine!", text(R.id.text));
        // The menu fetched before stepping still has the old flags, so it is rebuilt and the
        // looper idled before "next" is checked on the last message.
        activity.invalidateOptionsMenu();
        idle();
        assertFalse(shadowOf(activity).getOptionsMenu().findItem(R.id.action_next).isEnabled());
        menu(R.id.action_prev);
        assertEquals("2 of 3", text(R.id.position));
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Доброе утро (3)", activity.getTitle().toString());
    }

    @Test
    public void transliterateTogglesTheShownTextOnly() {
        openMessage(0, 0);
        // Only the shown text is transliterated: copy still gives the Cyrillic original, and a
        // second toggle restores it.
        menu(R.id.action_translit);
        assertEquals("Dobroe utro, solnyshko!", text(R.id.text));
        menu(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Доброе утро, солнышко!", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(R.id.action_translit);
        assertEquals("Доброе утро, солнышко!", text(R.id.text));
    }

    @Test
    public void copyPutsTheTextOnTheClipboardAndSaysSo() {
        // Group position 1 is group 2, and its message at position 2 is item 6.
        openMessage(1, 2);
        menu(R.id.action_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Good night, my love.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to the clipboard", ShadowToast.getTextOfLatestToast());
        // The logged group is the group id, 2, not the list position 1.
        assertEquals("copy: group 2: Good night, my love.", ShadowLog.getLogsForTag("Analytics").get(0).msg);
    }

    @Test
    public void sendHandsTheTextOnAndStoresTheMessageAsSent() {
        // Group position 2 is group 3, and its message at position 1 is item 8.
        openMessage(2, 1);
        menu(R.id.action_send);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Я тебя люблю!", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(items.findById(8).isSentMark());
        // The send updates both the stored row and the item list the activity has loaded.
        assertTrue(activity.getItem(1).isSentMark());
        assertEquals("send: group 3: Я тебя люблю!", ShadowLog.getLogsForTag("Analytics").get(0).msg);

        // Tapping the message text sends it again with the same text.
        tap(activity.findViewById(R.id.text));
        assertEquals("Я тебя люблю!", shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sentBoxAsksForANameAndStoresOrClearsTheMark() {
        // The third message of the first group is item 3.
        openMessage(0, 2);
        CheckBox sentMark = activity.findViewById(R.id.sentMark);
        tap(sentMark);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sent to whom?", shadowOf(dialog).getTitle().toString());
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText("Masha");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("Sent to Masha", sentMark.getText().toString());
        assertTrue(items.findById(3).isSentMark());
        assertEquals("Masha", items.findById(3).getSentName());
        assertEquals("sent name: Masha", ShadowLog.getLogsForTag("Analytics").get(0).msg);

        // Unchecking stores the cleared mark without a dialog and resets the label to "Sent".
        tap(sentMark);
        assertFalse(items.findById(3).isSentMark());
        assertEquals("Sent", sentMark.getText().toString());

        tap(sentMark);
        // Cancelling the name dialog leaves the box unchecked and stores nothing.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertFalse(sentMark.isChecked());
        assertFalse(items.findById(3).isSentMark());
    }
}
