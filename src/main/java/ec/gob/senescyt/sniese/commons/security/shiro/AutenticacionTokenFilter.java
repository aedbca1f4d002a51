/*
 * Guards web requests with a token check. Shiro asks whether access is allowed, and a chain of
 * validators judges the request. On refusal the filter writes a 401 with cross-origin headers and
 * a plain-text message. Returning false from the refusal handler stops the filter chain, so the
 * request does not reach its target.
 */
package ec.gob.senescyt.sniese.commons.security.shiro;

import ec.gob.senescyt.sniese.commons.security.shiro.validators.AutenticacionValidador;
import ec.gob.senescyt.sniese.commons.security.shiro.validators.MetodoValidador;
import ec.gob.senescyt.sniese.commons.security.shiro.validators.TokenValidador;
import ec.gob.senescyt.sniese.commons.security.shiro.validators.UsuarioAutenticadoValidador;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.web.filter.authc.AuthenticationFilter;
import org.apache.shiro.web.util.WebUtils;

public class AutenticacionTokenFilter extends AuthenticationFilter {

    /**
     * The validators wrap one another, with the method validator outermost and the token validator
     * innermost; the token validator is built with a null argument.
     */
    private final AutenticacionValidador validador = new MetodoValidador(new UsuarioAutenticadoValidador(new TokenValidador(null)));
    private static final String CREDENCIALES_INCORRECTAS = "Credenciales incorrectas";

    @Override
    protected boolean isAccessAllowed(ServletRequest request, ServletResponse response, Object mappedValue) {
        HttpServletRequest solicitud = WebUtils.toHttp(request);
        return validador.esSolicitudValida(solicitud);
    }

    @Override
    protected boolean onAccessDenied(ServletRequest request, ServletResponse response) throws IOException {
        HttpServletResponse respuesta = (HttpServletResponse) response;
        respuesta.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
        // These headers let a browser client from any origin read the 401 and its message.
        respuesta.setHeader("Access-Control-Allow-Origin", "*");
        respuesta.setHeader("Access-Control-Allow-Credentials", "true");
        respuesta.getWriter().print(CREDENCIALES_INCORRECTAS);
        return false;
    }
}
