package org.valtetra.core.context;

import org.elbetor.commons.context.ContextData;

/**
 * Clase auxiliar para recuperar los datos del contexto de forma segura.
 */
public class ContextDataHelper {

	private ContextDataHelper() {
		// Never instantiate.
	}

	/**
	 * Obtiene un valor del contexto de forma segura.
	 * 
	 * @param <T>         Tipo del valor a obtener.
	 * @param contextData Contexto.
	 * @param key         Clave del objeto a obtener.
	 * @return Obtiene el valor de forma segura, si el contexto o dato no estan
	 *         seteados devuelve un NULL.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T safeGetValue(ContextData contextData, Enum<?> key) {
		// The cast is unchecked, so a wrong target type only fails later, where the caller uses
		// the value.
		return contextData == null ? null : (T) contextData.getValue(key);
	}

}
