/*
 * Reads countries, cities and cantons from a remote geographic service and returns each response
 * body as a JSON tree. Every lookup builds its path from a fixed prefix plus an optional id and
 * issues a GET through the inherited client, with no extra argument.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class ServicioGeograficoCliente extends AbstractServicioCliente implements ServicioCliente {

    private static final String URL_PARA_OBTENER_PAIS = "paises/";
    private static final String URL_PARA_OBTENER_PAIS_SECUENCIAL = "paises/secuencial/";
    private static final String URL_PARA_OBTENER_CIUDAD = "ciudades/";
    /**
     * This prefix has no trailing slash because it names the whole collection and nothing is
     * appended to it.
     */
    private static final String URL_PARA_OBTENER_CANTONES = "cantones";


    public ServicioGeograficoCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        super(servicioFactory, principalProvider);
    }


    public JsonNode obtenerPaisConId(String idPais) {
        return get(URL_PARA_OBTENER_PAIS + idPais, null).getEntity(JsonNode.class);
    }

    public JsonNode obtenerPaisConSecuencial(Long secuencialPais) {
        // Countries can be looked up by string id or by numeric sequence, and each form has its
        // own path.
        return get(URL_PARA_OBTENER_PAIS_SECUENCIAL + secuencialPais, null).getEntity(JsonNode.class);
    }

    public JsonNode obtenerCantones() {
        return get(URL_PARA_OBTENER_CANTONES, null).getEntity(JsonNode.class);
    }

    public JsonNode obtenerCiudadConId(String id) {
        return get(URL_PARA_OBTENER_CIUDAD + id, null).getEntity(JsonNode.class);
    }
}
