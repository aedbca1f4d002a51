package ec.gob.senescyt.sniese.commons.clients;

/**
 * Marks the clients that only read from their service.
 */
public interface ServicioCliente {
}
