/*
 * Lists the ways to buy in-game money and runs each one: a Facebook invite screen, scratch-card
 * payment per mobile carrier, and SMS payment at two prices. On its first resume it posts
 * SendMoneyTypeRunnable. showResult later stores the SMS texts, phone number and carrier lists and
 * fills the list on the UI thread. The rows exist only once that adapter is set, and onItemClick
 * reads those stored values. Card activation results, credited amounts and transfer results come
 * back through the GameRoomView callbacks reached via createHandler. The three dialog fields are
 * closed when the activity stops or is destroyed.
 */
package talmelin.gamehd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.ui.adapter.PaymentMethodAdapter;
import app.dialog.CreditPaymentDialog;
import app.dialog.DialogType;
import app.dialog.MessageDialog;
import app.dialog.PaymentSmsDialog;
import app.net.handler.BaseHandler;
import app.net.handler.TableEventHandler;
import app.game.callback.GameRoomView;
import archer.client.utils.ClientUtils;
import archer.client.utils.GameConfig;
import archer.client.utils.MessageUtils;
import archer.common.ActivationResult;
import archer.common.BuyIn;
import archer.common.types.MobileCarrier;
import archer.common.types.PointTable;
import archer.common.types.TransferResult;

import gamebai.phom.tienlen.xito.R;

import org.network.core.client.GameClient;

import java.util.List;

public class AddMoneyActivity extends BaseActivity implements GameRoomView, AdapterView.OnItemClickListener {
    ListView listView;
    
    private int amount = 0;
    private String smsText10000;
    private String smsText15000;
    /**
     * Carriers named in the SMS refusal message that onItemClick builds; when this list is empty,
     * the SMS rows open the payment dialog directly.
     */
    private List<MobileCarrier> selectedServices;
    /**
     * Carriers whose scratch-card row shows a refusal error instead of the card dialog.
     */
    private List<MobileCarrier> deniedServices;
    private String phoneNumber;
    
