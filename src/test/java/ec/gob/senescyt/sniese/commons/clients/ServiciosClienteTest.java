/*
 * Checks the service clients against ServidorDePrueba. Each test builds a client on a factory
 * aimed at that server, with the Shiro-backed principal provider. It then compares the request
 * lines the server recorded, the JSON the client returned, and the boolean that the post-based
 * clients derive from the status.
 */
package ec.gob.senescyt.sniese.commons.clients;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.sun.jersey.api.client.ClientResponse;

import ec.gob.senescyt.sniese.commons.ServidorDePrueba;
import ec.gob.senescyt.sniese.commons.security.Permiso;
import ec.gob.senescyt.sniese.commons.security.PrincipalProviderImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.BearerToken;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ServiciosClienteTest {

    private ServidorDePrueba servidor;
    private ServicioFactory factory;
    /**
     * Backed by the thread's Shiro subject, so calls carry the service token until a test logs in.
     */
    private final PrincipalProviderImpl principal = new PrincipalProviderImpl();
    /**
     * Holds the responses captured by the overridden post methods, which assertRespuestasCerradas
     * checks.
     */
    private final List<ClientResponse> respuestas = new ArrayList<>();

    @Before
    public void iniciar() throws IOException {
        servidor = new ServidorDePrueba();
        // This is the same service token the realm accepts, so calls made before any login carry
        // Bearer token-servicio.
        factory = new ServicioFactory(servidor.url(), "token-servicio");
    }

    @After
    public void detener() {
        servidor.detener();
    }

    @Test
    public void elClienteGeograficoDevuelveElJsonDeCadaRuta() {
        ServicioGeograficoCliente cliente = new ServicioGeograficoCliente(factory, principal);
        // The server answers {"id":1} to every call, so each method must return an equal JSON
        // tree.
        Object esperado = JsonNodeFactory.instance.objectNode().put("id", 1);

        assertEquals(esperado, cliente.obtenerPaisConId("1"));
        assertEquals(esperado, cliente.obtenerPaisConSecuencial(593L));
        assertEquals(esperado, cliente.obtenerCantones());
        assertEquals(esperado, cliente.obtenerCiudadConId("2"));
        // Shows each method's path, and that numbers such as 593L are written into the path as
        // digits.
        assertEquals(asList("GET /paises/1", "GET /paises/secuencial/593", "GET /cantones", "GET /ciudades/2"), servidor.pedidos);
    }

    @Test
    public void elClienteDeOfertaAcademicaPideCadaEntidadPorId() {
        ServicioOfertaAcademicaCliente cliente = new ServicioOfertaAcademicaCliente(factory, principal);

        assertEquals(1, cliente.obtenerCursoAcademicoConId(1).get("id").asInt());
        cliente.obtenerTitulacionConId(2);
        cliente.obtenerNivelFormacionConId(3);
        cliente.obtenerTipoFormacionConId(4);
        cliente.obtenerInstitucionConId(5);
        cliente.obtenerModalidadConId(6);
        assertEquals(asList("GET /cursosAcademicos/1", "GET /titulaciones/2", "GET /nivelesFormacionGenerales/3",
                "GET /tiposFormacion/4", "GET /instituciones/nacionales/5", "GET /modalidades/6"), servidor.pedidos);
    }

    @Test
    public void laCargaMasivaPostaElPdfYSoloUn201EsExito() {
        // Overriding post keeps every response so the test can later check that it was closed.
        ServicioCargaMasivaCliente cliente = new ServicioCargaMasivaCliente(factory, principal) {
            @Override
            protected ClientResponse post(String ruta, Object entidad) {
                return guardarRespuesta(super.post(ruta, entidad));
            }
        };
        // A 201 must give true, and the 200 that follows must give false, with both posting the
        // same body.
        servidor.estado = 201;
        assertTrue(cliente.guardarPdfIdParaArchivo(5L, 7L, "acta.pdf"));
        assertEquals(asList("POST /archivos/5/pdf {\"pdfId\":7,\"nombre\":\"acta.pdf\"}"), servidor.pedidos);
        servidor.estado = 200;
        assertFalse(cliente.guardarPdfIdParaArchivo(5L, 7L, "acta.pdf"));
        assertRespuestasCerradas();
    }

    @Test
    public void losTitulosNacionalesPostanLaEntidadYSoloUn201EsExito() {
        ServicioTitulosNacionalesCliente cliente = new ServicioTitulosNacionalesCliente(factory, principal) {
            @Override
            protected ClientResponse post(String ruta, Object entidad) {
                return guardarRespuesta(super.post(ruta, entidad));
            }
        };
        // Any entity serves here; its null fields are written out as null in the body.
        Permiso entidad = new Permiso(1L, null, null, null, "leer");
        servidor.estado = 201;
        assertTrue(cliente.guardar(5L, entidad));
        assertEquals(asList("POST /titulaciones/5 {\"id\":1,\"acceso\":null,\"modulo\":null,\"funcion\":null,\"nombrePermiso\":\"leer\"}"), servidor.pedidos);
        servidor.estado = 200;
        assertFalse(cliente.guardar(5L, entidad));
        assertRespuestasCerradas();
    }

    @Test
    public void cadaLlamadaLlevaElTokenDelUsuarioOElDelServicio() {
        ServicioGeograficoCliente cliente = new ServicioGeograficoCliente(factory, principal);
        cliente.obtenerCantones();
        // Nobody is logged in yet, so the factory's token is sent.
        assertEquals("Bearer token-servicio", servidor.autorizacion);

        servidor.respuesta = "{\"nombreUsuario\":\"ana\"}";
        // The login makes the realm fetch ana from the server. Her credentials are then the token
        // she logged in with, so the next call carries it.
        SecurityUtils.getSubject().login(new BearerToken("token-ana"));
        cliente.obtenerCantones();
        assertEquals("Bearer token-ana", servidor.autorizacion);
    }

    private ClientResponse guardarRespuesta(ClientResponse respuesta) {
        respuestas.add(respuesta);
        return respuesta;
    }

    /** A response left open holds its connection; a closed one can no longer be read. */
    private void assertRespuestasCerradas() {
        // One response comes from the 201 call and one from the 200 call.
        assertEquals(2, respuestas.size());
        for (ClientResponse respuesta : respuestas) {
            assertThrows(IOException.class, () -> respuesta.getEntityInputStream().read());
        }
    }
}
