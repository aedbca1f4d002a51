/*
 * Saves an entity under a file id by posting it to a remote titles service, and reports success
 * only when the service answers 201 Created.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.core.EntidadBase;
import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class ServicioTitulosNacionalesCliente extends AbstractServicioCliente {

    public ServicioTitulosNacionalesCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        super(servicioFactory, principalProvider);
    }

    public boolean guardar(Long archivoId, EntidadBase entidad) {
            // The file id alone follows the prefix, so id 12 posts to "titulaciones/12".
            ClientResponse respuesta = post("titulaciones/" + archivoId, entidad);
            respuesta.close();
            return ClientResponse.Status.CREATED.getStatusCode() == respuesta.getStatus();
    }
}
