/*
 * Handles the messages shared by its subclasses. Each shown subclass calls this handlePacket first
 * and then reads its own codes from the same request. The view in activity receives errors,
 * messages and refresh calls, while the GameClient singleton holds the zone, the position, money
 * and cleared state. refreshBalance and showMessage are empty hooks for subclasses to fill. A kick
 * shows a status and the loading indicator; a disconnect sends a request through PacketFactory,
 * and when that write completes DisconnectCallback resumes the client.
 */
package app.net.handler;

import app.game.callback.BaseView;

import archer.client.model.NoticeRecord;
import archer.client.utils.GameConfig;
import archer.client.utils.PacketFactory;
import archer.client.utils.PrefsStore;

import talmelin.gamehd.EventHtmlListActivity;

import gamebai.phom.tienlen.xito.R;

import org.apache.mina.core.future.WriteFuture;
import org.network.core.client.GameClient;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.gamebase.net.event.handler.MessageHandler;

/**
 * Handle basic game packet
 */
public class BaseHandler extends MessageHandler {

    /**
     * The view that all output goes to; with the no-argument constructor it stays null until a
     * subclass assigns it, as RoomPacketHandler does.
     */
    protected BaseView activity;


    public BaseHandler() {
        // Both constructors register with the connection held by the GameClient singleton.
        super(GameClient.getInstance().getConnection());
    }

    public BaseHandler(BaseView activity) {
        super(GameClient.getInstance().getConnection());
        this.activity = activity;
    }

