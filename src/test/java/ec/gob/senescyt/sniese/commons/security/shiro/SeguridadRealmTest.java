/*
 * Logs the current subject in through the realm that ServidorDePrueba installs and checks how each
 * kind of token is resolved. The service token is settled locally as USUARIO_SISTEMA with the
 * sistema permission. Any other token goes through the user service and takes the permissions it
 * returns. A refused or unreachable lookup ends as LoginIncorrectoException.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.ServidorDePrueba;
import ec.gob.senescyt.sniese.commons.security.Usuario;
import ec.gob.senescyt.sniese.commons.security.exceptions.LoginIncorrectoException;

import java.io.IOException;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.BearerToken;
import org.apache.shiro.subject.Subject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SeguridadRealmTest {

    private ServidorDePrueba servidor;

    @Before
    public void iniciar() throws IOException {
        servidor = new ServidorDePrueba();
    }

    @After
    public void detener() {
        servidor.detener();
    }

    private Subject entrar(String token) {
        Subject sujeto = SecurityUtils.getSubject();
        sujeto.login(new BearerToken(token));
        return sujeto;
    }

    @Test
    public void elTokenDeServicioEntraComoUsuarioDelSistema() {
        Subject sujeto = entrar("token-servicio");
        assertEquals("USUARIO_SISTEMA", ((Usuario) sujeto.getPrincipal()).getNombreUsuario());
        assertTrue(sujeto.isPermitted("sistema"));
        // The service token is settled without any request to the user service.
        assertTrue(servidor.pedidos.isEmpty());
    }

    @Test
    public void otroTokenSeResuelveEnElServicioDeUsuariosConSusPermisos() {
        servidor.respuesta = "{\"nombreUsuario\":\"ana\",\"permisos\":[{\"nombrePermiso\":\"leer\"},{\"nombrePermiso\":\"escribir\"}]}";
        Subject sujeto = entrar("token-ana");

        assertEquals("token-ana", ((Usuario) sujeto.getPrincipal()).getCredenciales());
        assertEquals(asList("GET /usuarios/token/token-ana"), servidor.pedidos);
        // The lookup itself is made with the service token, since nobody is logged in yet.
        assertEquals("Bearer token-servicio", servidor.autorizacion);
        assertTrue(sujeto.isPermitted("leer") && sujeto.isPermitted("escribir"));
        assertFalse(sujeto.isPermitted("sistema"));
    }

    @Test(expected = LoginIncorrectoException.class)
    public void unTokenQueElServicioDeUsuariosRechazaNoEntra() {
        // A 404 from the user service is turned into LoginIncorrectoException.
        servidor.estado = 404;
        entrar("token-desconocido");
    }

    @Test(expected = LoginIncorrectoException.class)
    public void sinServicioDeUsuariosNoSeEntra() {
        // With the server stopped the lookup cannot connect at all, which must also end as
        // LoginIncorrectoException.
        servidor.detener();
        entrar("token-ana");
    }
}
