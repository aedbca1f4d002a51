/*
 * Starts a local HTTP server on a free port. It also installs, as Shiro's security manager for the
 * whole JVM, a realm whose user service is that server and whose service token is token-servicio;
 * detener undoes both.
 */
package ec.gob.senescyt.sniese.commons;

import com.sun.net.httpserver.HttpServer;

import ec.gob.senescyt.sniese.commons.security.shiro.SeguridadRealm;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.util.ThreadContext;

/**
 * Records what is asked and answers with the status and JSON that the test sets. It is also the
 * user service of the SeguridadRealm that Shiro uses in the test.
 */
public class ServidorDePrueba {

    /**
     * One entry per request: method, URI and, when there is a body, a space and the body.
     */
    public final List<String> pedidos = new CopyOnWriteArrayList<>();
    /**
     * Holds the Authorization header of the latest request only.
     */
    public volatile String autorizacion;
    public volatile int estado = 200;
    public volatile String respuesta = "{\"id\":1}";
    /**
     * Port 0 lets the system pick a free port, and url reads the one chosen.
     */
    private final HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", 0), 0);

    public ServidorDePrueba() throws IOException {
        servidor.createContext("/", intercambio -> {
            // The \A delimiter makes next return the whole body; an empty body has no token, so
            // nothing is appended.
            Scanner cuerpo = new Scanner(intercambio.getRequestBody(), "UTF-8").useDelimiter("\\A");
            pedidos.add(intercambio.getRequestMethod() + " " + intercambio.getRequestURI() + (cuerpo.hasNext() ? " " + cuerpo.next() : ""));
            autorizacion = intercambio.getRequestHeaders().getFirst("Authorization");
            byte[] bytes = respuesta.getBytes("UTF-8");
            intercambio.getResponseHeaders().set("Content-Type", "application/json");
            // The length is that of the UTF-8 bytes, not of the characters.
            intercambio.sendResponseHeaders(estado, bytes.length);
            intercambio.getResponseBody().write(bytes);
            intercambio.close();
        });
        servidor.start();
        SeguridadRealm realm = new SeguridadRealm();
        realm.setTokenAutenticacionServicio("token-servicio");
        realm.setServicioUsuarioCliente(url());
        SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
    }

    public String url() {
        return "http://localhost:" + servidor.getAddress().getPort() + "/";
    }

    public void detener() {
        servidor.stop(0);
        ThreadContext.unbindSubject();
    }
}
