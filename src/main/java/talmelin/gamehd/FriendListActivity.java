/*
 * Shows the player's friend list. Tapping an entry opens AddOrRemoveFriendMenu, and
 * FriendActionListener receives the chosen action. Replies arrive through the LoginView callbacks
 * of RoomPacketHandler2. Most of them hide the loading indicator and then hand their UI changes to
 * runnables on the UI thread.
 */
package talmelin.gamehd;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

import app.ui.adapter.FriendListAdapter;
import app.game.callback.LoginView;
import app.dialog.NewMailDialog;
import app.net.handler.BaseHandler;
import app.net.handler.RoomPacketHandler2;
import archer.client.menu.AddOrRemoveFriendMenu;
import archer.client.model.FlaggedEntry;
import archer.client.utils.ClientUtils;
import archer.client.utils.MessageUtils;

public class FriendListActivity extends BaseActivity implements LoginView, AdapterView.OnItemClickListener {

    List<FlaggedEntry> friends;
    FriendListAdapter friendAdapter;
    ListView friendListView;
    NewMailDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendlist);
        setupHeader(ClientUtils.getResourceString(this, R.string.context_menu_invite_friend), false);
        friendListView = findViewById(R.id.lv_playerlist);
        // With no entries, the empty view is shown in place of the list.
        friendListView.setEmptyView(findViewById(R.id.empty_list_view));
        friendListView.setOnItemClickListener(this);


    }

    @Override
    protected final BaseHandler createHandler() {
        RoomPacketHandler2 packetHandler = new RoomPacketHandler2(this);
        return packetHandler;
    }

    @Override
    protected final void onFirstResume() {
        // Loading shows until showItems hides it; the handler is set by now, so the list reaches it.
        postTask(new FriendListNotifyRunnable(this));
    }

    @Override
    public final void showItems(List<FlaggedEntry> friendList) {
        hideLoading2();
        runOnUiThread(new FriendListLoadRunnable(this, friendList));
    }

    @Override
    public final void setLevel(int pointAfter) {
        MessageUtils.showGameError(this, pointAfter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FlaggedEntry selectedItem = (FlaggedEntry) parent.getItemAtPosition(position);
        if (selectedItem != null) {
            // A flagged entry offers the remove option in the menu, and an unflagged one offers
            // add.
            boolean removeOption = selectedItem.isFlagged();
            AddOrRemoveFriendMenu menu = new AddOrRemoveFriendMenu(this, removeOption);
            menu.show();
            // The listener receives both this activity and the tapped entry.
            menu.setListener(new FriendActionListener(this, selectedItem));

        }
    }


    @Override
    public final void refresh() {
        progressDialog.dismiss();
        MessageUtils.showMessage(this, R.string.mail_sent_successfully);
    }

    @Override
    public final void showNotification(String nickname) {
        // Fills the player-not-found message with the nickname and passes it to
        // showMessageIfBackground.
        MessageUtils.showMessageIfBackground(this, String.format(getResources().getString(R.string.player_not_exist), nickname));
    }


    @Override
    public final void showName(String name) {
        hideLoading2();
        // Loading is hidden on the calling thread, while the list change for the added friend runs
        // on the UI thread.
        runOnUiThread(new FriendAddRunnable(this, name));
    }


    @Override
    public final void showNotice(String msg) {
        hideLoading2();
        runOnUiThread(new FriendRemoveRunnable(this, msg));

    }

    @Override
    public final void setOnline(boolean online, byte level) {
        hideLoading2();
        // Shows the join-failure message before the list is updated with the received online state
        // and level.
        MessageUtils.showMessage(this, R.string.join_friend_table_failure);
        runOnUiThread(new FriendListUpdateRunnable(this, online, level));
    }


}
