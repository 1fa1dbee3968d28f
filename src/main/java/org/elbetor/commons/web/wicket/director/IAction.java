package org.elbetor.commons.web.wicket.director;

/**
 * An action that a module offers, such as "show the record"; it is the key under which the
 * handler of the action is registered.
 */
public interface IAction {
}
