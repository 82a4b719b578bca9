package org.gameserver.client.account;

/**
 * A user name and password to log in with.
 */
public interface Credentials {

	String getUsername();

	void setUsername(String username);

	String getPassword();

	void setPassword(String password);
}
