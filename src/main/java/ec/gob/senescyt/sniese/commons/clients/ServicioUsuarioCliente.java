/*
 * Looks up, in the user service, the user that a bearer token belongs to.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.UniformInterfaceException;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.UsuarioAutenticado;

public class ServicioUsuarioCliente extends AbstractServicioCliente {

    private static final String URL_PARA_OBTENER_USUARIO_POR_TOKEN = "usuarios/token/";

    public ServicioUsuarioCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        super(servicioFactory, principalProvider);
    }

    /**
     * Any status but 200 throws UniformInterfaceException.
     */
    public Usuario obtenerInformacionUsuarioPorToken(String token) {
        // The token becomes a path segment, so token abc gives GET usuarios/token/abc, sent with
        // the current user's token or the service's token.
        ClientResponse respuesta = get(URL_PARA_OBTENER_USUARIO_POR_TOKEN + token, null);
        if (respuesta.getStatus() != ClientResponse.Status.OK.getStatusCode()) {
            throw new UniformInterfaceException(respuesta);
        }
        // The body is read as UsuarioAutenticado and handed back as a Usuario.
        return respuesta.getEntity(UsuarioAutenticado.class);
    }
}
