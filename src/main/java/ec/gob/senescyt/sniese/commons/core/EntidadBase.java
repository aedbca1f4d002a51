package ec.gob.senescyt.sniese.commons.core;

/**
 * Base of the entities that the catalogs serve and the clients post.
 */
public abstract class EntidadBase {
}
