/*
 * Pairs a user name with a set of roles; toString gives the bare name, so a user prints as its
 * name.
 */
package es.ralranor.auth;

import java.util.Set;

/**
 * A user, with its name and the roles it holds.
 */
public class User {

	private final String name;

	private final Set<Role> roles;

	/**
	 * Constructor.
	 * 
	 * @param name name of the user
	 * @param roles roles the user holds
	 */
	public User(String name, Set<Role> roles) {
		this.name = name;
		// Keeps the caller's set itself, so later changes to that set show through getRoles.
		this.roles = roles;
	}

	/**
	 * @return name of the user
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return roles the user holds
	 */
	public Set<Role> getRoles() {
		return roles;
	}

	/* @see java.lang.Object#toString() */
	@Override
	public String toString() {
		return name;
	}
}
