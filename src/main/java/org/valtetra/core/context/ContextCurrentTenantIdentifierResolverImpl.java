/*
 * Resolves the current tenant identifier from the TENANT_ID entry of the context data extracted by
 * a populator that is supplied through the setter.
 */
package org.valtetra.core.context;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;
import org.elbetor.commons.tenancy.context.CurrentTenantIdentifierResolver;

/**
 * Resuelve el tenant (empresa) actual a partir del contexto.
 */
public class ContextCurrentTenantIdentifierResolverImpl implements CurrentTenantIdentifierResolver {

	private CurrentContextPopulator currentContextPopulator;

	@Override
	public String resolveCurrentTenantIdentifier() {
		ContextData contextData = currentContextPopulator.extractContextData();
		// A null context yields null rather than an error, because safeGetValue checks for it
		// before reading the key.
		return ContextDataHelper.safeGetValue(contextData, ContextDataValues.TENANT_ID);
	}

	public CurrentContextPopulator getCurrentContextPopulator() {
		return currentContextPopulator;
	}

	/**
	 * Must be called before resolving, since the field is dereferenced without a null check.
	 */
	public void setCurrentContextPopulator(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

}
