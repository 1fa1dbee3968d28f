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
 * Clase que añade el usuario a un nuevo contexto.
 *
 * @see ContextImpersonationRunnerImpl
 */
abstract class ContextUserImpersonation<T> {

	private static final Logger log = LoggerFactory.getLogger(ContextUserImpersonation.class);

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
	protected ContextUserImpersonation(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

	/**
	 * Metodo que se ejecuta dentro del contexto con el usuario.
	 *
	 * @return Resultado del metodo que crea al heredar de esta clase, y al
	 *         instanciar llama a funcion {@link #runAs(User)}
	 *
	 * @see ContextUserImpersonation#ContextUserImpersonation(CurrentContextPopulator)
	 */
	public abstract T impersonate();

	/**
	 * Cargar un contexto provisional con el usuario que se pasa por parametro.
	 *
	 * @param user Usuario a meter en el contexto provisional.
	 * @return Resultado obtenido al crear el contexto provisional.
	 *
	 * @see ContextImpersonation#ContextImpersonation(CurrentContextPopulator)
	 */
	public final T runAs(User user) {
		// Checked before the context is read or changed.
		Args.requireNonNull(user, "user");

		// Delegates to ContextImpersonation, which restores the previous context afterwards, also
		// on exceptions. The data is built first, so a missing context fails before anything is
		// stored.
		return new ContextImpersonation<T>(currentContextPopulator) {
			@Override
			public T impersonate() {
				log.debug("Running as {}", user);
				return ContextUserImpersonation.this.impersonate();
			}
		}.runWith(buildImpersonatedUserContextData(user));
	}

	/**
	 * Añade el usuario al contexto.
	 *
	 * @param user Usuario a meter en el contexto provisional.
	 * @return Contexto con el usuario ya añadido.
	 * @see ContextDataBuilder#from(ContextData)
	 */
	private ContextData buildImpersonatedUserContextData(User user) {
		// Starts from the current context, so the tenant and any other values stay as they are,
		// and only the user changes.
		ContextData contextData = currentContextPopulator.extractContextData();
		// Fails instead of creating a context, so callers need one already populated.
		Assert.requireNonNull(contextData, "There's not current context data.  You must define one.");

		// USER_NAME comes from user.getName(), keeping it in step with USER for the user name
		// resolver.
		return ContextDataBuilder.from(contextData)
				.setValue(ContextDataValues.USER, user)
				.setValue(ContextDataValues.USER_NAME, user.getName())
				.build();
	}
}
