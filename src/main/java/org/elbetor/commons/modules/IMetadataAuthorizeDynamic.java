package org.elbetor.commons.modules;

/**
 * Interface for components that need to control access to dynamic pages.
 *
 */
public interface IMetadataAuthorizeDynamic {

    /**
     * Takes no arguments and returns nothing, so implementations apply their access rules as side
     * effects.
     */
    public void authorizePages();

}
