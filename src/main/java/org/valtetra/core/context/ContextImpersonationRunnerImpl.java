package org.valtetra.core.context;

import es.ralranor.auth.User;

import java.util.function.Supplier;

import org.elbetor.commons.context.ContextData;
import org.elbetor.commons.context.CurrentContextPopulator;

/**
 * Implementacion de interface que define el contrato para crear un contexto
 * provisional.
 *
 * @see ContextImpersonationRunner
 */
public class ContextImpersonationRunnerImpl implements ContextImpersonationRunner {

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
	public ContextImpersonationRunnerImpl(CurrentContextPopulator currentContextPopulator) {
		this.currentContextPopulator = currentContextPopulator;
	}

	/**
	 * Cargar un contexto provisional con unos datos concretos, y ejecutar el
	 * {@link Supplier} que se pasa por parametros.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param context   Datos a introducir en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 * @see ContextImpersonationRunner#runWith(ContextData, Supplier)
	 * @see ContextImpersonation#runWith(ContextData)
	 */
	@Override
	public <T> T runWith(ContextData context, Supplier<T> supplier) {
		// A new instance per call keeps each saved snapshot separate, so nested calls restore
		// their own previous context.
		return new ContextImpersonation<T>(currentContextPopulator) {
			@Override
			public T impersonate() {
				return supplier.get();
			}
		}.runWith(context);
	}

	/**
	 * Cargar un contexto provisional con el usuario que se pasa por parametro y
	 * ejecutar metodo get del {@link Supplier} que se pasa por parametros.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param user      Usuario a meter en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 * @see ContextImpersonationRunner#runAs(User, Supplier)
	 * @see ContextUserImpersonation#runAs(User)
	 * @see ContextUserImpersonation#impersonate()
	 */
	@Override
	public <T> T runAs(User user, Supplier<T> supplier) {
		// Keeps the current context's other values and replaces only USER and USER_NAME. It fails
		// on a null user or when no context is defined.
		return new ContextUserImpersonation<T>(currentContextPopulator) {
			@Override
			public T impersonate() {
				return supplier.get();
			}
		}.runAs(user);
	}

	/**
	 * Cargar un contexto provisional con un tenant y un usuario concreto, y
	 * ejecutar el metodo get del {@link Supplier} que se pasa por parametro.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param user      Usuario a meter en el contexto provisional.
	 * @param tenantId  tenant a meter en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 * @see ContextImpersonationRunner#runAs(User, String, Supplier)
	 * @see ContextTenantImpersonation#runAs(User, String)
	 * @see ContextTenantImpersonation#impersonate()
	 */
	@Override
	public <T> T runAs(User user, String tenantId, Supplier<T> supplier) {
		// Like the user variant, but also replaces TENANT_ID. User and tenantId must be non-null,
		// and a current context must exist.
		return new ContextTenantImpersonation<T>(currentContextPopulator) {
			@Override
			public T impersonate() {
				return supplier.get();
			}
		}.runAs(user, tenantId);
	}
}
