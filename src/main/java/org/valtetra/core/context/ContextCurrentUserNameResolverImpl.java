/*
 * Resolves the current user name from the USER_NAME entry of the context data that the configured
 * populator extracts.
 */
package org.valtetra.core.context;

import org.elbetor.commons.auditlog.context.ICurrentUserNameResolver;
import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;

public class ContextCurrentUserNameResolverImpl implements ICurrentUserNameResolver {

	private CurrentContextPopulator currentContextPopulator;

	@Override
	public String resolveCurrentUserName() {
		ContextData contextData = currentContextPopulator.extractContextData();
		// Gives null when no context data exists, instead of failing.
		return ContextDataHelper.safeGetValue(contextData, ContextDataValues.USER_NAME);
	}

	public CurrentContextPopulator getCurrentContextPopulator() {
		return currentContextPopulator;
	}

	/**
	 * Set this before resolving; the field has no default.
	 */
	public void setCurrentContextPopulator(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

}
