package es.ralranor.dgpc.opac.web.skin.resolver;

import org.apache.wicket.Page;

/**
 * Given a page, provides the identifier for the skin it should be rendered at.
 */
public interface SkinResolver {
    /**
     * 
     * @param page page to be rendered
     * @return skin identifier.
     */
	public String resolveSkinIdentifier(Page page);
}
