/*
 * Base of the clients of other services: get and post turn a path below the factory's base URL
 * into a Jersey request. solicitud adds the JSON accept header and the bearer header before the
 * call goes out.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;
import ec.gob.senescyt.sniese.commons.security.Usuario;

import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;

/**
 * Every call speaks JSON and carries "Authorization: Bearer" with the credentials of the current
 * user, or the service token when nobody is logged in. The response is returned as it came.
 */
public abstract class AbstractServicioCliente {

    private static final String PREFIJO_BEARER = "Bearer ";

    private final ServicioFactory servicioFactory;
    private final PrincipalProvider principalProvider;

    public AbstractServicioCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        this.servicioFactory = servicioFactory;
        this.principalProvider = principalProvider;
    }

    protected ClientResponse get(String ruta, MultivaluedMap<String, String> parametros) {
        WebResource recurso = servicioFactory.recurso(ruta);
        // With null parametros the request has no query string.
        if (parametros != null) {
            recurso = recurso.queryParams(parametros);
        }
        return solicitud(recurso).get(ClientResponse.class);
    }

    protected ClientResponse post(String ruta, Object entidad) {
        // The factory's Jackson provider writes the entity as JSON, and only post sets a content
        // type.
        return solicitud(servicioFactory.recurso(ruta)).type(MediaType.APPLICATION_JSON_TYPE).post(ClientResponse.class, entidad);
    }

    private WebResource.Builder solicitud(WebResource recurso) {
        // The token is picked on each call, so one client instance follows whichever subject the
        // current thread holds.
        String token = principalProvider.obtenerUsuario()
                .map(Usuario::getCredenciales)
                .orElse(servicioFactory.getTokenAutenticacionServicio());
        return recurso.accept(MediaType.APPLICATION_JSON_TYPE).header(HttpHeaders.AUTHORIZATION, PREFIJO_BEARER + token);
    }
}
