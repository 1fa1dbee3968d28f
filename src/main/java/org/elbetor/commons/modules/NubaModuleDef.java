/*
 * Declares what a module definition provides: a name, a map from actions to their request
 * handlers, mounting of pages on a Wicket application, and setup of authorization strategies.
 */
package org.elbetor.commons.modules;

import java.util.Map;

import org.apache.wicket.Component;
import org.apache.wicket.protocol.http.WebApplication;
import org.elbetor.commons.web.wicket.director.IAction;
import org.elbetor.commons.web.wicket.director.handler.ISpecificActionRequestHandler;

/**
 * Interface for modules definitions implementations.
 *
 */
public interface NubaModuleDef {

    public String getName();

    public Map<IAction, ISpecificActionRequestHandler> getActionRequestHandlers();

    public void registerMountPoints(WebApplication webApp, String[] packages);

    /**
     * The type bound accepts only classes of Wicket Component subclasses.
     */
    public <T extends Component> void configureHomeAuthorizationStrategy(Class<T> clazz);

    public void configureAuthorizationStrategy();
}
