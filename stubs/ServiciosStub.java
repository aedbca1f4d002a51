/*
 * Stand-in, for trying the library here, of the geographic, academic offer, bulk load, national
 * titles and user services, which are other servers. It keeps JSON resources under their paths,
 * loaded from a data file (a path and its JSON on each line). GET answers the JSON stored under
 * that exact path, or 404; POST stores the body under its path and answers 201. A request without
 * "Authorization: Bearer ..." gets 401.
 *
 *     java stubs/ServiciosStub.java 8390 stubs/servicios.txt
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiciosStub {

    public static void main(String[] args) throws IOException {
        iniciar(Integer.parseInt(args[0]), args[1]);
    }

    public static HttpServer iniciar(int puerto, String archivoDatos) throws IOException {
        Map<String, byte[]> recursos = new ConcurrentHashMap<>();
        for (String linea : Files.readAllLines(Paths.get(archivoDatos), StandardCharsets.UTF_8)) {
            int espacio = linea.indexOf(' ');
            if (espacio > 0) {
                recursos.put(linea.substring(0, espacio), linea.substring(espacio + 1).getBytes(StandardCharsets.UTF_8));
            }
        }
        HttpServer servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
        servidor.createContext("/", intercambio -> {
            String ruta = intercambio.getRequestURI().getPath().substring(1);
            String autorizacion = intercambio.getRequestHeaders().getFirst("Authorization");
            byte[] cuerpo = null;
            int estado;
            if (autorizacion == null || !autorizacion.startsWith("Bearer ")) {
                estado = 401;
            } else if ("POST".equals(intercambio.getRequestMethod())) {
                recursos.put(ruta, leer(intercambio.getRequestBody()));
                estado = 201;
            } else {
                cuerpo = recursos.get(ruta);
                estado = cuerpo == null ? 404 : 200;
            }
            if (cuerpo == null) {
                intercambio.sendResponseHeaders(estado, -1);
            } else {
                intercambio.getResponseHeaders().set("Content-Type", "application/json");
                intercambio.sendResponseHeaders(estado, cuerpo.length);
                try (OutputStream salida = intercambio.getResponseBody()) {
                    salida.write(cuerpo);
                }
            }
            intercambio.close();
        });
        servidor.start();
        return servidor;
    }

    private static byte[] leer(InputStream entrada) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] bloque = new byte[4096];
        for (int leidos; (leidos = entrada.read(bloque)) > 0; ) {
            bytes.write(bloque, 0, leidos);
        }
        return bytes.toByteArray();
    }
}
