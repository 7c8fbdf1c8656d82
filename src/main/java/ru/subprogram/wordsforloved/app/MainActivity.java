/*
 * Hosts three screens in android.R.id.content: the data set's groups first, then a group's
 * messages, then a single message. Each step forward goes on the back stack. Messages come from
 * the repository's list of the group that was loaded last, and the item screen reads that list by
 * position through getItem and getItemCount. Input dialogs report back here, and the answer is
 * forwarded to the fragment named in the dialog's extras.
 */
package ru.subprogram.wordsforloved.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import app.group.GroupFragment;
import app.group.GroupFragmentListener;
import app.inputdialog.InputDialogListener;
import app.itemview.ItemFragment;
import app.itemview.ItemNavigator;
import app.ui.data.DataFragment;
import app.ui.data.DataFragmentCallbacks;
import g1.AppRepository;
import i1.DataStore;
import j1.GroupItem;
import j1.MessageItem;

/**
 * The launcher activity: shows the data set's groups, a group's messages and a message, one at a
 * time, and hosts what each screen asks of it.
 */
public class MainActivity extends FragmentActivity
        implements DataFragmentCallbacks, GroupFragmentListener, ItemNavigator, InputDialogListener {

    /**
     * The message screen is added under this tag so that showNeighbour can find it.
     */
    private static final String ITEM_TAG = "item";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the fragment manager brings back the previous fragments, so the first
        // screen is added only on a fresh start.
        if (savedInstanceState == null) {
            // Opens the first data set. This throws if the database holds no data rows.
            String groupsName = getRepository().getDataItems().get(0).getGroupsName();
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DataFragment.newInstance(groupsName))
                    .commit();
        }
    }

    /**
     * This works only when the Application object is a CAApplication; otherwise the cast throws
     * ClassCastException.
     */
    private AppRepository getRepository() {
        return ((CAApplication) getApplication()).getRepository();
    }

    /**
     * Shows the fragment in place of the current one; Back returns to that one.
     */
    private void show(Fragment fragment, String tag) {
        // Each screen replaces the current one and adds a back stack entry, so Back pops one
        // level.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void showGroup(GroupItem group) {
        show(GroupFragment.newInstance(group), null);
    }

    @Override
    public void showTitle(String title) {
        setTitle(title);
    }

    @Override
    public DataStore getDataSource() {
        return getRepository();
    }

    @Override
    public List<MessageItem> getSmsList() {
        // This is the message list of the group that getGroup loaded last. It stays empty until a
        // group has been opened.
        return getDataSource().getMessages();
    }

    @Override
    public void openSms(int position) {
        show(ItemFragment.newInstance(position), ITEM_TAG);
    }

    @Override
    public MessageItem getItem(int itemNumber) {
        // Positions are zero-based; an index outside the list throws IndexOutOfBoundsException.
        return getSmsList().get(itemNumber);
    }

    @Override
    public int getItemCount() {
        return getSmsList().size();
    }

    @Override
    public void nextItem() {
        showNeighbour(1);
    }

    @Override
    public void previousItem() {
        showNeighbour(-1);
    }

    /**
     * Replaces the shown message, so that Back still returns to the group.
     */
    private void showNeighbour(int step) {
        // Takes the shown position from the fragment's arguments. Popping first drops the current
        // message's entry, so the new message's entry sits right above the group. For example,
        // from position 2 with step 1, the pop returns to the group and position 3 opens. Nothing
        // here checks the bounds; ItemFragment disables prev and next at the ends.
        Fragment shown = getSupportFragmentManager().findFragmentByTag(ITEM_TAG);
        getSupportFragmentManager().popBackStack();
        openSms(shown.getArguments().getInt("ARG_ITEM_NUM") + step);
    }

    @Override
    public void markSent(String text) {
        // Hands the text to any app that accepts ACTION_SEND, then marks the message as sent with
        // no name.
        startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text));
        // The message is found by its text, because ItemFragment passes the text and not the id.
        int id = getRepository().findIdByMessage(text);
        getDataSource().updateSent(id, true, null);
        // Updates the cached copy so the shared list shows the sent mark without a reload.
        for (MessageItem item : getSmsList()) {
            if (item.getId() == id) {
                item.setSentMark(true);
            }
        }
    }

    /**
     * The dialog's extras name the fragment that asked for the input.
     */
    private InputDialogListener inputTarget(Bundle extras) {
        // ItemFragment puts its own tag under "tag", so this finds that fragment. The fragment
        // found must implement InputDialogListener.
        return (InputDialogListener) getSupportFragmentManager().findFragmentByTag(extras.getString("tag"));
    }

    @Override
    public void onInputConfirmed(String tag, String input, Bundle extras) {
        inputTarget(extras).onInputConfirmed(tag, input, extras);
    }

    @Override
    public void onInputCancelled(String tag, Bundle extras) {
        inputTarget(extras).onInputCancelled(tag, extras);
    }
}
