/*
 * Lets a request through when the current subject is already authenticated, as after a login
 * earlier in the same session; otherwise the next validator decides.
 */
package ec.gob.senescyt.sniese.commons.security.shiro.validators;

import javax.servlet.http.HttpServletRequest;

import org.apache.shiro.SecurityUtils;

public class UsuarioAutenticadoValidador extends AutenticacionValidador {

    public UsuarioAutenticadoValidador(AutenticacionValidador siguiente) {
        super(siguiente);
    }

    @Override
    public boolean esSolicitudValida(HttpServletRequest solicitud) {
        return SecurityUtils.getSubject().isAuthenticated() || siguiente.esSolicitudValida(solicitud);
    }
}
