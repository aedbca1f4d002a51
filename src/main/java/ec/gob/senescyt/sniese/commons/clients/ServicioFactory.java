package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.jaxrs.json.JacksonJsonProvider;
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;

/**
 * Holds the base URL of one service, the token that this service presents when no user is logged
 * in, and one Jersey client that reads and writes JSON with Jackson.
 */
public class ServicioFactory {

    private final String dominio;
    private final String tokenAutenticacionServicio;
    private final Client cliente;

    public ServicioFactory(String dominio, String tokenAutenticacionServicio) {
        this.dominio = dominio;
        this.tokenAutenticacionServicio = tokenAutenticacionServicio;
        ClientConfig configuracion = new DefaultClientConfig();
        configuracion.getSingletons().add(new JacksonJsonProvider());
        this.cliente = Client.create(configuracion);
    }

    public WebResource recurso(String ruta) {
        return cliente.resource(dominio).path(ruta);
    }

    public String getTokenAutenticacionServicio() {
        return tokenAutenticacionServicio;
    }
}
