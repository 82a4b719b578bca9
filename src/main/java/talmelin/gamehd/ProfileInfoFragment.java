package talmelin.gamehd;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import archer.client.utils.ClientUtils;
import archer.client.utils.WealthTitles;
import archer.common.ItemCatalog;
import app.dialog.GenderDialog;
import gamebai.phom.tienlen.xito.R;
import org.network.core.client.GameClient;
import org.network.core.data.GameRequest;
import org.game.net.data.GameRequestImpl;
import org.game.net.message.GameMessage;
import org.network.core.message.MessageSender;
import org.protocol.core.data.MessageType;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment showing account detail
 * 
 */
public class ProfileInfoFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener {
	/** Root of the view */
	private View rootView;
	/** Text fields to be shown */
	private TextView usernameView;
	private TextView classView;
	private TextView moneyView;
	private ImageView photo;
	private EditText fullName;
	private EditText email;
	TextView birthday;
	TextView sex;
	private EditText address;

	private TableLayout profileTable;

	/**
	 * Gender codes: 0 male, 1 female, anything else unknown. It starts at 2, so it reads as
	 * unknown until the profile arrives.
	 */
	byte gender = 2;
	private Date birthDate;
	/**
	 * When set, pendingDate takes precedence over birthDate when saving.
	 */
	Date pendingDate;

	/** Checks if this screen is about us or others */
	final boolean isOwnProfile() {
		ProfileActivity profile = (ProfileActivity) getActivity();
		return profile.isOwnProfile();
	}

	/**
	 * Listens for editing date
	 */
	private DatePickerDialog.OnDateSetListener onDateSetListener = new BirthdayDateSetListener(this);

	/**
	 * Grab references from the layouts
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.profile_info, container, false);

		usernameView = rootView.findViewById(R.id.tv_username);
		moneyView = rootView.findViewById(R.id.tv_usermoney);
		classView = rootView.findViewById(R.id.tv_class);
		photo = rootView.findViewById(R.id.img_userphoto);
		photo.setOnClickListener(new AvatarClickListener(this));

		fullName = rootView.findViewById(R.id.tv_userfullname);
		email = rootView.findViewById(R.id.tv_email);
		birthday = rootView.findViewById(R.id.tv_userbirthday);
		address = rootView.findViewById(R.id.tv_useraddress);
		sex = rootView.findViewById(R.id.tv_usersex);
		LinearLayout linearEmail = rootView.findViewById(R.id.profile_edit_email);
		LinearLayout linearName = rootView.findViewById(R.id.profile_editFullName);
		LinearLayout linearAddress = rootView.findViewById(R.id.profile_edit_address);
		LinearLayout linearBirthday = rootView.findViewById(R.id.profile_edit_birthday);
		LinearLayout linearSex = rootView.findViewById(R.id.profile_edit_sex);
		profileTable = (TableLayout) rootView.findViewById(R.id.tableLayout_profile);
		// Set On Click Listener
		linearEmail.setOnClickListener(this);
		linearName.setOnClickListener(this);
		linearAddress.setOnClickListener(this);
		linearBirthday.setOnClickListener(this);
		linearSex.setOnClickListener(this);

		fullName.setOnFocusChangeListener(this);
		email.setOnFocusChangeListener(this);
		address.setOnFocusChangeListener(this);

		Button btnSave = rootView.findViewById(R.id.btn_save);
		btnSave.setOnClickListener(this);

		// Clear focus to show every thing
		clearEditFocus();
		// Request focus for the table Layout
		profileTable.requestFocus();
		// INVISIBLE keeps the edit rows' space so the layout does not shift. The save button is
		// removed entirely.
		if (!isOwnProfile()) {
			// Hide the edit controls
			linearEmail.setVisibility(View.INVISIBLE);
			linearName.setVisibility(View.INVISIBLE);
			linearAddress.setVisibility(View.INVISIBLE);
			linearBirthday.setVisibility(View.INVISIBLE);
			linearSex.setVisibility(View.INVISIBLE);
			// Hide save button
			btnSave.setVisibility(View.GONE);
		}

		return rootView;
	}

	/**
	 * Clearing all of the focus in the edittext
	 */
	private void clearEditFocus() {
		fullName.clearFocus();
		email.clearFocus();
		address.clearFocus();
	}

