package org.elbetor.commons.web.wicket.director;

/**
 * The data of one request for an action, handed to the handler that builds the link or page.
 */
public interface IActionRequest {
}
