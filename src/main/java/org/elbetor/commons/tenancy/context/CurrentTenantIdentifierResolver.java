package org.elbetor.commons.tenancy.context;

/**
 * Resolves the identifier of the current tenant.
 */
public interface CurrentTenantIdentifierResolver {

	/**
	 * @return identifier of the current tenant
	 */
	String resolveCurrentTenantIdentifier();
}