	/**
	 * Show results that was get from server
	 */
	public final void showProfile(String username, int money, byte avatarIdx, String fullname, byte gender, String mail,
			long birthday, String addressStr) {
		// Set value for player's data on screen
		usernameView.setText(username);
		classView.setText(WealthTitles.getLevelTitle(money));
		moneyView.setText(ClientUtils.formatWithSeparators(money));
		photo.setImageDrawable(ClientUtils.loadItemIcon(getActivity(),
				ItemCatalog.getInstance().getByIndex(avatarIdx).getPlayerName()));

		fullName.setText(fullname);
		email.setText(mail);
		address.setText(addressStr);
		this.gender = gender;
		int genderStr;
		if (this.gender == 0) {
			genderStr = R.string.profile_gender_male;
		} else if (this.gender == 1) {
			genderStr = R.string.profile_gender_female;
		} else {
			genderStr = R.string.profile_gender_unknown;
		}

		sex.setText(genderStr);

		// A birthday of 0 means none is set. birthDate then keeps its previous value.
		if (birthday == 0) {
			this.birthday.setText(R.string.empty_text);
		} else {
			birthDate = new Date(birthday);
			this.birthday.setText(ClientUtils.formatDate(birthDate));
		}

	}

	/**
	 * Permits to focus and show keyboard of the selected edittext
	 * 
	 * @param edit
	 *            edit text clicked to enter information
	 */
	private void focusEdit(View edit) {
		// Fields stay disabled while unfocused, and a disabled view cannot take focus, so this
		// one is enabled before requestFocus and the keyboard opens.
		edit.setFocusable(true);
		edit.setClickable(true);
		edit.setEnabled(true);

		edit.requestFocus();
		// Open keyboard
		InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profile_editFullName:
			focusEdit(fullName);
			break;
		case R.id.profile_edit_email:
			focusEdit(email);
			break;
		case R.id.profile_edit_sex:
			final GenderDialog genderDialog = new GenderDialog(getActivity(), gender);
			genderDialog.show();

			genderDialog.setGenderListener(new GenderSelectListener(this));
			break;
		case R.id.profile_edit_birthday:
			// The picker opens at the stored birthday, or at today when none is known.
			Calendar calendar = Calendar.getInstance();
			if (birthDate != null) {
				calendar.setTime(birthDate);
			}

			int year;
			int month;
			int day;
			year = calendar.get(Calendar.YEAR);
			// Calendar months are zero-based, the same as the picker's month argument.
			month = calendar.get(Calendar.MONTH);
			day = calendar.get(Calendar.DAY_OF_MONTH);

			@SuppressWarnings("deprecation")
			DatePickerDialog dateDialog = new DatePickerDialog(getActivity(), onDateSetListener, year, month, day);
			dateDialog.show();
			break;
		case R.id.profile_edit_address:
			focusEdit(address);
			break;
		case R.id.btn_save:
			// Xóa focus trong edittext
			clearEditFocus();
			// Xóa focus là phải focus 1 cái khác để cho edit được update
			profileTable.requestFocus();

			String fullname = fullName.getText().toString();
			String mailen = email.getText().toString();
			// -1 is sent when no birthday is known. Otherwise milliseconds since the epoch are
			// sent, taken from pendingDate first and then birthDate.
			long birthday2 = -1;

			Calendar calendar2 = Calendar.getInstance();
			if (pendingDate != null) {
				calendar2.setTime(pendingDate);
				birthday2 = calendar2.getTime().getTime();
			} else {
				if (birthDate != null) {
					calendar2.setTime(birthDate);
					birthday2 = calendar2.getTime().getTime();
				}
			}

			String address2 = address.getText().toString();
			byte gender2 = gender;

			// The put order is the message layout the server reads: name, gender, mail, birthday,
			// address, then a fixed "mood" string. Reordering breaks it.
			GameRequest<MessageType> request = new GameRequestImpl();
			// Họ tên
			request.write(fullname);
			// Giới tính
			request.write(gender2);
			// Mail
			request.write(mailen);
			// Ngay sinh
			request.write(birthday2);
			// Địa chỉ
			request.write(address2);
			// Suy nghĩ bản thân
			request.write("mood");

			GameMessage message = MessageSender.build(request, 95);

			GameClient.getInstance().send(message);
			break;

		default:
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A field is enabled only while focused. Tapping its row goes through focusEdit, which
		// gives focus back.
		v.setClickable(hasFocus);
		v.setEnabled(hasFocus);
	}
}
