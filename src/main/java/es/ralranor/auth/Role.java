/*
 * Holds a role name; equality and hash code depend on that name alone, so two instances with one
 * name count as one role in sets and maps.
 */
package es.ralranor.auth;

/**
 * A named role. Two roles with the same name are equal.
 */
public class Role {

	private final String name;

	/**
	 * Constructor.
	 * 
	 * @param name name of the role
	 */
	public Role(String name) {
		this.name = name;
	}

	/**
	 * @return name of the role
	 */
	public String getName() {
		return name;
	}

	/* @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(Object obj) {
		// Both this method and hashCode dereference name, so it must not be null.
		return obj instanceof Role && name.equals(((Role) obj).name);
	}

	/* @see java.lang.Object#hashCode() */
	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
