package org.valtetra.core.context;

import es.ralranor.auth.User;
import es.ralranor.utils.Args;
import es.ralranor.utils.Assert;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.ContextDataBuilder;
import org.elbetor.commons.context.CurrentContextPopulator;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Clase que permite crear un contexto provisional con el tenant y un usuario.
 *
 * @see ContextImpersonationRunnerImpl
 */
abstract class ContextTenantImpersonation<T> {

	private static final Logger log = LoggerFactory.getLogger(ContextTenantImpersonation.class);

	/**
	 * Instancia que contiene los metodos para introducir los datos del contexto.
	 */
	private final CurrentContextPopulator currentContextPopulator;

	/**
	 * Constructor.
	 *
	 * @param currentContextPopulator Instancia que contiene los metodos para
	 *                                introducir los datos del contexto.
	 */
	public ContextTenantImpersonation(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

	/**
	 * Metodo que se ejecuta dentro del contexto con el usuario y tenant.
	 *
	 * @return Resultado del metodo que crea al heredar de esta clase, y al
	 *         instanciar llama a funcion {@link #runAs(User, String)}
	 * @see ContextTenantImpersonation#ContextTenantImpersonation(CurrentContextPopulator)
	 */
	public abstract T impersonate();

	/**
	 * Cargar un contexto provisional con un tenant y un usuario concretos.
	 *
	 * @param user     Usuario a meter en el contexto provisional.
	 * @param tenantId tenant a meter en el contexto provisional
	 * @return Resultado obtenido al crear el contexto provisional.
	 * @see ContextImpersonation#ContextImpersonation(CurrentContextPopulator)
	 */
	public final T runAs(User user, String tenantId) {
		// Both are checked before the context is read or changed.
		Args.requireNonNull(user, "user");
		Args.requireNonNull(tenantId, "tenantId");

		// Delegates to ContextImpersonation, which restores the previous context afterwards, also
		// on exceptions. The data is built first, so a missing context fails before anything is
		// stored.
		return new ContextImpersonation<T>(currentContextPopulator) {
			@Override
			public T impersonate() {
				log.debug("Running in tenant {} as user {}", tenantId, user);
				return ContextTenantImpersonation.this.impersonate();
			}
		}.runWith(buildImpersonatedUserContextData(user, tenantId));
	}

	/**
	 * Añade datos al contexto.
	 *
	 * @param user     Usuario a meter en el contexto provisional.
	 * @param tenantId tenant a meter en el contexto provisional.
	 * @return Contexto con el usuario y tenant ya añadidos.
	 * @see ContextDataBuilder#from(ContextData)
	 */
	private ContextData buildImpersonatedUserContextData(User user, String tenantId) {
		// Starts from the current context, so values not replaced here, such as
		// MONOGRAPH_PORTAL_SHORT_DESC, carry over into the provisional one.
		ContextData contextData = currentContextPopulator.extractContextData();
		// Fails instead of creating a context, so callers need one already populated.
		Assert.requireNonNull(contextData, "There's not current context data.  You must define one.");

		// USER_NAME comes from user.getName(), keeping it in step with USER for the user name
		// resolver.
		return ContextDataBuilder.from(contextData).setValue(ContextDataValues.USER, user)
				.setValue(ContextDataValues.USER_NAME, user.getName())
				.setValue(ContextDataValues.TENANT_ID, tenantId)
				.build();
	}
}
