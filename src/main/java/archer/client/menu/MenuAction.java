/*
 * Actions a context menu can offer; each one maps to one button label.
 */
package archer.client.menu;

public enum MenuAction {
	SendMail, ViewDetail, Kick, InviteFromWaiting, InviteFriend, AddFriend, RemoveFriend, AddBot
}
