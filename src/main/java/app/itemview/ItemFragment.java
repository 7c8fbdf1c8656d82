/*
 * Shows one message item, chosen by the item number in the fragment's arguments, and reads the
 * item, its rating and the item count from the hosting activity, which must implement
 * ItemNavigator. refreshViews redraws the position, rating, sent checkbox and text, transliterated
 * if toggled on. It runs from onAttach, from onCreateView and after each change, and returns early
 * until both the host and the views exist. Checking the sent box opens a name dialog whose
 * confirmation stores the sent state, while unchecking clears it at once.
 */
package app.itemview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.inputdialog.InputDialogFragment;
import app.inputdialog.InputDialogListener;
import app.ui.base.BaseDataFragment;

import text.Transliterator;

import j1.MessageItem;

import ru.subprogram.wordsforloved.app.R;

public class ItemFragment extends BaseDataFragment
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, InputDialogListener {

  /**
   * Set in onAttach and cleared in onDetach, so host calls are valid only while attached.
   */
  private ItemNavigator host;
  private TextView positionText;
  private CheckBox sentCheckBox;
  private TextView itemText;
  private RatingBar ratingBar;
  /**
   * Kept only in this field and flipped by the transliteration menu action.
   */
  private boolean transliterate = false;

  private void copyItem() {
    MessageItem item = currentItem();
    // From Honeycomb on, the ClipData clipboard is used with the app name as label; older releases
    // use the text-only clipboard.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      ClipboardManager clipboard =
          (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.app_name), item.getMessage()));
    } else {
      android.text.ClipboardManager clipboard =
          (android.text.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
      clipboard.setText(item.getMessage());
    }
    Analytics.logCopy(item.getGroupId(), item.getMessage());
  }

  private MessageItem currentItem() {
    // The item is looked up from the host on every call, so edits made through the host are always
    // seen.
    return host.getItem(getItemNumber());
  }

  private int getItemNumber() {
    // Zero-based index into the host's items, stored by newInstance.
    return getArguments().getInt("ARG_ITEM_NUM");
  }

  public static Fragment newInstance(int itemNumber) {
    Fragment f = new ItemFragment();
    Bundle args = new Bundle();
    args.putInt("ARG_ITEM_NUM", itemNumber);
    f.setArguments(args);
    return f;
  }

  private void sendItem() {
    MessageItem item = currentItem();
    String msg = item.getMessage();

    // Only the message text goes to the host; the sent mark is not changed here.
    host.markSent(msg);
    Analytics.logSend(item.getGroupId(), msg);
  }

  private void refreshViews() {
    // onAttach calls this before onCreateView has found the views, so the null ratingBar check
    // skips that early call.
    if (host == null || ratingBar == null) {
      return;
    }
    MessageItem item = currentItem();
    float rating = host.getDataSource().getRating(item);
    ratingBar.setRating(rating);
    String sentName = item.getSentName();
    sentCheckBox.setChecked(item.isSentMark());
    // The recipient name is shown only when the item is marked sent and a non-empty name is
    // stored.
    if (item.isSentMark() && !TextUtils.isEmpty(sentName)) {
      sentCheckBox.setText(getString(R.string.sent_, sentName));
    } else {
      sentCheckBox.setText(R.string.sent);
    }
    // Shown one-based: item number 0 of 5 items is formatted with 1 and 5.
    String position = getString(R.string.item_num, getItemNumber() + 1, host.getItemCount());
    positionText.setText(position);
    String text = item.getMessage();
    if (transliterate) {
      text = Transliterator.transliterate(text);
    }
    itemText.setText(text);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the attaching context does not implement ItemNavigator.
    host = (ItemNavigator) context;
    refreshViews();
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // refreshViews calls setChecked after the listener is attached in onCreateView, so this check
    // keeps such redraws from opening the dialog.
    if (!isResumed()) {
      return;
    }
    if (isChecked) {
      Bundle bundle = new Bundle();
      // The fragment's tag goes into the extras given to the dialog, along with the prompt and the
      // current sent name as initial text.
      bundle.putString("tag", getTag());
      InputDialogFragment dialog =
          InputDialogFragment.newInstance(
              getString(R.string.enter_sent_name),
              currentItem().getSentName(),
              InputType.TYPE_CLASS_TEXT,
              android.R.string.ok,
              android.R.string.cancel,
              bundle);
      dialog.show(getFragmentManager(), "edit_dialog");
    } else {
      // Unchecking clears the stored record with a null name, then the in-memory item, then
      // redraws.
      host.getDataSource().updateSent(currentItem().getId(), false, null);
      currentItem().setSentMark(false);
      refreshViews();
    }
  }

  @Override
  public void onClick(View v) {
    sendItem();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_item, menu);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_item, container, false);
    ratingBar = view.findViewById(R.id.ratingBar);
    positionText = view.findViewById(R.id.position);
    sentCheckBox = view.findViewById(R.id.sentMark);
    sentCheckBox.setOnCheckedChangeListener(this);
    itemText = view.findViewById(R.id.text);
    // Tapping the message text sends it, the same as the send menu action.
    itemText.setOnClickListener(this);

    refreshViews();
    return view;
  }

  @Override
  public void onDetach() {
    host = null;
    super.onDetach();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.action_send:
        sendItem();
        return true;
      case R.id.action_copy:
        copyItem();
        Toast.makeText(getActivity(), R.string.copy_complete, Toast.LENGTH_SHORT).show();
        return true;
      case R.id.action_next:
        host.nextItem();
        return true;
      case R.id.action_prev:
        host.previousItem();
        return true;
      case R.id.action_translit:
        transliterate = !transliterate;
        refreshViews();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem prev = menu.findItem(R.id.action_prev);
    MenuItem next = menu.findItem(R.id.action_next);
    int position = getItemNumber();
    // With 3 items, position 0 disables prev and position 2 disables next, since 2 < 2 is false.
    prev.setEnabled(position > 0);
    next.setEnabled(position < host.getItemCount() - 1);
  }

  @Override
  public void onInputCancelled(String tag, Bundle extras) {
    // The redraw resets the checkbox to the item's stored mark, undoing the tick that opened the
    // dialog.
    refreshViews();
  }

  @Override
  public void onInputConfirmed(String tag, String value, Bundle extras) {
    // The data source is written first, then the in-memory item is updated to match before
    // redrawing.
    host.getDataSource().updateSent(currentItem().getId(), true, value);
    currentItem().setSentMark(true);
    currentItem().setSentName(value);
    refreshViews();
    Analytics.logSentName(value);
  }
}
