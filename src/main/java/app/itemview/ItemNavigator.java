/*
 * Callbacks the hosting activity gives item fragments: item lookup, count, navigation and sending.
 */
package app.itemview;

import app.ui.base.DataFragmentHost;

import j1.MessageItem;

public interface ItemNavigator extends DataFragmentHost {
  void markSent(String text);

  MessageItem getItem(int itemNumber);

  int getItemCount();

  void nextItem();

  void previousItem();
}
