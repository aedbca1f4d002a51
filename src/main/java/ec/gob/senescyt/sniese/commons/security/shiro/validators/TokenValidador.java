/*
 * Turns the Authorization header into a Shiro login. The realm behind the security manager judges
 * the token, and a refusal from it becomes false.
 */
package ec.gob.senescyt.sniese.commons.security.shiro.validators;

import ec.gob.senescyt.sniese.commons.filters.comandos.AccesoDenegadoCommand;
import ec.gob.senescyt.sniese.commons.filters.comandos.AutenticacionCommand;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.HttpHeaders;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.BearerToken;

/**
 * Logs the current subject in with the bearer token of the request. A request without one, or
 * whose token the realm refuses, is not valid.
 */
public class TokenValidador extends AutenticacionValidador {

    private static final String PREFIJO_BEARER = "Bearer ";

    /**
     * Runs when the header is missing or lacks the Bearer prefix.
     */
    private final AutenticacionCommand accesoDenegado = new AccesoDenegadoCommand();

    public TokenValidador(AutenticacionValidador siguiente) {
        super(siguiente);
    }

    @Override
    public boolean esSolicitudValida(HttpServletRequest solicitud) {
        String cabecera = solicitud.getHeader(HttpHeaders.AUTHORIZATION);
        try {
            if (cabecera == null || !cabecera.startsWith(PREFIJO_BEARER)) {
                accesoDenegado.ejecutar();
            }
            // Strips the seven-character prefix, so Bearer abc logs in with abc. A successful
            // login leaves the subject authenticated, and Shiro keeps that subject in the servlet
            // session.
            SecurityUtils.getSubject().login(new BearerToken(cabecera.substring(PREFIJO_BEARER.length())));
            return true;
        } catch (AuthenticationException e) {
            return false;
        }
    }
}