    @Override
    public void handlePacket(GameMessage packet) {
        // The request body is read sequentially, so each case must read its fields in exactly the
        // order they were written.
        int code = packet.getCode();
        GameRequestImpl request = (GameRequestImpl) packet.getContent();
        switch (code) {
            case -92: {
                String message = request.readString();
                activity.showError(message);
                break;
            }

            // Only the zone byte is read; it is stored in GameClient and the view is not touched.
            case -105: {
                byte playerZone = request.readByte();
                GameClient.getInstance().setZone(playerZone);
                break;
            }

            // State is cleared and the position becomes an empty array; cases 70, 62 and 9 store
            // one-, two- and three-byte positions, so the array length varies from 0 to 3
            // depending on the case.
            case 72:
                GameClient.getInstance().clearState();
                GameClient.getInstance().setPosition(new byte[0]);
                activity.refreshView();
                break;

            // Three bytes, read in the order index, size, type, become the position array.
            case 9: {
                GameClient.getInstance().clearState();
                byte index = request.readByte();
                byte size = request.readByte();
                byte type = request.readByte();
                GameClient.getInstance().setPosition(new byte[]{index, size, type});
                activity.refreshView();
                break;
            }

            case 62: {
                GameClient.getInstance().clearState();
                byte index = request.readByte();
                byte size = request.readByte();
                GameClient.getInstance().setPosition(new byte[]{index, size});
                activity.refreshView();
                break;
            }

            // A single count byte becomes a one-element position.
            case 70: {
                GameClient.getInstance().clearState();
                byte count = request.readByte();
                GameClient.getInstance().setPosition(new byte[]{count});
                activity.refreshView();
                break;
            }

            // Money is added before the refreshBalance hook runs, so an override sees the new
            // total; the same amount fills the msg_add_money format.
            case -7: {
                int money = request.readInt();
                GameClient.getInstance().addMoney(money);
                refreshBalance();
                String message = String.format(activity.getResources().getString(R.string.msg_add_money), money);
                activity.showError(message);
                break;
            }
            // The bonus string is recorded through PrefsStore before the money int is read; a
            // money value of zero or less credits nothing and shows msg_cannot_get_bonus instead.
            case -78: {
                String bonus = request.readString();
                PrefsStore.markInstalled(activity.getActivity(), bonus);
                int money = request.readInt();
                if (money > 0) {
                    GameClient.getInstance().addMoney(money);
                    String message = String.format(activity.getResources().getString(R.string.msg_bonus), money);
                    activity.showError(message);
                } else {
                    String message = activity.getResources().getString(R.string.msg_cannot_get_bonus);
                    activity.showError(message);
                }

                break;
            }
            case -68: {
                String message = activity.getResources().getString(R.string.msg_cannot_get_bonus);
                activity.showError(message);
                break;
            }
            // A single signed byte fills the server_shutting_down format, so the value ranges from
            // -128 to 127.
            case -64: {
                byte hour = request.readByte();
                String message = String.format(activity.getResources().getString(R.string.server_shutting_down), hour);
                activity.showError(message);
                break;
            }
            // No body is read; the view is simply finished.
            case -59:
                activity.finishView();
                break;
            // Unlike -7, this credit does not call refreshBalance, and -79 below behaves the same
            // way.
            case -35: {
                int money = request.readInt();
                GameClient.getInstance().addMoney(money);
                String message = String.format(activity.getResources().getString(R.string.msg_bonus), money);
                activity.showError(message);
                break;
            }
            // A name string, then an int amount, both formatted into msg_money_transfer and shown
            // through the view's showMessage rather than the hook of the same name.
            case -20: {
                String otherPlayer = request.readString();
                int amount = request.readInt();
                String message = String.format(activity.getResources().getString(R.string.msg_money_transfer), otherPlayer, amount);
                activity.showMessage(message);
                break;
            }
            // Priority and retry limit are read as two ints; the body and title are then looked up
            // from EventHtmlListActivity by priority rather than read from the packet.
            case -85: {
                // show message:
                NoticeRecord noticeRecord = new NoticeRecord();

                noticeRecord.setPriority(request.readInt());
                noticeRecord.setRetryLimit(request.readInt());

                noticeRecord.setBody(EventHtmlListActivity.fetchEventUrl(noticeRecord.getPriority()));
                noticeRecord.setTitle(EventHtmlListActivity.fetchEventHtml(noticeRecord.getPriority()));
                String message = "Notified new event with title:" + noticeRecord.getTitle() + " url:" + noticeRecord.getBody() + "displayCount:" + noticeRecord.getRetryLimit();
                activity.showError(message);
                break;
            }
            // The body is read only when GameConfig.hasEvent is set; otherwise the packet is
            // ignored. A creator name and a count byte come before count strings, and each string
            // is appended with a trailing space that substring removes, so "a" and "b" give "a b".
            case -94:

                if (GameConfig.hasEvent) {
                    String creator = request.readString();
                    byte count = request.readByte();
                    StringBuilder buf = new StringBuilder();
                    for (int i = 0; i < count; i++) {
                        buf.append(String.format("%s ", request.readString()));
                    }
                    String message = buf.toString().substring(0, buf.length() - 1);
                    // When the creator matches the current user's name, ignoring case, the view
                    // shows a warning; anyone else's message goes to the showMessage hook, which
                    // does nothing unless a subclass overrides it.
                    if (creator.equalsIgnoreCase(GameClient.getInstance().getUser().getName())) {
                        message = String.format(activity.getResources().getString(R.string.msg_you_receive_word), message);
                        activity.showWarning(message);
                    } else {
                        message = String.format(activity.getResources().getString(R.string.msg_player_receive_word), creator, message);
                        showMessage(message);
                    }
                }
                break;
            case -79: {
                int money = request.readInt();
                GameClient.getInstance().addMoney(money);
                String message = String.format(activity.getResources().getString(R.string.msg_admin_update_money), money);
                activity.showError(message);
                break;
            }
            default:
                break;
        }
    }

    /**
     * An empty hook, called after a money credit in case -7, that a subclass may override to
     * redraw the balance.
     */
    protected void refreshBalance() {
    }

    /**
     * An empty hook used for other players' messages in case -94.
     */
    protected void showMessage(String message) {

    }

    /**
     * The parent's kick handling runs first, then the view shows the login_on_other_machine status
     * and the loading indicator.
     */
    @Override
    public final void handleKick(GameMessage packet) {
        super.handleKick(packet);
        activity.setStatus(R.string.login_on_other_machine);
        activity.showLoading();
    }

    @Override
    protected final void handleDisconnect() {
        // When requestEmptyAltTwo returns null there is nothing to wait on, so loading is shown at
        // once; otherwise DisconnectCallback shows it after the write completes.
        WriteFuture reply = PacketFactory.requestEmptyAltTwo();
        if (reply == null) {
            activity.showLoading();
            return;
        }
        reply.addListener(new DisconnectCallback(this));
    }

}
