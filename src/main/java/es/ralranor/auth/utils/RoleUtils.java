/*
 * Builds one comma-separated string of role names from an array of roles, in array order.
 */
package es.ralranor.auth.utils;

import es.ralranor.auth.Role;

/**
 * Helpers for {@link Role}s.
 */
public final class RoleUtils {

	private RoleUtils() {
		// Never instantiate.
	}

	/**
	 * Joins the names of the roles with commas, as Wicket's role strings take them.
	 * 
	 * @param roles roles
	 * @return the role names separated by commas
	 */
	public static String concatenateRoles(Role[] roles) {
		StringBuilder names = new StringBuilder();
		for (Role role : roles) {
			// A comma is added only once text is already written, so ADMIN and EDITOR give
			// "ADMIN,EDITOR" and an empty array gives an empty string.
			if (names.length() > 0) {
				names.append(',');
			}
			names.append(role.getName());
		}
		return names.toString();
	}
}
