/*
 * Fetches academic catalogue entries by id from a remote service: courses, titles, general
 * training levels, training types, modalities and national institutions. Each public method only
 * picks a path prefix and hands it to one private helper. The helper appends the id, issues a GET
 * and parses the body as a JSON tree.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.JsonNode;

import ec.gob.senescyt.sniese.commons.security.PrincipalProvider;

public class ServicioOfertaAcademicaCliente extends AbstractServicioCliente implements ServicioCliente{

    private static final String URL_PARA_OBTENER_CURSOS_ACADEMICOS = "cursosAcademicos/";
    private static final String URL_PARA_OBTENER_TITULACIONES = "titulaciones/";
    /**
     * Public, unlike the other prefixes, so it can be referenced outside this class.
     */
    public static final String URL_PARA_OBTENER_NIVELES_FORMACION = "nivelesFormacionGenerales/";
    private static final String URL_PARA_OBTENER_TIPOS_FORMACION = "tiposFormacion/";
    private static final String URL_PARA_OBTENER_MODALIDADES = "modalidades/";
    private static final String URL_PARA_OBTENER_INSTITUCIONES = "instituciones/nacionales/";

    public ServicioOfertaAcademicaCliente(ServicioFactory servicioFactory, PrincipalProvider principalProvider) {
        super(servicioFactory, principalProvider);
    }

    public JsonNode obtenerCursoAcademicoConId(Integer id) {
         return obtenerEntidadConId(URL_PARA_OBTENER_CURSOS_ACADEMICOS, id);
    }

    public JsonNode obtenerTitulacionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_TITULACIONES, id);
    }

    public JsonNode obtenerNivelFormacionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_NIVELES_FORMACION, id);
    }

    public JsonNode obtenerTipoFormacionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_TIPOS_FORMACION, id);
    }

    public JsonNode obtenerInstitucionConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_INSTITUCIONES, id);
    }

    public JsonNode obtenerModalidadConId(Integer id) {
        return obtenerEntidadConId(URL_PARA_OBTENER_MODALIDADES, id);
    }

    /**
     * Prefix and id are joined by plain concatenation; the prefixes end in a slash, so id 7 gives
     * "modalidades/7", and a null id gives "modalidades/null".
     */
    private JsonNode obtenerEntidadConId(String url, Integer id) {
        return get(url + id, null).getEntity(JsonNode.class);
    }
}
