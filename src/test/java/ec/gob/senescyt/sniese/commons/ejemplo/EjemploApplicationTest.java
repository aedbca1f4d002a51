/*
 * Starts the example application once for the class with example/ejemplo.yml, and a ServiciosStub
 * on port 8390 serving stubs/servicios.txt. It then sends real HTTP requests to the catalog to
 * check listing, reading by id and the filter's 401 answers. It also checks the ways past the
 * filter: a user's token, the session cookie it yields, and a preflight.
 */
package ec.gob.senescyt.sniese.commons.ejemplo;

import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.ClientResponse;
import com.sun.jersey.api.client.WebResource;
import com.sun.net.httpserver.HttpServer;

import io.dropwizard.testing.junit.DropwizardAppRule;

import java.io.IOException;

import javax.ws.rs.core.NewCookie;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import stubs.ServiciosStub;

import static org.junit.Assert.assertEquals;

/**
 * The example as a service runs it, with the stand-in as its user service.
 */
public class EjemploApplicationTest {

    @ClassRule
    public static final DropwizardAppRule<EjemploApplication.Configuracion> APLICACION =
            new DropwizardAppRule<>(EjemploApplication.class, "example/ejemplo.yml");

    /**
     * Fixed address at which the tests expect the application's catalog.
     */
    private static final String URL = "http://localhost:8380/provincias";
    private static HttpServer servicios;

    @BeforeClass
    public static void iniciarServicios() throws IOException {
        // The application only reaches this stub when a request needs a token checked, so starting
        // it after the class rule is enough.
        servicios = ServiciosStub.iniciar(8390, "stubs/servicios.txt");
    }

    @AfterClass
    public static void detenerServicios() {
        servicios.stop(0);
    }

    private ClientResponse pedir(String metodo, String ruta, String token) {
        WebResource.Builder solicitud = Client.create().resource(URL + ruta).getRequestBuilder();
        // A null token sends no Authorization header at all.
        if (token != null) {
            solicitud = solicitud.header("Authorization", "Bearer " + token);
        }
        return solicitud.method(metodo, ClientResponse.class);
    }

    @Test
    public void elCatalogoListaYLeePorIdConElTokenDeServicio() {
        assertEquals("{\"lista\":[{\"id\":1,\"nombre\":\"Pichincha\"},{\"id\":2,\"nombre\":\"Guayas\"},{\"id\":3,\"nombre\":\"Azuay\"}]}",
                pedir("GET", "", "token-servicio").getEntity(String.class));
        assertEquals("{\"id\":2,\"nombre\":\"Guayas\"}", pedir("GET", "/2", "token-servicio").getEntity(String.class));
        // An id with no row answers 404.
        assertEquals(404, pedir("GET", "/99", "token-servicio").getStatus());
    }

    @Test
    public void elFiltroRechazaSinTokenOConUnTokenDesconocido() {
        for (String token : new String[] {null, "token-desconocido"}) {
            ClientResponse respuesta = pedir("GET", "", token);
            assertEquals(401, respuesta.getStatus());
            // Even a refusal carries the CORS origin header.
            assertEquals("*", respuesta.getHeaders().getFirst("Access-Control-Allow-Origin"));
            assertEquals("Credenciales incorrectas", respuesta.getEntity(String.class));
        }
    }

    @Test
    public void elFiltroDejaPasarElTokenDeUnUsuarioSuSesionYLaConsultaPrevia() {
        ClientResponse conToken = pedir("GET", "/1", "token-ana");
        assertEquals(200, conToken.getStatus());
        NewCookie sesion = conToken.getCookies().stream().filter(c -> c.getName().equals("JSESSIONID")).findFirst().get();
        // This request carries only the session cookie from the first answer and no Authorization
        // header, yet it passes.
        assertEquals(200, Client.create().resource(URL + "/1").cookie(sesion).get(ClientResponse.class).getStatus());
        // A preflight with no token is answered 204.
        assertEquals(204, pedir("OPTIONS", "", null).getStatus());
    }
}
