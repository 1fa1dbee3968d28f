package org.valtetra.core.context;

import es.ralranor.auth.User;

import java.util.function.Supplier;

import org.elbetor.commons.context.ContextData;

/**
 * Contrato para crear un contexto provisional.
 */
public interface ContextImpersonationRunner {

	/**
	 * Cargar un contexto provisional con unos datos concretos, y ejecutar el
	 * {@link Supplier} que se pasa por parametros.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param context   Datos a introducir en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 */
	public <T> T runWith(ContextData context, Supplier<T> supplier);

	/**
	 * Cargar un contexto provisional con el usuario que se pasa por parametro y
	 * ejecutar metodo get del {@link Supplier} que se pasa por parametros.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param user      Usuario a meter en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 */
	public <T> T runAs(User user, Supplier<T> supplier);

	/**
	 * Cargar un contexto provisional con un tenant y un usuario concreto, y
	 * ejecutar el metodo get del {@link Supplier} que se pasa por parametro.
	 *
	 * @param <T>       Retorno de tipo generico.
	 * @param user      Usuario a meter en el contexto provisional.
	 * @param tenantId  tenant a meter en el contexto provisional.
	 * @param supplier  clase de la cual se ejecuta el metodo get.
	 * @return Resultado obtenido al ejecutar el metodo get.
	 */
	public <T> T runAs(User user, String tenantId, Supplier<T> supplier);
}
