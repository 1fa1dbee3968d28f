package org.valtetra.core.context;

/**
 * Claves para los valores a almacenar en el contexto.
 *
 */
public enum ContextDataValues {

	/**
	 * Short desc del portal del monografico.
	 */
	MONOGRAPH_PORTAL_SHORT_DESC,
	/**
	 * Nombre de la empresa.
	 */
	TENANT_ID,
	/**
	 * Nombre del usuario.
	 */
	USER_NAME,
	/**
	 * Usuario.
	 */
	USER
}
