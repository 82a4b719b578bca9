/*
 * A plain, mutable holder of a user name and password behind the Credentials interface.
 */
package org.gameserver.client.account.impl;

import org.gameserver.client.account.Credentials;

public class CredentialsImpl implements Credentials {

	/**
	 * Both fields are null until set, and the setters accept any value, null included.
	 */
	private String username;
	private String password;

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(String username) {
		this.username = username;
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(String password) {
		this.password = password;
	}
}
