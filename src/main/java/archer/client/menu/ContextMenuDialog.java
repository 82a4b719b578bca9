/*
 * Base for pop-up menus that show one full-width button per action. On creation it builds a dialog
 * with no title and inflates the base layout. It then asks the subclass for its actions through
 * getMenuActions and adds a labelled button for each, in list order. Each button carries a
 * ContextMenuClickListener that closes the dialog and reports the action to the listener set here.
 */
package archer.client.menu;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import gamebai.phom.tienlen.xito.R;

import java.util.List;

public abstract class ContextMenuDialog extends Dialog {

	private Context context;
	private LayoutInflater inflater;
	private ViewGroup rootView;
	private ViewGroup buttonContainer;

	/**
	 * ContextMenuClickListener reads this field; it may stay null, and then a click only closes
	 * the dialog.
	 */
	MenuItemClickListener listener;

	public void setListener(MenuItemClickListener listener) {
		this.listener = listener;
	}

	public ContextMenuDialog(Context context) {
		super(context);
		this.context = context;
	}

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// This must run before setContentView, which is the last step of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setBackgroundDrawable(new ColorDrawable(0)); // viền trong suốt

		setCanceledOnTouchOutside(true);

		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = (ViewGroup) inflater.inflate(R.layout.base_dialog, null);
		buttonContainer = rootView.findViewById(R.id.root_container);
		// getMenuActions is called here, not in the constructor, so fields a subclass sets after
		// super(context) are already in place.
		addMenuButtons();

		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(rootView);
	}

	/**
	 * This is called once per onCreate, and the list order is the button order from top to bottom.
	 */
	protected abstract List<MenuAction> getMenuActions();

	private void addMenuButtons() {
		List<MenuAction> menuItems = this.getMenuActions();
		for (MenuAction menuItem : menuItems) {
			Button menuButton = null;
			menuButton = new Button(this.context);
			menuButton.setOnClickListener(new ContextMenuClickListener(this, menuItem));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// A 5-pixel top margin separates the stacked buttons.
			lp.setMargins(0, 5, 0, 0);
			menuButton.setLayoutParams(lp);
			menuButton.requestLayout();
			menuButton.setBackgroundResource(R.drawable.btn_dialog_bg);

			int resId = 0;
			switch (menuItem) {
			case InviteFromWaiting:
				resId = R.string.context_menu_invite_from_waiting;
				break;
			case InviteFriend:
				resId = R.string.context_menu_invite_friend;
				break;
			case Kick:
				resId = R.string.context_menu_kick;
				break;
			case ViewDetail:
				resId = R.string.context_menu_view_detail;
				break;
			case SendMail:
				resId = R.string.context_menu_send_mail;
				break;
			case AddFriend:
				resId = R.string.context_menu_add_friend;
				break;
			case RemoveFriend:
				resId = R.string.context_menu_remove_friend;
				break;
			case AddBot:
				resId = R.string.context_menu_add_bot;
				break;
			// Every current MenuAction value has its own case, so the present values never reach
			// this branch; it reuses the send-mail label.
			default:
				resId = R.string.context_menu_send_mail;
				break;
			}

			menuButton.setText(resId);
			buttonContainer.addView(menuButton);
		}
	}
	
}
