package app.group;

import app.ui.base.DataFragmentHost;

import j1.MessageItem;

import java.util.List;

/**
 * Listener for all events coming from GroupFragment.
 */
public interface GroupFragmentListener extends DataFragmentHost {

    /**
     * Gets list of sms to show in group.
     *
     * @return list of messages
     */
    List<MessageItem> getSmsList();

    /**
     * Called when user selects a text message item.
     *
     * @param position
     *         position in adapter
     */
    void openSms(int position);
}