    /**
     * Kept in fields so dismissDialogs can close whichever one is still showing when the activity
     * stops or is destroyed.
     */
    private MessageDialog messageDialog = null;
    private CreditPaymentDialog cardDialog = null;
    private PaymentSmsDialog smsDialog = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friendlist);
        String title = ClientUtils.getResourceString(this, R.string.common_addmoney_title);
        // The level percentage is added to the title only when positive, e.g. 10 gives a title
        // ending in " (+10%)".
        int percen = PointTable.pointsForLevel(GameClient.getInstance().getLevel());
        if(percen > 0) {
            title += " (+" + String.valueOf(percen) + "%)";
        }
        setupHeader(title, false);
        
        listView = findViewById(R.id.lv_playerlist);
        listView.setOnItemClickListener(this);
    }
    
    @Override
    protected final void onFirstResume() {
        super.onFirstResume();
        // Runs once per activity instance, because BaseActivity calls onFirstResume only on the
        // first resume; coming back to this screen sends no new request.
        postTask(new SendMoneyTypeRunnable(this));
    }
    
    @Override
    protected final BaseHandler createHandler() {
        // TableEventHandler is given this activity, so server events reach the GameRoomView
        // methods below; BaseActivity installs a new one on every resume.
        return new TableEventHandler(this);
    }
    
    @Override
    public final void startGame() {
        // Adds five percent to amount and truncates the result to int before crediting the client
        // balance.
        int extra = (int) (amount*1.05f);
        GameClient.getInstance().addMoney(extra);
        MessageUtils.showMessage(this, R.string.msg_send_money_success);
    }
    
    @Override
    public final void showRoomInfo(TransferResult result) {
        String message = getResources().getString(R.string.msg_not_enough_money_to_transfer);
        // The not-enough-money text is the default; only the two results tested here get other
        // texts, and the minimum-money text is filled with 100000.
        if(result == TransferResult.NotExistingReceiver) {
            message = getResources().getString(R.string.msg_not_existing_receiver_to_transfer);
        } else if(result == TransferResult.MinimumMoneyRequired) {
            message = String.format(getResources().getString(R.string.msg_not_reached_minimun_money_to_transfer), Integer.valueOf(100000));
        }
        MessageUtils.showMessageIfBackground(this, message);
    }
    
    private void showCardPayment(MobileCarrier carrier) {
        String message = getResources().getString(R.string.nap_the_cao_title);
        cardDialog = new CreditPaymentDialog(AddMoneyActivity.this, DialogType.Confirm, message, carrier);
        cardDialog.show();
    }

    @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Joins the names of the carriers in selectedServices. Each name is appended with a
        // leading ", " and substring(2) strips the first one, e.g. [VTE, VNP] builds ", Vietel,
        // Vina phone" and keeps "Vietel, Vina phone".
        List<MobileCarrier> denyServices = selectedServices;
        // Stays null when the list is empty; msg2 is still built, but only the SMS rows show it,
        // and only when the list is not empty.
        String MobileCurrier = null;
        if (denyServices.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (MobileCarrier carrier : denyServices) {
                switch (carrier) {
                case VTE:
                    builder.append(", Vietel");
                    break;
                case VMS:
                    builder.append(", Mobi phone");
                    break;
                case VNP:
                    builder.append(", Vina phone");
                    break;
                default:
                    break;
                }
            }
            MobileCurrier = builder.toString().substring(2);
        }
        // Both format arguments are the same joined carrier list.
        String msg2 = String.format(getResources().getString(R.string.SMS_ServeiceDeny), MobileCurrier, MobileCurrier);
        // Row positions: 0 is the Facebook invite, 1 to 3 are scratch cards for Mobi phone, Vina
        // phone and Viettel, 4 and 5 are SMS at 10000 and 15000. Any other position does nothing.
        switch (position) {
            case 0: {
                Intent intent = new Intent(this, FaceBookInviteActivity.class);
                startActivity(intent);
                break;
            }
            case 1: { // the cao
                // A carrier listed in deniedServices gets its own refusal text and no card dialog.
                if (this.deniedServices.contains(MobileCarrier.VMS)) {
                    String error = getResources().getString(R.string.TheCao_MobiPhone_ServiceDeny);
                    showError(error);
                } else {
                    showCardPayment(MobileCarrier.VMS);
                }
                break;
            }
            case 2: { // the cao
                if (this.deniedServices.contains(MobileCarrier.VNP)) {
                    String error = getResources().getString(R.string.TheCao_VinaPhone_ServiceDeny);
                    showError(error);
                } else {
                    showCardPayment(MobileCarrier.VNP);
                }
                break;
            }
            case 3: { // the cao
                if (this.deniedServices.contains(MobileCarrier.VTE)) {
                    String error = getResources().getString(R.string.TheCao_Viettel_ServiceDeny);
                    showError(error);
                } else {
                    showCardPayment(MobileCarrier.VTE);
                }
                break;
            }
            case 4: { // sms 10k
                // With no carriers listed, the SMS dialog opens at once. Otherwise a confirm
                // dialog with the refusal text comes first, and its result goes to
                // AddMoneyConfirmListener.
                if (selectedServices.size() == 0) {
                    showSmsDialog(BuyIn.BUY_IN_10000);
                    break;
                }
                messageDialog = new MessageDialog(AddMoneyActivity.this, R.layout.dlg_confirm, DialogType.Confirm, msg2);
                messageDialog.show();
                messageDialog.setResultListener(new AddMoneyConfirmListener(this));
                break;
            }
            case 5: { // sms 15k
                // Same flow as the 10000 row, but the confirm result goes to
                // AddMoneyDialogListener.
                if (selectedServices.size() == 0) {
                    showSmsDialog(BuyIn.BUY_IN_15000);
                    break;
                }
                messageDialog = new MessageDialog(AddMoneyActivity.this, R.layout.dlg_confirm, DialogType.Confirm, msg2);
                messageDialog.show();
                messageDialog.setResultListener(new AddMoneyDialogListener(this));
                break;
            }
        }
    }
    
    void showSmsDialog(BuyIn buyIn) {
        // Any BuyIn other than BUY_IN_10000 gets the 15000 text.
        String smsText = (buyIn == BuyIn.BUY_IN_10000)? smsText10000 : smsText15000;
        String message = getResources().getString(R.string.add_money_by_sms);
        smsDialog = new PaymentSmsDialog(this, DialogType.Confirm, message, phoneNumber, smsText);
        smsDialog.show();
    }
    
    @Override
    public final void showResult(final String smsText15000, final String smsText10000, String phoneNumber, final List<MobileCarrier> deniedServices,
            final List<MobileCarrier> selectedServices) {
        this.smsText10000 = smsText10000;
        this.smsText15000 = smsText15000;
        this.phoneNumber = phoneNumber;
        this.selectedServices = deniedServices;
        this.deniedServices = selectedServices;
        
        // The Facebook row shows GameConfig.fbInviteBonus times 20, e.g. a bonus of 500 shows
        // 10000.
        String fbInviteMsg = String.format(getResources().getString(R.string.msg_facebook_invite_title), GameConfig.fbInviteBonus * 20);
        PaymentMethodAdapter adapter = new PaymentMethodAdapter(this, fbInviteMsg, smsText10000, smsText15000, phoneNumber,
                deniedServices, selectedServices);
        // The adapter is set through runOnUiThread so this callback can be called off the UI
        // thread.
        runOnUiThread(new RefreshAdapter(this, adapter));
    }
    
    @Override
    public final void endGame() {
        // Hides the loading indicator, then posts the busy notice to the UI thread.
        hideLoading2();
        runOnUiThread(new ShowBusyToast(this));
    }
    
  @Override
  public final void showPlayer(ActivationResult result) {
        // Starts as the undefined-error text, so any result not matched below keeps it.
        int string = R.string.the_cao_undefined_error;
        switch (result) {
        case NotActivated:
            string = R.string.the_cao_not_activated;
            break;
        case WrongFormat:
            string = R.string.the_cao_wrong_format;
            break;
        case Locked:
            string = R.string.the_cao_locked;
            break;
        case Used:
            string = R.string.the_cao_used;
            break;
        case Expired:
            string = R.string.the_cao_expired;
            break;
        case Unavailable:
            string = R.string.the_cao_unavaiable;
            break;
        default:
            break;
        }
        
        String message = getResources().getString(string);
        hideLoading2();
        runOnUiThread(new AddMoneyMessageTask(this, message));
    }
    
  @Override
  public final void setRoomId(int amount) {
        // Credits the client balance first, then hides loading and shows the amount on the UI
        // thread.
        GameClient.getInstance().addMoney(amount);
        hideLoading2();
        runOnUiThread(new AddMoneyAmountTask(this, amount));
    }
  
    @Override
  protected void onStop() {
        // Closing any dialog still showing here keeps it from leaking the activity window once
        // that window is gone.
        dismissDialogs();
        super.onStop();
    }

  @Override
  protected void onDestroy() {
    dismissDialogs();
    super.onDestroy();
  }

  /**
   * Each dialog is closed only if it exists and is showing, so running this from both onStop and
   * onDestroy does no harm.
   */
  private void dismissDialogs() {
    if (this.messageDialog != null && this.messageDialog.isShowing()) {
        this.messageDialog.dismiss();
    }

    if (this.cardDialog != null && this.cardDialog.isShowing()) {
        this.cardDialog.dismiss();
    }
    
    if (this.smsDialog != null && this.smsDialog.isShowing()) {
        this.smsDialog.dismiss();
    }
  }
  
}
