package ec.gob.senescyt.sniese.commons.security.shiro.validators;

import javax.servlet.http.HttpServletRequest;

/**
 * A CORS preflight (OPTIONS) carries no token, so it passes without asking the rest.
 */
public class MetodoValidador extends AutenticacionValidador {

    private static final String METODO_OPTIONS = "OPTIONS";

    public MetodoValidador(AutenticacionValidador siguiente) {
        super(siguiente);
    }

    @Override
    public boolean esSolicitudValida(HttpServletRequest solicitud) {
        return METODO_OPTIONS.equals(solicitud.getMethod()) || siguiente.esSolicitudValida(solicitud);
    }
}
