package org.elbetor.commons.auditlog.context;

/**
 * Resolves the name of the current user.
 */
public interface ICurrentUserNameResolver {

	/**
	 * @return name of the current user
	 */
	String resolveCurrentUserName();
}
