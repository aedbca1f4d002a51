package ec.gob.senescyt.sniese.commons.security.shiro.validators;

import javax.servlet.http.HttpServletRequest;

/**
 * One link of a chain: each validator either decides or hands the request to the next one.
 */
public abstract class AutenticacionValidador {

    protected final AutenticacionValidador siguiente;

    protected AutenticacionValidador(AutenticacionValidador siguiente) {
        this.siguiente = siguiente;
    }

    public abstract boolean esSolicitudValida(HttpServletRequest solicitud);
}
